/*
 * Static pass-throughs to WindowInsets.Builder and WindowInsetsController setters; each int
 * argument selects the inset types that the value applies to.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class WindowInsetsCompatHelper {
    public static void putInsetsIgnoringVisibility(WindowInsets.Builder builder, int i, Insets insets) {
        // Unlike putInsets, these insets apply whether or not the bars are currently visible.
        builder.setInsetsIgnoringVisibility(i, insets);
    }

    public static void putVisible(WindowInsets.Builder builder, int i, boolean z) {
        builder.setVisible(i, z);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // Value and mask both 8 turn on only the light status bar bit and leave every other
        // appearance bit as it was.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }

    public static void putInsets(WindowInsets.Builder builder, int i, Insets insets) {
        builder.setInsets(i, insets);
    }
}
