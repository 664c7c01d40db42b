package com.garbedor.commondiseases.utiTrackers.room.repo

import com.garbedor.commondiseases.utiTrackers.room.dao.TrackerDataDao
import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker
import kotlinx.coroutines.flow.Flow

/**
 * Passes each call straight to TrackerDataDao and adds no threading, so callers decide where these
 * run.
 */
class TrackerDataRepo(private val trackerDao: TrackerDataDao) {

    // All stored trackers
    val allTracker: Flow<List<Tracker>> =
            trackerDao.getTrackers()

    // The method to insert a tracker
    fun insertTracker(trackerData: Tracker) {
        trackerDao.insertTracker(trackerData)
    }

    // The day saved under this date, or null
    fun getTracker(date: String): Tracker? = trackerDao.getTracker(date)

    // The method to delete all trackers
    fun deleteAll() {
        trackerDao.deleteAll()
    }
}
