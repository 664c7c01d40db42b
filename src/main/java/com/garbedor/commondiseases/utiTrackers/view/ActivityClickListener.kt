package com.garbedor.commondiseases.utiTrackers.view

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.garbedor.commondiseases.utiTrackers.gone
import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker
import com.garbedor.commondiseases.utiTrackers.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * TrackerActivity's buttons: 0 bad day, 1 good day, 2 next page, 3 previous page, 4 save and
 * return, 5 finish, 6 return to the calendar, 7 close the follow-up questions, any other back.
 */
class ActivityClickListener(private val activity: TrackerActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0, 1 -> {
                // Every page shows the day's mark from its own model, so all of them get it
                val goodDayOrBadDay = if (action == 1) 1 else 2
                for (trackerModel in activity.trackerList) {
                    trackerModel.goodDayOrBadDay = goodDayOrBadDay
                }
                activity.currentIndex++
                activity.showCurrentTracker()
            }
            2 -> {
                activity.currentIndex++
                activity.showCurrentTracker()
            }
            3 -> {
                activity.currentIndex--
                activity.showCurrentTracker()
            }
            4, 5, 6 -> {
                // The day is saved under its date, then the screen goes back to its caller
                val tracker = Tracker()
                tracker.date = activity.selectedDate!!
                tracker.trackerData = activity.trackerList
                activity.lifecycleScope.launch {
                    // Room refuses the main thread
                    withContext(Dispatchers.IO) {
                        when (action) {
                            4 -> SaveReturnTrackerInsert(activity, tracker).insert()
                            5 -> FinishTrackerInsert(activity, tracker).insert()
                            else -> CalendarReturnTrackerInsert(activity, tracker).insert()
                        }
                    }
                    activity.finish()
                }
            }
            7 -> {
                // Leaves the follow-up questions for the page they belong to
                activity.binding.idllChildView.gone()
                activity.binding.idllBaseView.visible()
                activity.binding.idllBottomView.visible()
                val selectedChild = activity.selectedChild
                if (selectedChild != null && selectedChild.childViewType == activity.trackerList[activity.currentIndex].typeOfView) {
                    activity.binding.idllSaveReturn.visible()
                    activity.binding.idllBottomView.gone()
                    activity.binding.idllReturnCalendar.gone()
                    activity.binding.idllFinish.gone()
                }
                activity.childInfectionType = ""
            }
            // The header's back arrow goes the way of the back key (ad, analytics)
            else -> activity.onBackPressed()
        }
    }
}
