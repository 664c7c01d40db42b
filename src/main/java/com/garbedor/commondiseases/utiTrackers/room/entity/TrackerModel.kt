package com.garbedor.commondiseases.utiTrackers.room.entity

import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerOptionModel
import java.io.Serializable

/**
 * One tracker entry; every field starts null, so readers must handle unset values.
 */
class TrackerModel: Serializable {
    var id: Int?=null
    var title: String? = null
    var typeOfOption: Int? = null
    var typeOfView: Int? = null
    var baseOptionData: List<TrackerOptionModel>? = null
    var valueOfData: String? = null
    var date: String? = null
    var goodDayOrBadDay: Int?=null

}
