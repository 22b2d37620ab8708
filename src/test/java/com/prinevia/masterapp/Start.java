/*
 * Starts the screen first so its request is in flight, queues the file's contents as the answer,
 * and shuts the server down only after awaitAnswer has run the callback. It asserts nothing. A
 * request missing after five seconds fails at getPath, a missing file fails at readAllBytes, and a
 * shown update dialog is printed with its message and both buttons.
 */
package com.prinevia.masterapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: `mvn -q test -Dtest=Start` launches HomeActivity as the launcher would,
 * answers its daily-task request with stubs/daily_task.json on the server setting's port, and
 * prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MockWebServer server = new MockWebServer();
        server.start(HttpUrl.parse(app.getString(R.string.server_url)).port());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
        // The path is relative to the working directory, so the run must start from the project
        // root; the bytes are read as UTF-8.
        server.enqueue(new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("stubs/daily_task.json")), "UTF-8")));
        System.out.println("Request: " + server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // Reuses the test class's looper wait, so printing happens after the answer has been
        // handled.
        DailyTaskTest.awaitAnswer();
        server.shutdown();

        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle()
                + ", coins: '" + ((TextView) activity.findViewById(R.id.txt_coin)).getText() + "'");
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.recyclerview);
        StringBuilder rows = new StringBuilder("Drawer:");
        // Only rows the list has laid out are child views, so rows off the screen are not printed.
        for (int i = 0; i < drawer.getChildCount(); i++) {
            rows.append(" [").append(((TextView) drawer.getChildAt(i).findViewById(R.id.txt_title)).getText()).append(']');
        }
        System.out.println(rows);
        System.out.println("Frame: " + activity.getSupportFragmentManager().findFragmentById(R.id.frame).getClass().getSimpleName());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Prints only when a dialog was made and is still showing; with no update prompt the line
        // is skipped.
        if (dialog != null && dialog.isShowing()) {
            Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button dismiss = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + ((TextView) dialog.findViewById(android.R.id.message)).getText()
                    + " [" + update.getText() + "] [" + dismiss.getText() + "]");
        }
    }
}
