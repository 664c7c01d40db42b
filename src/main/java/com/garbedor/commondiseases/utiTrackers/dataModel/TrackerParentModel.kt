/*
 * One date's entry: TrackerModel rows, a goodOrBad label, an isExpanded flag (false by default),
 * and ChildModel children (empty by default).
 */
package com.garbedor.commondiseases.utiTrackers.dataModel

import com.garbedor.commondiseases.utiTrackers.room.entity.TrackerModel
import java.io.Serializable

class TrackerParentModel : Serializable {
    var date: String? = null
    var goodOrBad: String? = null
    var trackerData: List<TrackerModel>? = null
    var isExpanded: Boolean = false
    var childData: List<ChildModel> = mutableListOf()
}
