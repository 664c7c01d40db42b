/*
 * Launches the app's launcher screen under Robolectric and follows the screens it starts for about
 * ten seconds of simulated time, then prints the class name of the screen left showing and the
 * texts of its visible views. start runs the loop and keeps the current activity in shown. launch
 * builds each activity from its intent. collectTexts walks the final view tree depth-first.
 */
package com.garbedor.commondiseases;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): launches the manifest's launcher activity as the host does, follows the
 * screens the app starts until it settles, and prints the screen shown with its visible texts.
 * Not a test: surefire runs it only when asked, `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // getLaunchIntentForPackage gives the intent for the manifest's launcher activity, and
        // launch reads the class name from its component.
        Activity shown = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // 40 rounds of 250 ms give the main looper 10 s of simulated time. Each round takes at
        // most one started intent, and only from the screen shown at that moment.
        for (int i = 0; i < 40; i++) {
            // The real 100 ms sleep gives work on other threads wall-clock time before the looper
            // is idled.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null) {
                shown = launch(next);
            }
        }
        List<String> texts = new ArrayList<>();
        collectTexts(shown.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        System.out.println("Texts: " + texts);
    }

    /**
     * Expects an explicit intent, because the class comes from getComponent. setup takes the
     * activity through create, start and resume and makes it visible.
     */
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void collectTexts(View view, List<String> texts) {
        // isShown also checks every ancestor, so a hidden parent drops its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextView subclasses, so their texts are collected too; empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
