package com.garbedor.commondiseases.utiTrackers.view

import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker

class InsertTrackerClick7(private val activity: TrackerActivity, private val tracker: Tracker) {
    fun insert() {

        // Same insert as InsertTrackerClick5 and 6, but logs nothing afterwards.
        activity.trackerViewDataModel.insertTracker(tracker)


    }
}
