/*
 * One option with an integer value; Gson reads its child data from the JSON key childOptionData.
 */
package com.garbedor.commondiseases.utiTrackers.dataModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TrackerOptionModel : Serializable {
    var title: String = ""
    var optionValue: Int = 0

    @SerializedName("childOptionData")
    var childData: List<TrackerChildDataModel>? = null
}
