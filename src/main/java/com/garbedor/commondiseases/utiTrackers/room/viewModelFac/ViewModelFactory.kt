/*
 * Creates the tracker view models for ViewModelProvider, choosing by the given table name and the
 * requested class together. The chosen branch force-unwraps its repository, so that repository
 * must be passed, and any other pairing throws.
 */
package com.garbedor.commondiseases.utiTrackers.room.viewModelFac

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garbedor.commondiseases.utiTrackers.room.repo.TrackerDataRepo
import com.garbedor.commondiseases.utiTrackers.room.repo.TrackerRepo
import com.garbedor.commondiseases.utiTrackers.room.viewModel.TrackerDataViewModel
import com.garbedor.commondiseases.utiTrackers.room.viewModel.TrackerViewModel

class ViewModelFactory(
    private val tableName: String? = null,
    private val trackerRepo: TrackerRepo? = null,
    private val trackerDataRepo: TrackerDataRepo? = null,
) : ViewModelProvider.Factory {

    /**
     * T is erased, so the casts below go unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return when {
            // Both the name and the class must match: for example, tableName "tbl_tracker_data"
            // with TrackerViewModel falls through to the throw.
            tableName == "tbl_tracker" && modelClass.isAssignableFrom(
                TrackerViewModel::class.java
            ) -> {
                TrackerViewModel(trackerRepo!!) as T
            }
            tableName == "tbl_tracker_data" && modelClass.isAssignableFrom(
                TrackerDataViewModel::class.java
            ) -> {
                TrackerDataViewModel(trackerDataRepo!!) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
