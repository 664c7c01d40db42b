package com.garbedor.commondiseases.utiTrackers.view

import androidx.recyclerview.widget.GridLayoutManager

import com.garbedor.commondiseases.utiTrackers.adapter.TrackerChildOptionAdapter

class ChildTrackerSpanSizeLookup(
    private val adapter: TrackerChildOptionAdapter,
    private val manager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    // A last item left alone in its row takes the full width
    override fun getSpanSize(position: Int) = if (
        (position== adapter.itemCount - 1) &&( adapter.itemCount % manager.spanCount == 1)
    ) {
        // Example: spanCount 3 with 7 items gives item 6 all 3 spans; 8 items keep every span at
        // 1.
        manager.spanCount
    } else 1
}
