/*
 * Lets the saved-state registry accept saves only between the owner's start and stop events; other
 * lifecycle events leave the flag as it was.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

class SavedStateObserver(val registry: SavedStateRegistry) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Event) {
        if (event == Event.ON_START) {
            registry.isAllowingSavingState = true
        } else if (event == Event.ON_STOP) {
            registry.isAllowingSavingState = false
        }
    }
}
