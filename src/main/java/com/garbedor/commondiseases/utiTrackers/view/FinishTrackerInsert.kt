/*
 * Inserts one tracker through the activity's data model, then writes an error-level log entry for
 * it.
 */
package com.garbedor.commondiseases.utiTrackers.view

import android.util.Log

import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker

class FinishTrackerInsert(private val activity: TrackerActivity, private val tracker: Tracker) {
    fun insert() {

        activity.trackerViewDataModel.insertTracker(tracker)

        Log.e(activity.logTag,"insertTracker")

    }
}
