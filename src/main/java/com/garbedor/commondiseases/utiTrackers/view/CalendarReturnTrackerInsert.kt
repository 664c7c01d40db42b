package com.garbedor.commondiseases.utiTrackers.view

import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker

class CalendarReturnTrackerInsert(private val activity: TrackerActivity, private val tracker: Tracker) {
    fun insert() {

        // Same insert as SaveReturnTrackerInsert and FinishTrackerInsert, but logs nothing afterwards.
        activity.trackerViewDataModel.insertTracker(tracker)


    }
}
