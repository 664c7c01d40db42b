/*
 * Handles clicks on story reaction buttons and on tracker option rows through one listener. The
 * private constructor stores an id that picks the onClick branch. The StoriesAdapter constructors
 * pass a caller-chosen id or 1, and the TrackerOptionAdapter constructor fixes id 7, which falls
 * to the else branch. Story branches forward a like or unlike to the adapter's
 * mOnUpdateClickListener and swap button visibility on the holder. The tracker branch rewrites
 * optionValue across the adapter's dataList, tells appClickListener and rebinds the list.
 */
package app.adapter.listeners

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garbedor.bp.R
import com.garbedor.commondiseases.adapter.StoriesAdapter
import com.garbedor.commondiseases.model.StoryListModel
import com.garbedor.commondiseases.utiTrackers.adapter.TrackerOptionAdapter
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerOptionModel
import kotlin.jvm.internal.Ref

/**
 * data and de hold the model and a second per-branch object, a view holder or a selection flag, as
 * Any; onClick casts them back, so they must match the id.
 */
class OptionClickListener private constructor(
    private val id: Int, private val ctx: RecyclerView.Adapter<*>,
    private val data: Any, private val position: Int, private val de: Any
) : View.OnClickListener {

    /**
     * The id must be 0 to 6 here, because any other value reaches the tracker branch and its
     * TrackerOptionAdapter cast.
     */
    constructor(
        adapter: StoriesAdapter, position: Int, model: StoryListModel,
        holder: StoriesAdapter.OriginalViewHolder, id: Int
    ) : this(id, adapter, model, position, holder)

    /**
     * Fixes id 1, the like branch; the model-before-position order is what tells it apart from the
     * constructor above.
     */
    constructor(
        adapter: StoriesAdapter, model: StoryListModel, position: Int,
        holder: StoriesAdapter.OriginalViewHolder
    ) : this(1, adapter, model, position, holder)

    /**
     * The flag is a Ref.BooleanRef held by this listener, so the selection toggled in onClick
     * carries over to the next click on the same row.
     */
    constructor(
        adapter: TrackerOptionAdapter, model: TrackerOptionModel,
        isSelected: Ref.BooleanRef, position: Int
    ) : this(7, adapter, model, position, isSelected)

    override fun onClick(view: View) {

        when (id) {
            1 -> {
                val ctx = ctx as StoriesAdapter
                val data = data as StoryListModel
                val de = de as StoriesAdapter.OriginalViewHolder

                ctx.run {
                    run {
                        // Passes the story id, the string "1", the adapter's storyModels and the
                        // row position.
                        mOnUpdateClickListener.Like(data.id, "1",storyModels,position)
                    }
                }

                // Swaps the buttons right away, without waiting on the listener.
                de.unlikeButton.visibility=View.VISIBLE
                de.likeButton.visibility=View.GONE
            }
            // Ids 0 and 2 to 6 call UnLike in the same way; they differ only in which extra
            // reaction button, if any, they hide.
            0 -> {
                val ctx = ctx as StoriesAdapter
                val data = data as StoryListModel
                val de = de as StoriesAdapter.OriginalViewHolder
                ctx.mOnUpdateClickListener.UnLike(position, data,ctx.storyModels)

                de.likeButton.visibility=View.VISIBLE
                de.unlikeButton.visibility=View.GONE
            }
            2 -> {
                val ctx = ctx as StoriesAdapter
                val data = data as StoryListModel
                val de = de as StoriesAdapter.OriginalViewHolder
                ctx.mOnUpdateClickListener.UnLike(position, data,ctx.storyModels)

                de.likeButton.visibility=View.VISIBLE
                de.unlikeButton.visibility=View.GONE
                de.loveButton.visibility=View.GONE
            }
            3 -> {
                val ctx = ctx as StoriesAdapter
                val data = data as StoryListModel
                val de = de as StoriesAdapter.OriginalViewHolder
                ctx.mOnUpdateClickListener.UnLike(position, data,ctx.storyModels)

                de.likeButton.visibility=View.VISIBLE
                de.unlikeButton.visibility=View.GONE
                de.hahaButton.visibility=View.GONE
            }
            4 -> {
                val ctx = ctx as StoriesAdapter
                val data = data as StoryListModel
                val de = de as StoriesAdapter.OriginalViewHolder
                ctx.mOnUpdateClickListener.UnLike(position, data,ctx.storyModels)

                de.likeButton.visibility=View.VISIBLE
                de.unlikeButton.visibility=View.GONE
                de.shockButton.visibility=View.GONE
            }
            5 -> {
                val ctx = ctx as StoriesAdapter
                val data = data as StoryListModel
                val de = de as StoriesAdapter.OriginalViewHolder
                ctx.mOnUpdateClickListener.UnLike(position, data,ctx.storyModels)

                de.likeButton.visibility=View.VISIBLE
                de.unlikeButton.visibility=View.GONE
                de.sadButton.visibility=View.GONE
            }
            6 -> {
                val ctx = ctx as StoriesAdapter
                val data = data as StoryListModel
                val de = de as StoriesAdapter.OriginalViewHolder
                ctx.mOnUpdateClickListener.UnLike(position, data,ctx.storyModels)

                de.likeButton.visibility=View.VISIBLE
                de.unlikeButton.visibility=View.GONE
                de.angryButton.visibility=View.GONE
            }
            else -> {
                // The else branch is reached with id 7; the casts fit only the
                // TrackerOptionAdapter constructor.
                val ctx = ctx as TrackerOptionAdapter
                val data = data as TrackerOptionModel
                val de = de as Ref.BooleanRef

                // With type 1 the other options keep their values; type 2 zeroes them all before
                // the toggle below; any other type changes nothing here.
                when (ctx.mainTrackerModel.typeOfOption) {
                    1 -> {

                    }
                    // Single selection: clear every option first
                    2 -> {
                        for (data in ctx.dataList) {
                            data.optionValue = 0
                        }
                    }
                }

                // Inside run, context and tag resolve on the adapter.
                ctx.run {
                    // "None of the above" clears all options; any other option clears "None of the above"
                    if (data.title.isNotEmpty() && data.title.lowercase()
                            .compareTo(context.getString(R.string.none_of_the_above)) == 0
                    ) {
                        for (appModel in ctx.dataList) {
                            appModel.optionValue = 0
                        }
                        Log.e(tag, "NONE_OF_THE_ABOVE")
                    } else {
                        for (data in ctx.dataList) {
                            if (data.title.lowercase()
                                    .compareTo(context.getString(R.string.none_of_the_above)) == 0
                            ) {
                                data.optionValue = 0
                            }
                        }
                    }

                    // The item is always the row at position; only check varies. For example, de
                    // false gives check true and optionValue 1; de true on the "yes" title keeps
                    // 1; de true on any other title gives 0 and sets de to false.
                    val check: Boolean
                    val selectedItem: TrackerOptionModel

                    // A selected "yes" option stays selected; anything else toggles
                    if (de.element) {
                        if (data.title == context.getString(R.string.yes)) {
                            selectedItem = ctx.dataList[position]
                            check = true
                        } else {
                            check = false
                            de.element = check
                            selectedItem = ctx.dataList[position]
                        }
                    } else {
                        check = true
                        de.element = check
                        selectedItem = ctx.dataList[position]
                    }
                    // This runs after the clears above, so with type 2 and check true, this row is
                    // the only one left at 1.
                    selectedItem.optionValue = if (check) 1 else 0
                    // The listener gets the whole list once every value is final;
                    // notifyDataSetChanged then rebinds all rows, since several rows may have
                    // changed.
                    ctx.appClickListener.onBaseOption(ctx.dataList, position)
                    ctx.notifyDataSetChanged()
                }
            }
        }
    }
}
