package com.garbedor.commondiseases.utiTrackers.dataModel

import java.io.Serializable

/**
 * Fields missing from stored JSON keep these defaults: empty text, 0.
 */
class TrackerChildDataModel : Serializable {
    var title: String = ""
    var childOptionValue: String = ""
    var typeOfChildOption: Int = 0
    var childOption: List<TrackerChildOptionModel>? = null
}
