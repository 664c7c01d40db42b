/*
 * Room entity for one tracker entry: a title, option and view type codes, base options, a value, a
 * date and a goodDayOrBadDay code.
 */
package com.garbedor.commondiseases.utiTrackers.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerOptionModel
import java.io.Serializable

@Entity
class TrackerModel: Serializable {
    /**
     * Left null so that Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int?=null
    var title: String? = null
    var typeOfOption: Int? = null
    var typeOfView: Int? = null
    var baseOptionData: MutableList<TrackerOptionModel>? = null
    var valueOfData: String? = null
    var date: String? = null
    var goodDayOrBadDay: Int?=null

}
