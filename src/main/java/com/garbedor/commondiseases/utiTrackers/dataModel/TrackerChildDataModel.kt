package com.garbedor.commondiseases.utiTrackers.dataModel

import java.io.Serializable

/**
 * Fields missing from stored JSON keep these defaults: empty text, 0.
 */
class TrackerChildDataModel : Serializable {
    var title: String = ""
    var childOptionValue: String = ""
    var typeOfChildOption: Int = 0
    var childOption: MutableList<TrackerChildOptionModel>? = null
    var id: Int? = null
    // Set while the questions load; transient, so Gson leaves them out of the stored day
    @Transient
    var parentId: Int? = null
    @Transient
    var entity: TrackerChildDataModel? = null
}
