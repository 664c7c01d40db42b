/*
 * Handles a click on a row of one of two RecyclerView adapters, chosen by the type code. For 0,
 * the adapter is a CommentAdapter and the object is its view holder; the shown name is passed to
 * the adapter's listener along with the message list and the position. Any other code treats the
 * adapter as a StoriesAdapter and the object as a story, and opens a chat unless the story belongs
 * to the adapter's own user.
 */
package app.adapter.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garbedor.commondiseases.adapter.CommentAdapter;
import com.garbedor.commondiseases.adapter.StoriesAdapter;
import com.garbedor.commondiseases.model.MessagesResModel;
import com.garbedor.commondiseases.model.StoryListModel;

import java.util.ArrayList;

public final class AdapterClickListener implements View.OnClickListener {

    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object object;
    public final int position;

    public AdapterClickListener(RecyclerView.Adapter adapter, Object object, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.object = object;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                CommentAdapter adapter = (CommentAdapter) this.adapter;
                CommentAdapter.OriginalViewHolder holder = (CommentAdapter.OriginalViewHolder) object;
                // The name is read from the TextView when the click happens, so it reflects
                // whatever the holder shows at that moment.
                String name = holder.tvName.getText().toString();
                adapter.listener.name((ArrayList<MessagesResModel>) adapter.messages, position, name);
                return;
            }
            default: {
                StoriesAdapter adapter = (StoriesAdapter) this.adapter;
                StoryListModel tempStatusModel = (StoryListModel) object;
                // A null or empty userId never matches, so that story always goes to Chat. Only a
                // non-empty id equal to the story's user_id shows the toast instead.
                if (adapter.userId != null && adapter.userId.length() > 0 && adapter.userId.equals(tempStatusModel.getUser_id())) {
                    Toast.makeText(adapter.context, "Can not do direct message to self ", Toast.LENGTH_SHORT).show();
                } else {
                    adapter.mOnUpdateClickListener.Chat(position, tempStatusModel, adapter.storyModels);
                }
                return;
            }
        }

    }
}
