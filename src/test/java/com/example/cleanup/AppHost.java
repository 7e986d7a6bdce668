/*
 * Each pass builds the activity named by the pending intent, then waits in steps of 100 ms of
 * main-looper time, at most 100 steps, until it starts the next screen or finishes, running every
 * service started meanwhile. A pass that ends with no next screen ends the loop, and that last
 * screen is drawn to a PNG.
 */
package com.example.cleanup;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric plays the phone. It opens the manifest's launcher
 * activity with the requested permissions granted, runs the services the app starts and follows
 * each screen it opens, printing each screen's name and visible texts, and saves
 * target/start.png of the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Grants every permission the manifest requests, so no screen stops at a permission
        // request.
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent next = pm.getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (next != null) {
            // Loads the component class named by the intent and builds it with that intent, so
            // extras reach the new screen; setup runs create, start, resume and makes it visible.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // A screen may already have started the next one during setup.
            next = shadowOf(app).getNextStartedActivity();
            // the splash screen waits 2 s after its import thread
            for (int i = 0; i < 100 && next == null && !screen.isFinishing(); i++) {
                // Advances main-looper time 100 ms per step, at most 10 s in all; the short real
                // sleep gives background threads time to post their work.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
                Intent service;
                // Drains every started service intent, creating each service and delivering one
                // start command with start id 1, so work the screens hand to services runs.
                while ((service = shadowOf(app).getNextStartedService()) != null) {
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
                }
                next = shadowOf(app).getNextStartedActivity();
            }
            StringBuilder texts = new StringBuilder();
            visibleTexts(screen.getWindow().getDecorView(), texts);
            // Prints the class name followed by each visible text on its own indented line.
            System.out.println("== " + screen.getClass().getName() + texts);
        }
        View root = screen.getWindow().getDecorView();
        // Draws the final decor view into an ARGB bitmap of its laid-out size; NATIVE graphics
        // mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path: target/ must exist under the working directory, or opening the stream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    private static void visibleTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
