/*
 * Applies a reaction picked for one list row: the integer it receives selects a reaction. The
 * reaction is reported with the row's item id to a callback of the owning adapter. It is then
 * shown by leaving one reaction button visible on the row's holder, for statuses 0 to 5. The same
 * handler serves two adapters, and kind decides how the stored holder and listener are cast and
 * which list and callback are used. Holder, listener and position are fixed at construction, so
 * each invoke acts on the row captured then.
 */
package com.garbedor.commondiseases.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * Implements the raw Kotlin Function1, so invoke takes and returns Object; callers must pass an
 * Integer and get a Boolean back.
 */
public final class LikeClickHandler implements Function1 {
    /**
     * Holds the adapter side of the handler: for kind 0 a StoriesAdapter.LongClickListener whose
     * outer field is used, otherwise the ViewPostAdapter itself.
     */
    public final View.OnLongClickListener longClickListener;
    /**
     * Row holder whose reaction buttons are toggled; it is cast to the holder type that matches
     * kind.
     */
    public final RecyclerView.ViewHolder viewHolder;
    /**
     * Row index captured at construction and used at invoke time to look up the item id in the
     * adapter's list.
     */
    public final int position;

    /**
     * The objects stored here must match kind, because invoke casts them without checks and a
     * mismatch throws ClassCastException.
     */
    public LikeClickHandler(View.OnLongClickListener onLongClickListener, RecyclerView.ViewHolder viewHolder, int position, int kind) {
        this.kind = kind;
        this.longClickListener = onLongClickListener;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    // Selects which adapter this handler serves: 0 for StoriesAdapter, otherwise ViewPostAdapter
    public final int kind;

    /**
     * Maps status n (0 to 5) to the reaction code string n + 1, reports it, then updates the
     * buttons; for example status 2 sends "3" and leaves only hahaButton visible. A null argument
     * throws NullPointerException when it is unboxed for the comparison.
     */
    @Override
    public final Object invoke(Object p1) {
        switch(this.kind){
            case 0:  {
        StoriesAdapter.OriginalViewHolder holder = (StoriesAdapter.OriginalViewHolder) this.viewHolder;
        Integer status = (Integer) p1;
        // The story adapter is reached through the listener's outer field, which supplies both
        // storyModels and mOnUpdateClickListener.
        StoriesAdapter adapter = ((StoriesAdapter.LongClickListener) this.longClickListener).outer;
        // Status 0 sends code "1" and switches the row to the unlike button, hiding like and all
        // five other reactions.
        if (status == 0)  {

            // The id is read from the list entry at the captured position, so the position must
            // still index an entry when the reaction arrives.
            String postId = adapter.storyModels.get(this.position).getId();
            // The callback runs before the buttons change, so an exception thrown there leaves the
            // row's buttons as they were.
            adapter.mOnUpdateClickListener.Like(postId, "1",adapter.storyModels, (this.position));
            holder.unlikeButton.setVisibility(View.VISIBLE);
            holder.likeButton.setVisibility(View.GONE);

            holder.loveButton.setVisibility(View.GONE);
            holder.hahaButton.setVisibility(View.GONE);
            holder.shockButton.setVisibility(View.GONE);
            holder.sadButton.setVisibility(View.GONE);
            holder.angryButton.setVisibility(View.GONE);
        }
        else if (status == 1) {
            String postId = adapter.storyModels.get(this.position).getId();

            adapter.mOnUpdateClickListener.Like(postId, "2",adapter.storyModels, (this.position));
            holder.loveButton.setVisibility(View.VISIBLE);

            holder.unlikeButton.setVisibility(View.GONE);
            holder.likeButton.setVisibility(View.GONE);
            holder.hahaButton.setVisibility(View.GONE);
            holder.shockButton.setVisibility(View.GONE);
            holder.sadButton.setVisibility(View.GONE);
            holder.angryButton.setVisibility(View.GONE);
        }
        else if (status == 2) {
            String postId = adapter.storyModels.get(this.position).getId();

            adapter.mOnUpdateClickListener.Like(postId, "3",adapter.storyModels, (this.position));
            holder.hahaButton.setVisibility(View.VISIBLE);

            holder.unlikeButton.setVisibility(View.GONE);
            holder.likeButton.setVisibility(View.GONE);
            holder.loveButton.setVisibility(View.GONE);
            holder.shockButton.setVisibility(View.GONE);
            holder.sadButton.setVisibility(View.GONE);
            holder.angryButton.setVisibility(View.GONE);
        }
        else if (status == 3) {
            String postId = adapter.storyModels.get(this.position).getId();

            adapter.mOnUpdateClickListener.Like(postId, "4",adapter.storyModels, (this.position));
            holder.shockButton.setVisibility(View.VISIBLE);

            holder.unlikeButton.setVisibility(View.GONE);
            holder.likeButton.setVisibility(View.GONE);
            holder.loveButton.setVisibility(View.GONE);
            holder.hahaButton.setVisibility(View.GONE);
            holder.sadButton.setVisibility(View.GONE);
            holder.angryButton.setVisibility(View.GONE);
        }
        else if (status == 4) {
            String postId = adapter.storyModels.get(this.position).getId();

            adapter.mOnUpdateClickListener.Like(postId, "5",adapter.storyModels, (this.position));
            holder.sadButton.setVisibility(View.VISIBLE);

            holder.unlikeButton.setVisibility(View.GONE);
            holder.likeButton.setVisibility(View.GONE);
            holder.loveButton.setVisibility(View.GONE);
            holder.shockButton.setVisibility(View.GONE);
            holder.hahaButton.setVisibility(View.GONE);

            holder.angryButton.setVisibility(View.GONE);
        }
        else if (status == 5) {
            String postId = adapter.storyModels.get(this.position).getId();

            adapter.mOnUpdateClickListener.Like(postId, "6",adapter.storyModels, (this.position));
            holder.angryButton.setVisibility(View.VISIBLE);
            holder.unlikeButton.setVisibility(View.GONE);

            holder.loveButton.setVisibility(View.GONE);
            holder.hahaButton.setVisibility(View.GONE);
            holder.shockButton.setVisibility(View.GONE);
            holder.likeButton.setVisibility(View.GONE);
            holder.sadButton.setVisibility(View.GONE);
        }
                // True is returned for every status, including values outside 0 to 5, which call
                // no callback and change no button.
                return true;
    }

            // Any kind other than 0 lands here and mirrors the story branch against the post list.
            default: {
                ViewPostAdapter.OriginalViewHolder holder = (ViewPostAdapter.OriginalViewHolder) this.viewHolder;
                Integer status = (Integer) p1;
                // Unlike the story branch, the listener field itself must be the ViewPostAdapter.
                ViewPostAdapter adapter = (ViewPostAdapter) this.longClickListener;
                if (status == 0)  {
                    ViewPostAdapter.interfaceListener listener=adapter.listener;
                    String postId = adapter.postList.get(this.position).getId();
                    // The post callback takes the list first and the position last, an argument
                    // order different from the story callback's Like.
                    listener.like(adapter.postList, postId, "1", (this.position));
                    holder.unlikeButton.setVisibility(View.VISIBLE);
                    holder.likeButton.setVisibility(View.GONE);

                    holder.loveButton.setVisibility(View.GONE);
                    holder.hahaButton.setVisibility(View.GONE);
                    holder.shockButton.setVisibility(View.GONE);
                    holder.sadButton.setVisibility(View.GONE);
                    holder.angryButton.setVisibility(View.GONE);
                }
                else if (status == 1) {
                    ViewPostAdapter.interfaceListener listener=adapter.listener;
                    String postId = adapter.postList.get(this.position).getId();
                    listener.like(adapter.postList, postId, "2", (this.position));
                    holder.loveButton.setVisibility(View.VISIBLE);

                    holder.unlikeButton.setVisibility(View.GONE);
                    holder.likeButton.setVisibility(View.GONE);
                    holder.hahaButton.setVisibility(View.GONE);
                    holder.shockButton.setVisibility(View.GONE);
                    holder.sadButton.setVisibility(View.GONE);
                    holder.angryButton.setVisibility(View.GONE);
                }
                else if (status == 2) {
                    ViewPostAdapter.interfaceListener listener=adapter.listener;
                    String postId = adapter.postList.get(this.position).getId();

                    listener.like(adapter.postList, postId, "3", (this.position));
                    holder.hahaButton.setVisibility(View.VISIBLE);

                    holder.unlikeButton.setVisibility(View.GONE);
                    holder.likeButton.setVisibility(View.GONE);
                    holder.loveButton.setVisibility(View.GONE);
                    holder.shockButton.setVisibility(View.GONE);
                    holder.sadButton.setVisibility(View.GONE);
                    holder.angryButton.setVisibility(View.GONE);
                }
                else if (status == 3) {
                    ViewPostAdapter.interfaceListener listener=adapter.listener;
                    String postId = adapter.postList.get(this.position).getId();

                    listener.like(adapter.postList, postId, "4", (this.position));
                    holder.shockButton.setVisibility(View.VISIBLE);

                    holder.unlikeButton.setVisibility(View.GONE);
                    holder.likeButton.setVisibility(View.GONE);
                    holder.loveButton.setVisibility(View.GONE);
                    holder.hahaButton.setVisibility(View.GONE);
                    holder.sadButton.setVisibility(View.GONE);
                    holder.angryButton.setVisibility(View.GONE);
                }
                else if (status == 4) {
                    ViewPostAdapter.interfaceListener listener=adapter.listener;
                    String postId = adapter.postList.get(this.position).getId();

                    listener.like(adapter.postList, postId, "5", (this.position));
                    holder.sadButton.setVisibility(View.VISIBLE);

                    holder.unlikeButton.setVisibility(View.GONE);
                    holder.likeButton.setVisibility(View.GONE);
                    holder.loveButton.setVisibility(View.GONE);
                    holder.shockButton.setVisibility(View.GONE);
                    holder.hahaButton.setVisibility(View.GONE);

                    holder.angryButton.setVisibility(View.GONE);
                }
                else if (status == 5) {
                    ViewPostAdapter.interfaceListener listener=adapter.listener;
                    String postId = adapter.postList.get(this.position).getId();

                    listener.like(adapter.postList, postId, "6", (this.position));
                    holder.angryButton.setVisibility(View.VISIBLE);
                    holder.unlikeButton.setVisibility(View.GONE);

                    holder.loveButton.setVisibility(View.GONE);
                    holder.hahaButton.setVisibility(View.GONE);
                    holder.shockButton.setVisibility(View.GONE);
                    holder.likeButton.setVisibility(View.GONE);
                    holder.sadButton.setVisibility(View.GONE);
                }
                // Returns true here too, whatever the status.
                return true;}
        }

    }
}
