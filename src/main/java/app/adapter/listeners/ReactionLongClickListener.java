/*
 * On a long press in a ViewPostAdapter row, builds a reaction popup and installs it as the touch
 * listener of the row's like button. The popup has six icons, text labels from an ItemLookup over
 * the adapter, a light grey background and black text. A LikeClickHandler bound to the same
 * adapter, holder and position handles the reaction the user picks. The popup is rebuilt on every
 * long press.
 */
package app.adapter.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.adapter.ItemLookup;
import com.garbedor.commondiseases.adapter.LikeClickHandler;
import com.garbedor.commondiseases.adapter.ViewPostAdapter;
import com.github.pgreze.reactions.ReactionPopup;
import com.github.pgreze.reactions.ReactionsConfig;
import com.github.pgreze.reactions.ReactionsConfigBuilder;

public final class ReactionLongClickListener implements View.OnLongClickListener {

        public final ViewPostAdapter adapter;
        public final ViewPostAdapter.OriginalViewHolder holder;
        public final int position;

        public ReactionLongClickListener(int position, ViewPostAdapter.OriginalViewHolder holder, ViewPostAdapter adapter) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public final boolean onLongClick(View view) {
            ReactionsConfig config = new ReactionsConfigBuilder(adapter.context)
                    .withReactions(new int[]{2131231152, 2131231148, R.drawable.ic_happy, R.drawable.ic_surprise, R.drawable.ic_sad, R.drawable.ic_angry})
                    .withReactionTexts(new ItemLookup(adapter, 1)).withPopupColor(Color.LTGRAY)
                    .withTextBackground(new ColorDrawable(Color.TRANSPARENT)).withTextColor(Color.BLACK).build();
            ReactionPopup popup = new ReactionPopup(adapter.context, config);
            popup.setReactionSelectedListener(new LikeClickHandler(adapter, holder, position, 1));
            // The popup is not shown here; it is attached as a touch listener, so it reacts to
            // later touches on likeButton. Each long press replaces the previous listener.
            holder.likeButton.setOnTouchListener(popup);
            // Returning true consumes the long press, so no ordinary click is also delivered for
            // it.
            return true;
        }
    }
