/*
 * Shows a tracker question's answer options as a RecyclerView list. Selected options (optionValue
 * of 1) get a dark pink tint and white text, and unselected ones get no tint and primary-colored
 * text. Each bind attaches an OptionClickListener built from this adapter, the option, its
 * selection state and its position. BaseOptionListener is the callback type that receives an
 * option list and a clicked position, and the TrackerModel passed in is checked for its typeOfView
 * during binding.
 */
package com.garbedor.commondiseases.utiTrackers.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.listeners.OptionClickListener
import com.garbedor.bp.R
import kotlin.jvm.internal.Ref
import com.garbedor.commondiseases.databinding.RvOptionBinding
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerOptionModel
import com.garbedor.commondiseases.utiTrackers.room.entity.TrackerModel

/**
 * dataList is read by position on every bind and click, so its size and order must match what the
 * adapter was last notified of.
 */
class TrackerOptionAdapter(
    mContext: Context,
    val dataList: List<TrackerOptionModel>,
    val appClickListener: BaseOptionListener,
    val mainTrackerModel: TrackerModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Declared without an initializer and assigned in the init block from mContext.
     */
    val context: Context
    val tag: String = TrackerOptionAdapter::class.java.name

    class AppViewHolder(var viewBinding: RvOptionBinding) :
        RecyclerView.ViewHolder(viewBinding.root)


    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return AppViewHolder(
            RvOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The cast succeeds because onCreateViewHolder only ever creates AppViewHolder, whatever the
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appHolder = holder as AppViewHolder
        val dataModel: TrackerOptionModel = dataList[position]
        appHolder.viewBinding.idTvOption.text = dataModel.title

        // Only an optionValue of exactly 1 counts as selected; 0 or any other number draws the
        // option as unselected.
        val isSelected: Boolean = dataModel.optionValue == 1
        if (!isSelected) {
            // Clearing the tint returns the row to its layout background and removes a pink tint
            // left from an earlier binding of the recycled view.
            appHolder.viewBinding.idRlOptionView.backgroundTintList = null
            appHolder.viewBinding.idTvOption.setTextColor(
                ColorStateList.valueOf(
                    context.getColor(R.color.colorPrimary)
                )
            )
        } else if ((mainTrackerModel.typeOfView == 11 && mainTrackerModel.typeOfView == 10)) {
            // Do Nothing Here
        } else {
            // Selected options get the dark pink tint with white text.
            appHolder.viewBinding.idRlOptionView.backgroundTintList = ColorStateList.valueOf(
                context.getColor(R.color.dark_pink)
            )
            appHolder.viewBinding.idTvOption.setTextColor(
                ColorStateList.valueOf(
                    context.getColor(R.color.white)
                )
            )
        }

        // OptionClickListener applies the option rules (single or multiple choice, "none of the
        // above") before it hands the updated list on and redraws.
        appHolder.viewBinding.idRlOptionView.setOnClickListener(
            OptionClickListener(this, dataModel, Ref.BooleanRef().apply { element = isSelected }, position)
        )
    }

    /**
     * Runs before any bind can happen, so context is always set when onBindViewHolder reads
     * colors.
     */
    init {
        context = mContext
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Receives a full option list together with the clicked position.
     */
    interface BaseOptionListener {
        fun onBaseOption(data: List<TrackerOptionModel>, position: Int)
    }

}
