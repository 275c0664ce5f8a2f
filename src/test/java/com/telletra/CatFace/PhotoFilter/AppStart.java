/*
 * Robolectric run of the launch chain. With ContentServer up, it builds LoadingActivity from a
 * MAIN/LAUNCHER Intent; for each activity it lets the main looper run, draws the window into a
 * PNG, and builds whichever activity the current one started. The chain ends when an activity
 * starts nothing, and the server is stopped in finally even if a step throws.
 */
package com.telletra.CatFace.PhotoFilter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.telletra.CatFace.PhotoFilter.ui.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, for a person to look at (README): the server stand-in comes up, the launcher
 * activity runs as Android would start it, and each screen it leads to is written as a PNG to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer();
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(LoadingActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            for (int screen = 1; activity != null; screen++) {
                // 500 ms of looper time, then a real 500 ms sleep so work on other threads, such
                // as requests to the server, can post back, then 1500 ms more so delayed posts
                // fire: 2 s of looper time per screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                writeScreen(activity, screen);
                // Takes only the first started Intent off the list; any later ones are not
                // followed.
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = next == null ? null
                        : Robolectric.buildActivity(activityClass(next), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Needs an explicit Intent; for one without a component, getComponent returns null.
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void writeScreen(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The first screen, for example, is written as 1-LoadingActivity.png.
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
