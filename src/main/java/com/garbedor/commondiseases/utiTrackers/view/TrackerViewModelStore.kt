/*
 * Function object that returns the activity's own view model store each time it is invoked.
 */
package com.garbedor.commondiseases.utiTrackers.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TrackerViewModelStore(private val activity: ComponentActivity) :() -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
