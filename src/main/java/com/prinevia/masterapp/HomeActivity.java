/*
 * Runs the main screen: a drawer whose RecyclerView lists the entries built by getList, and a
 * frame (R.id.frame) where LoadFragment and LoadFragmentWithPayLoad swap fragments, each adding a
 * back stack entry so back returns to the previous one. onCreate binds the views, builds a Google
 * sign-in client, adds the home fragment, starts the daily task request, fills the drawer and
 * handles a notification launch intent. A successful daily task response is saved, an ad is
 * prepared and the version check may then show a blocking update dialog. Logout signs out through
 * the same GoogleApiClient before clearing the app session and opening LoginActivity.
 */
package com.prinevia.masterapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.prinevia.masterapp.ad_manager.AdManager;
import com.prinevia.masterapp.app.BaseActivity;
import com.prinevia.masterapp.app.MasterApp;
import com.prinevia.masterapp.applications.ApplicationsFragment;
import com.prinevia.masterapp.common.NavigationAdapter;
import com.prinevia.masterapp.common.TabChangeCallbacks;
import com.prinevia.masterapp.contact.ContactFragment;
import com.prinevia.masterapp.help.HelpFragment;
import com.prinevia.masterapp.home.HomeFragment;
import com.prinevia.masterapp.login.LoginActivity;
import com.prinevia.masterapp.my_team.MyTeamFragment;
import com.prinevia.masterapp.notification.NotificationFragment;
import com.prinevia.masterapp.server.GetDailyTaskResponse;
import com.prinevia.masterapp.server.GetHomeModel;
import com.prinevia.masterapp.share.ShareFragment;
import com.prinevia.masterapp.utils.CenterTitleToolbar;
import com.prinevia.masterapp.wallet.WalletHistoryFragment;
import com.prinevia.masterapp.withdraw.WithDrawFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements
        GoogleApiClient.OnConnectionFailedListener {

    private static final int RC_SIGN_IN = 101;
    /**
     * Built once in google() during onCreate and auto-managed by this activity; showLogoutDialog
     * signs out through it, so it must exist before the dialog's Yes button is pressed.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * The coin TextView in the toolbar, looked up once the layout is set; setWalletAmount writes it.
     */
    private TextView txtCoin;
    TabChangeCallbacks tabChangeCallbacks;
    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null until then.
     */
    @BindView(R.id.toolbar)
    CenterTitleToolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Created in Init; it holds the drawer entries that getList returns.
     */
    private NavigationAdapter adapter;
    /**
     * Kept so onDestroy can cancel the daily task request.
     */
    private Call<GetDailyTaskResponse> call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before ButterKnife.bind and findViewById, because both look
        // views up in it.
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        txtCoin = (TextView) findViewById(R.id.txt_coin);
        // Registering the toolbar first is what makes getSupportActionBar below return it instead
        // of null.
        setSupportActionBar(toolbar);
        google();

        // The toggle links the drawer to the toolbar's navigation button, and syncState sets the
        // icon to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The home fragment is added without a back stack entry, so pressing back from it leaves
        // the activity instead of showing an empty frame. A recreated activity gets it back from
        // the saved state.
        if (savedInstanceState == null) {
            addHomeFragment();
        }
        ApiCall();
        Init();

        // onCreate routes the launch intent through onNewIntent, so a notification tap opens
        // NotificationFragment both on a cold start and when the activity is already running.
        // A recreated activity has its fragments restored and skips it.
        if (savedInstanceState == null) {
            onNewIntent(getIntent());
        }


    }

    /**
     * Sets up the drawer list as a vertical list with divider lines and no nested scrolling of its
     * own, then hands the entries from getList to the adapter.
     */
    private void Init() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new NavigationAdapter(this);
        recyclerview.setAdapter(adapter);
        adapter.addItem(getList());
    }

    /**
     * An empty version string skips the check; otherwise it is parsed as an int and any value
     * above 1 shows the update dialog, so "2" blocks and "1" does not. A non-numeric value throws
     * NumberFormatException, which the catch in ApiCall's onResponse absorbs.
     */
    public void checkVersion(){
        if (!MasterApp.getInstance().getVersion().isEmpty()){
            if (Integer.parseInt(MasterApp.getInstance().getVersion()) > 1) {
                showUpdateDialog("Please update the app to proceed.");
            }
        }
    }


    /**
     * The list order is the drawer order. The Telegram entry carries no fragment and is only added
     * when a join link is saved, so later entries shift: Contact Us is at index 8 with the link
     * and 7 without it. Each call creates new fragment instances.
     */
    private List<GetHomeModel> getList() {
        List<GetHomeModel> beans = new ArrayList<>();
        beans.add(new GetHomeModel(getString(R.string.home), R.drawable.ic_home, false,new HomeFragment()));
        beans.add(new GetHomeModel(getString(R.string.application), R.drawable.ic_apps, false,new ApplicationsFragment()));
        beans.add(new GetHomeModel(getString(R.string.withdraw), R.drawable.ic_wallet, false,new WithDrawFragment()));
        beans.add(new GetHomeModel(getString(R.string.history), R.drawable.ic_history, false, new WalletHistoryFragment()));
        beans.add(new GetHomeModel(getString(R.string.my_team), R.drawable.ic_team, false,new MyTeamFragment()));
        beans.add(new GetHomeModel(getString(R.string.notifications), R.drawable.ic_notification, false,new NotificationFragment()));
        beans.add(new GetHomeModel(getString(R.string.faq), R.drawable.ic_faq, false, new HelpFragment()));
        if (!MasterApp.getInstance().getJoinTelegram().isEmpty()){
            beans.add(new GetHomeModel(getString(R.string.join_telegram), R.drawable.ic_telegram, false,null));
        }
        beans.add(new GetHomeModel(getString(R.string.contact_us), R.drawable.ic_contactus, false,new ContactFragment()));
        beans.add(new GetHomeModel(getString(R.string.share_app), R.drawable.ic_share, false,new ShareFragment()));
        return beans;
    }
    /**
     * The call is kept in a field so onDestroy can cancel it. On failure nothing is saved, no ad
     * is created and no version check runs.
     */
    private void ApiCall() {
        call = MasterApp.getInstance().getApi().getDailyTask();
        call.enqueue(new Callback<GetDailyTaskResponse>() {
            @Override
            public void onResponse(Call<GetDailyTaskResponse> call, Response<GetDailyTaskResponse> response) {
                try {
                    // The && stops at an unsuccessful response, whose body is null, before
                    // isStatus is read; any other exception in the block is only printed.
                    if (response.isSuccessful() && response.body().isStatus()) {
                        MasterApp.getInstance().saveKeywords(response.body(), response.body().getCode());
                        AdManager.getInstance().createGoogleAd(HomeActivity.this);
                        checkVersion();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GetDailyTaskResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Opens the saved join link with ACTION_VIEW only when the Telegram package is installed and
     * the link is not empty; an empty link does nothing, and a missing app shows a toast.
     */
    public void intentMessageTelegram(String msg) {
        boolean isAppInstalled = isAppAvailable(getApplicationContext(), "org.telegram.messenger");
        if (isAppInstalled) {
            if (!MasterApp.getInstance().getJoinTelegram().isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MasterApp.getInstance().getJoinTelegram())));
            }
        } else {
            Toast.makeText(this, "Telegram not Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so the
     * exception itself is the "not installed" answer.
     */
    public static boolean isAppAvailable(Context context, String appName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Asks for the email scope. enableAutoManage connects the client in onStart and disconnects it
     * in onStop, and sends connection failures to onConnectionFailed; the library rejects a second
     * auto-managed client with the same id in one activity, so this runs once per instance.
     */
    private void google() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the logout item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Stores tabCount under the key "object" in the fragment's arguments.
     */
    public void LoadFragmentWithPayLoad(Fragment fragment, int tabCount) {
        // The drawer is closed first so the new fragment is not hidden behind it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("object", tabCount);
        // Arguments must be set before the fragment is committed; they replace any bundle the
        // fragment already had.
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the toolbar's navigation button; onBackPressed closes the drawer or
        // pops the back stack. Both branches still fall through to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        else if (item.getItemId() == R.id.itm_logout) {

            showLogoutDialog();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Uses add rather than replace because the frame is empty at this point, and leaves no back
     * stack entry.
     */
    private void addHomeFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame, new HomeFragment());
        ft.commit();
    }

    /**
     * replace plus addToBackStack lets back restore the fragment that was shown before. commit
     * runs the change asynchronously and throws IllegalStateException if called after the activity
     * state is saved.
     */
    public void LoadFragment(Fragment fragment) {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, fragment);
        ft.addToBackStack(null);
        ft.commit();

    }

    /**
     * Sends a plain-text ACTION_SEND whose text ends with a store link built from this app's
     * package name.
     */
    public void share() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
    /**
     * The dialog cannot be cancelled by back or an outside tap, and both buttons finish the
     * activity, so the user cannot carry on with this version. UPDATE tries the market: scheme
     * first and falls back to the web store link when no app handles it.
     */
    private void showUpdateDialog(String message) {

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        alertDialog.setTitle("Warning");
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "UPDATE",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();

                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            finish();
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            finish();
                        }
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "DISMISS",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        finish();
                    }
                });

        alertDialog.show();
    }


    /**
     * Opens the market: link for this package; when no app handles it, a toast is shown and no web
     * link is tried.
     */
    public void rate() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " No application found to perform this action", Toast.LENGTH_LONG).show();
        }
    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Sets the back arrow or removes the navigation icon; setNavigationIcon below puts the drawer
     * icon back.
     */
    public void setToolbarIcon(boolean isShown) {
        if (isShown)
            toolbar.setNavigationIcon(R.drawable.ic_back);
        else
            toolbar.setNavigationIcon(null);
    }
    public void setNavigationIcon() {
        toolbar.setNavigationIcon(R.drawable.ic_drawer);
    }

    @Override
    public void onBackPressed() {
        // Looks the drawer up again; it is the same view as the bound field.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the pending daily task call from reaching onResponse after the activity
        // is gone; Retrofit reports a cancelled call to onFailure, which does nothing.
        call.cancel();
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * The null check covers calls made before onCreate has looked up txtCoin, or a layout without
     * txt_coin; the amount is formatted by withSuffix.
     */
    public void setWalletAmount(double value) {
        if (txtCoin != null) {
            txtCoin.setText(MasterApp.getInstance().withSuffix(value));
        }
    }

    /**
     * Yes signs out of Google first; only in that result callback is the app session cleared, the
     * activity finished and LoginActivity started with the enter/leave animation.
     */
    public void showLogoutDialog() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Logout?");
        alertDialog.setMessage("Are you sure to Logout?");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                                new ResultCallback<Status>() {
                                    @Override
                                    public void onResult(@NonNull Status status) {
                                        MasterApp.getInstance().logout();
                                        finish();
                                        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                                        overridePendingTransition(R.anim.enter, R.anim.leave);
                                    }
                                });
                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without extras is ignored; a true "my_key" boolean opens NotificationFragment
        // on top of the current one. setIntent is not called, so getIntent keeps returning the
        // launch intent.
        if (intent.getExtras() != null) {
            boolean isNotification = intent.getBooleanExtra("my_key", false);
            Log.e("isNotification",""+isNotification);
            if (isNotification) {
                LoadFragment(new NotificationFragment());
            }
        }
    }


}
