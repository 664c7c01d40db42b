package com.garbedor.commondiseases.utiTrackers.view

import androidx.recyclerview.widget.GridLayoutManager

import com.garbedor.commondiseases.utiTrackers.adapter.TrackerOptionAdapter

class BaseTrackerSpanSizeLookup(
    private val adapter: TrackerOptionAdapter,
    private val manager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    // A last item left alone in its row takes the full width
    override fun getSpanSize(position: Int) = if (
        (position== adapter.itemCount - 1) &&( adapter.itemCount % manager.spanCount == 1)
    ) {
        // Example: spanCount 2 with 5 items gives 5 % 2 == 1, so item 4 spans 2.
        manager.spanCount
    } else 1
}
