package com.garbedor.commondiseases.utiTrackers.room.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerChildDataModel
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerChildOptionModel
import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker
import com.garbedor.commondiseases.utiTrackers.room.repo.TrackerDataRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TrackerDataViewModel(private val repository: TrackerDataRepo) : ViewModel() {

    // The methods for the table

    val allTracker: Flow<List<Tracker>> = repository.allTracker

    /**
     * Follow-up questions have no table of their own: this is the first one with this id in the
     * saved days, or null.
     */
    suspend fun getChildList(id: Int?): TrackerChildDataModel? =
        allTracker.first().flatMap { it.trackerData.orEmpty() }
            .flatMap { it.baseOptionData.orEmpty() }
            .flatMap { it.childData.orEmpty() }
            .firstOrNull { id != null && it.id == id }

    // The answer with this title of that follow-up
    suspend fun getChildOption(id: Int?, title: String): TrackerChildOptionModel? =
        getChildList(id)?.childOption?.firstOrNull { it.title == title }


    /**
     * Calls the repository on the caller's thread, unlike deleteAll.
     */
    fun insertTracker(tracker: Tracker) {
        repository.insertTracker(tracker)
    }

    /**
     * The delete runs in viewModelScope and is cancelled if this ViewModel is cleared first.
     */
    fun deleteAll() = viewModelScope.launch(Dispatchers.IO) {
        repository.deleteAll()
    }



}
