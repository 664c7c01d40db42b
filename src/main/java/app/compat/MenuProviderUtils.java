/*
 * Two static hooks take a MenuProvider and a Menu and do nothing with either, so calling them has
 * no effect.
 */
package app.compat;

import android.view.Menu;

import androidx.core.view.MenuProvider;

public final class MenuProviderUtils {
    public static void createMenu(MenuProvider menuProvider, Menu menu) {
    }

    public static void prepareMenu(MenuProvider menuProvider, Menu menu) {
    }
}
