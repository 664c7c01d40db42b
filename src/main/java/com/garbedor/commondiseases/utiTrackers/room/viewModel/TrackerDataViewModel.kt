package com.garbedor.commondiseases.utiTrackers.room.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker
import com.garbedor.commondiseases.utiTrackers.room.repo.TrackerDataRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TrackerDataViewModel(private val repository: TrackerDataRepo) : ViewModel() {

    // The methods for the table

    val allTracker: Flow<List<Tracker>> = repository.allTracker



    /**
     * Calls the repository on the caller's thread, unlike deleteAll.
     */
    fun insertTracker(tracker: Tracker) {
        repository.insertTracker(tracker)
    }

    /**
     * The delete runs in viewModelScope and is cancelled if this ViewModel is cleared first.
     */
    fun deleteAll() = viewModelScope.launch {
        repository.deleteAll()
    }



}
