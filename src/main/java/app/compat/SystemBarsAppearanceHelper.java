/*
 * Changes light-appearance bits on the system bars, where the second argument is the mask of bits
 * to change and the first gives their new values.
 */
package app.compat;

import android.view.WindowInsetsController;

public final class SystemBarsAppearanceHelper {
    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Value and mask both 16 set only the light navigation bar bit, while a value of 0 with
        // the same mask clears it.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
