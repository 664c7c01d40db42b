/*
 * Serializable bundle for one date: its TrackerModel rows, the selected ChildModel, and the full
 * child list.
 */
package com.garbedor.commondiseases.utiTrackers.dataModel

import com.garbedor.commondiseases.utiTrackers.room.entity.TrackerModel
import java.io.Serializable

class TrackerEventModel : Serializable {
    var date: String? = null
    var trackerData: List<TrackerModel>? = null
    var selectedChild: ChildModel? = null
    var childList: List<ChildModel>? = null
}
