/*
 * Sends a click on a ViewPostAdapter post to the adapter's listener, together with the full
 * postList and the stored position. Type 0 asks for an update of that post, and any other code
 * asks for its deletion.
 */
package app.adapter.listeners;

import android.view.View;

import com.garbedor.commondiseases.adapter.ViewPostAdapter;

public final class StoryClickListener implements View.OnClickListener {

    public final int type;
    public final ViewPostAdapter adapter;
    public final int position;

    public StoryClickListener(ViewPostAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter  = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                this.adapter.listener.onStoryUpdate(adapter.postList, position);
                return;
            default:
                this.adapter.listener.onStoryDelete(adapter.postList, position);
                return;
        }
    }

}
