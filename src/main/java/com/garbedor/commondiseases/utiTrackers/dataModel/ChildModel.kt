/*
 * Serializable holder for one child row: title, value, string list and view type.
 */
package com.garbedor.commondiseases.utiTrackers.dataModel

import java.io.Serializable

class ChildModel : Serializable {
    var childTitle: String? = null
    var childValue: String? = null
    var infectionDataList: List<String>? = null
    var childViewType: Int? = null
}
