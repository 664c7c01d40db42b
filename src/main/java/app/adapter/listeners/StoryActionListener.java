/*
 * Routes a click on a StoriesAdapter entry to the adapter's update listener, choosing the call by
 * type code: 1 updates, 2 deletes, and any other code calls Cmp with the list, the story at that
 * position, the position and 1.
 */
package app.adapter.listeners;

import android.view.View;

import com.garbedor.commondiseases.adapter.StoriesAdapter;

public final class StoryActionListener implements View.OnClickListener {

    public final int type;
    public final StoriesAdapter adapter;
    public final int position;

    public StoryActionListener(StoriesAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 1:
                adapter.mOnUpdateClickListener.onStoryUpdate(adapter.storyModels, position);
                return;
            case 2:
                adapter.mOnUpdateClickListener.onStoryDelete(adapter.storyModels, position);
                return;
            default:
                // storyModels.get(position) throws if the list has shrunk below the stored
                // position since this listener was created.
                adapter.mOnUpdateClickListener.Cmp(adapter.storyModels, adapter.storyModels.get(position), position, 1);
                return;
        }
    }
}
