package com.garbedor.commondiseases.utiTrackers.room.repo

import com.garbedor.commondiseases.utiTrackers.room.dao.TrackerDao
import com.garbedor.commondiseases.utiTrackers.room.entity.TrackerModel
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes TrackerModel rows through TrackerDao; every call goes straight to the DAO.
 */
class TrackerRepo(private val trackerDao: TrackerDao) {

    // All stored tracker entries
    val allTracker: Flow<List<TrackerModel>> =
            trackerDao.getAllTracker()

    // The method to insert a tracker entry
    fun insertTracker(catData: TrackerModel) {
        trackerDao.insertTracker(catData)
    }

    // The method to delete all tracker entries
    fun deleteAll() {
        trackerDao.deleteAll()
    }
}
