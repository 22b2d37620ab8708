/*
 * Robolectric tests of HomeActivity on an 800dp-tall screen. They cover launch and recreation, the
 * drawer rows and taps, the Telegram row, logout, the notification extra, home and back, and the
 * public methods that fragments call. store seeds preferences the way a server answer would. Tests
 * that move the drawer or swap fragments call idle before they read views, so slides and fragment
 * transactions have finished.
 */
package com.prinevia.masterapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prinevia.masterapp.app.MasterApp;
import com.prinevia.masterapp.applications.ApplicationsFragment;
import com.prinevia.masterapp.help.HelpFragment;
import com.prinevia.masterapp.home.HomeFragment;
import com.prinevia.masterapp.login.LoginActivity;
import com.prinevia.masterapp.notification.NotificationFragment;
import com.prinevia.masterapp.server.GetDailyTaskResponse;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class HomeActivityTest {
    /**
     * The join link seeded into preferences; the Telegram row must open exactly this.
     */
    private static final String LINK = "https://t.me/masterapp";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fields missing from the JSON come out null, and putString with null removes the key, so
     * those getters return their default.
     */
    static void store(String json) {
        GetDailyTaskResponse response = new Gson().fromJson(json, GetDailyTaskResponse.class);
        MasterApp.getInstance().saveKeywords(response, response.getCode());
    }

    /** Lets a second pass and draws the screen once, as the display would, so that the drawer's slide ends. */
    static void idle(HomeActivity activity) {
        // Moving the clock on a second lets the drawer's timed slide and delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // Runs whatever the draw pass posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(HomeActivity activity) {
        // The fragment now in the frame container, the one drawer rows replace.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private static DrawerLayout openDrawer(HomeActivity activity) {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // Opens without animation, so the drawer is open at once and only closing needs idle.
        drawer.openDrawer(GravityCompat.START, false);
        return drawer;
    }

    private static View row(HomeActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so each
        // row read here must fit on the screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void launcherStartsHomeWithToolbarDrawerAndDailyTaskRequest() throws Exception {
        MockWebServer server = new MockWebServer();
        // Gives the screen's request a server on the port it calls.
        server.start(HttpUrl.parse(app.getString(R.string.server_url)).port());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must be HomeActivity.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        HomeActivity activity = controller.get();

        // Only the path is checked; no answer is queued before shutdown.
        assertEquals("/daily-task", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        server.shutdown();
        assertEquals(activity.findViewById(R.id.toolbar), activity.toolbar);
        assertEquals("Master App", activity.getSupportActionBar().getTitle());
        assertTrue(activity.toolbar.getNavigationIcon() != null);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        // Nothing is stored here and nine rows are expected; the next test stores a join link and
        // reads ten.
        assertEquals(9, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // Recreated, as on rotation: the restored HomeFragment stays the only one.
        int homes = 0;
        for (Fragment fragment : controller.recreate().get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) homes++;
        }
        // Exactly one, so restoring state must not add a second HomeFragment next to the restored
        // one.
        assertEquals(1, homes);
    }

    @Test
    public void drawerRowsShowTheirFragmentAndTheTappedRowIsSelected() {
        // Seeded before setup, so the screen starts with a join link on record.
        store("{\"joinTelegram\":\"" + LINK + "\"}");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        String[] titles = {"Home", "Applications", "Withdraw", "History", "My Team", "Notifications", "FAQ",
                "Join Telegram", "Contact Us", "Share App"};
        int[] icons = {R.drawable.ic_home, R.drawable.ic_apps, R.drawable.ic_wallet, R.drawable.ic_history,
                R.drawable.ic_team, R.drawable.ic_notification, R.drawable.ic_faq, R.drawable.ic_telegram,
                R.drawable.ic_contactus, R.drawable.ic_share};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) row(activity, i).findViewById(R.id.txt_title)).getText());
            ImageView icon = (ImageView) row(activity, i).findViewById(R.id.img_icon);
            // getCreatedFromResId gives the drawable's source resource, so each row's exact icon
            // is checked.
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        DrawerLayout drawer = openDrawer(activity);
        // Row 1 is Applications.
        row(activity, 1).performClick();
        idle(activity);
        // A row tap must also close the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown(activity) instanceof ApplicationsFragment);
        // The fragment it replaced is one back stack entry deep.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(row(activity, 1).isSelected());
        assertFalse(row(activity, 0).isSelected());
    }

    @Test
    public void joinTelegramOpensTheLinkOnlyWhenTelegramIsInstalled() {
        store("{\"joinTelegram\":\"" + LINK + "\"}");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no Telegram package installed, the tap only shows a toast and launches nothing.
        row(activity, 7).performClick();
        assertEquals("Telegram not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Registering the package lets the app find Telegram installed.
        shadowOf(app.getPackageManager()).installPackage(telegram);
        // Lets the rebind from the first tap finish before the row is fetched again.
        idle(activity);
        row(activity, 7).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The stored join link is what opens.
        assertEquals(LINK, view.getDataString());
    }

    @Test
    public void logoutAsksThenSignsOutClearsTheStoreAndOpensLogin() {
        // A stored version gives logout something visible to clear.
        store("{\"code\":\"1\"}");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.itm_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(activity);
        // Cancel kept the screen open and the version stored.
        assertFalse(activity.isFinishing());
        assertEquals("1", MasterApp.getInstance().getVersion());

        shadowOf(activity).clickMenuItem(R.id.itm_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Logout?", shadowOf(dialog).getTitle());
        // Confirming clears preferences, finishes the screen and opens LoginActivity with the
        // enter and leave animations.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(activity);
        assertEquals("", MasterApp.getInstance().getVersion());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.leave, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void notificationIntentShowsNotificationsAtStartAndLater() {
        // my_key true asks for the notifications fragment, both at start and later.
        Intent notification = new Intent(app, HomeActivity.class).putExtra("my_key", true);
        assertTrue(shown(Robolectric.buildActivity(HomeActivity.class, notification).setup().get())
                instanceof NotificationFragment);

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("my_key", false)).setup();
        assertTrue(shown(controller.get()) instanceof HomeFragment);
        // newIntent hands the extra to the running screen, which must switch fragments as well.
        controller.newIntent(notification);
        idle(controller.get());
        assertTrue(shown(controller.get()) instanceof NotificationFragment);
    }

    @Test
    public void homeAndBackCloseTheDrawerThenPopThenLeave() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Loaded directly, so back has an entry to pop.
        activity.LoadFragment(new HelpFragment());
        DrawerLayout drawer = openDrawer(activity);
        // The toolbar's home button closes an open drawer and leaves the fragment alone.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown(activity) instanceof HelpFragment);

        // The first back pops to HomeFragment; the second leaves, because the stack is empty.
        activity.onBackPressed();
        idle(activity);
        assertTrue(shown(activity) instanceof HomeFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callsThatFragmentsMake() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The payload lands in the fragment's arguments under key object and adds a back stack
        // entry.
        activity.LoadFragmentWithPayLoad(new HelpFragment(), 3);
        idle(activity);
        assertEquals(3, shown(activity).getArguments().getInt("object"));
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.share();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the text is checked: the store details query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.prinevia.masterapp"));

        // With activity checking on and no store app registered, rate finds nothing and shows a
        // toast.
        shadowOf(app).checkActivities(true);
        activity.rate();
        assertEquals(" No application found to perform this action", ShadowToast.getTextOfLatestToast());

        activity.setToolbarTitle("Wallet");
        assertEquals("Wallet", activity.toolbar.getTitle());
        // false removes the navigation icon, true sets the back arrow, and setNavigationIcon puts
        // the drawer icon back.
        activity.setToolbarIcon(false);
        assertNull(activity.toolbar.getNavigationIcon());
        activity.setToolbarIcon(true);
        assertEquals(R.drawable.ic_back, shadowOf(activity.toolbar.getNavigationIcon()).getCreatedFromResId());
        activity.setNavigationIcon();
        assertEquals(R.drawable.ic_drawer, shadowOf(activity.toolbar.getNavigationIcon()).getCreatedFromResId());

        // 1500 goes through withSuffix: exp 1, 1500 divided by 1000 is 1.5, shown as 1.5k in the
        // coin text.
        activity.setWalletAmount(1500);
        assertEquals("1.5k", ((TextView) activity.findViewById(R.id.txt_coin)).getText().toString());
        assertEquals("999.50", MasterApp.getInstance().withSuffix(999.5));
        assertEquals("2.5M", MasterApp.getInstance().withSuffix(2500000));
    }
}
