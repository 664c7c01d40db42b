package com.garbedor.commondiseases.utiTrackers.room.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbedor.commondiseases.utiTrackers.room.entity.TrackerModel
import com.garbedor.commondiseases.utiTrackers.room.repo.TrackerRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Exposes the entry table for reading and clearing only; it has no insert.
 */
class TrackerViewModel(private val repository: TrackerRepo) : ViewModel() {

    // The methods for the table

    val allTracker: Flow<List<TrackerModel>> = repository.allTracker

    /**
     * One read of all entries; Room runs the query off the main thread, so a coroutine on Main may
     * call it.
     */
    suspend fun getAllTracker(): List<TrackerModel> = allTracker.first()


    /**
     * Returns the launched Job, so callers can wait for the delete.
     */
    fun deleteAll() = viewModelScope.launch(Dispatchers.IO) {
        repository.deleteAll()
    }



}
