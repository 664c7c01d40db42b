package com.garbedor.commondiseases.utiTrackers.interfaces

import com.garbedor.commondiseases.utiTrackers.dataModel.ChildModel
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerParentModel

interface OnTrackerChildListener {
    /**
     * Both arguments are nullable; implementations must check them before use.
     */
    fun onChildExpanded(item: ChildModel?, parentModel: TrackerParentModel?)

    // Edit one category (item, at position) of the saved day parent
    fun onChildEdit(parent: TrackerParentModel, item: ChildModel, position: Int)
}
