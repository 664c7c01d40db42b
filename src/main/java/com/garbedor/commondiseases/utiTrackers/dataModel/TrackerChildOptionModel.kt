package com.garbedor.commondiseases.utiTrackers.dataModel

import java.io.Serializable

class TrackerChildOptionModel : Serializable {
    var title: String = ""
    var cOptionValue: String = ""
    /**
     * Stays null when the stored JSON omits this list.
     */
    var childDownList: List<String>? = null
}
