/*
 * Keeps a MenuProvider attached to a MenuHostHelper only while a lifecycle is at or above a target
 * state. Each lifecycle event is compared with the event that enters that state, which adds the
 * provider, and with the event that leaves it, which takes the provider out. ON_DESTROY removes
 * the provider for good.
 */
package app.compat;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MenuProviderLifecycleObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHostHelper;
    public final Lifecycle.State state;
    public final MenuProvider menuProvider;

    public MenuProviderLifecycleObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.state = state;
        this.menuProvider = menuProvider;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        this.menuHostHelper.getClass();
        // upTo gives the event that enters the state and downFrom the event that leaves it; for
        // RESUMED these are ON_RESUME and ON_PAUSE.
        Lifecycle.Event upTo = Lifecycle.Event.upTo(this.state);
        MenuProvider menuProvider = this.menuProvider;
        if (event == upTo) {
            this.menuHostHelper.addMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            this.menuHostHelper.removeMenuProvider(menuProvider);
        } else if (event == Lifecycle.Event.downFrom(this.state)) {
            // Leaving the state edits mMenuProviders directly and then runs the invalidate
            // callback so the menu is rebuilt, instead of going through removeMenuProvider as
            // ON_DESTROY does.
            this.menuHostHelper.mMenuProviders.remove(menuProvider);
            this.menuHostHelper.mOnInvalidateMenuCallback.run();
        }
    }
}
