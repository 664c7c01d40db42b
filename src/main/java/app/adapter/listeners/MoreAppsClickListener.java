/*
 * Reports a click on a MoreAppsAdapter entry by passing the adapter's app list and the entry's
 * position to clickListener.onAppOption.
 */
package app.adapter.listeners;

import android.view.View;

import com.garbedor.commondiseases.adapter.MoreAppsAdapter;

public final class MoreAppsClickListener implements View.OnClickListener {
    public final int type;
    public final MoreAppsAdapter adapter;
    public final int position;

    public MoreAppsClickListener(MoreAppsAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is fixed at construction, so a new listener is needed when the row is bound
        // to a different position.
        adapter.clickListener.onAppOption(adapter.apps, position);
    }
}
