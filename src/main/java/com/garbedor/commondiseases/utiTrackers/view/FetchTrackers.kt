/*
 * Collects the view model's tracker flow into the activity and shows a tracker after each
 * non-empty list.
 */
package com.garbedor.commondiseases.utiTrackers.view

suspend fun fetchTrackers(activity: TrackerActivity)
{
    try {
        activity.trackerViewModel.allTracker.collect {
            activity.trackerList = it
            if (activity.trackerList.size > 0) {
                // Every non-empty emission moves the index forward by one.
                activity.currentIndex = activity.currentIndex+1
                activity.showCurrentTracker()
            }

        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
