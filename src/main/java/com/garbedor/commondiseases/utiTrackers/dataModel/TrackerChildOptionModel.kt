package com.garbedor.commondiseases.utiTrackers.dataModel

import java.io.Serializable

class TrackerChildOptionModel : Serializable {
    var title: String = ""
    var cOptionValue: String = ""
    /**
     * Stays null when the stored JSON omits this list.
     */
    var childDownList: List<String>? = null
    // Set while the questions load; transient, so Gson leaves them out of the stored day
    @Transient
    var parentId: Int? = null
    @Transient
    var entity: TrackerChildOptionModel? = null
}
