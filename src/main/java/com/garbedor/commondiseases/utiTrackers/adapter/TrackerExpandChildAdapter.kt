/*
 * Binds the child rows of an expanded tracker entry in a RecyclerView, one row per ChildModel, and
 * keeps the parent model so edits can be reported together with it. onCreateViewHolder inflates
 * RvTrackerChildItemBinding. onBindViewHolder picks which sections of the row to show by comparing
 * the child's title and value with string resources. Infection children get a detail panel filled
 * from "title#value" entries, while other children show their value as plain info text. Tapping
 * the edit icon passes the parent, the child and its position to OnTrackerChildListener.
 */
package com.garbedor.commondiseases.utiTrackers.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garbedor.bp.R
import com.garbedor.commondiseases.databinding.RvTrackerChildItemBinding
import com.garbedor.commondiseases.utiTrackers.dataModel.ChildModel
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerParentModel
import com.garbedor.commondiseases.utiTrackers.gone
import com.garbedor.commondiseases.utiTrackers.interfaces.OnTrackerChildListener
import com.garbedor.commondiseases.utiTrackers.visible
import com.google.gson.Gson

/**
 * Holds the parent and its child list for the adapter's lifetime; the list is read by index on
 * every bind, so it must not change size without the adapter being notified.
 */
class TrackerExpandChildAdapter(
    mContext: Context,
    val parent: TrackerParentModel,
    val childList: List<ChildModel>,
    val listener: OnTrackerChildListener
) :
    RecyclerView.Adapter<TrackerExpandChildAdapter.ChildViewHolder>() {

    /**
     * Used only to resolve string resources for the title and value comparisons during binding.
     */
    private val context: Context = mContext
    private val tag = "TrackerExpandChildAdapter"

    /**
     * Each layout choice rests on exact string equality with resources, so stored titles and
     * values only match when they were saved in the same language as the current resources.
     */
    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        val gson = Gson()
        Log.e(tag, "ChildExpand : ${gson.toJson(childList[position])}")

        // Rows with a null or empty title skip every visibility rule below; they only get their
        // title, info text and edit click, and keep section visibilities as the layout or a
        // previous binding left them.
        if (childList[position].childTitle != null
            && childList[position].childTitle!!.isNotEmpty()
        ) {
            when {
                // idView is hidden only for the good/bad day row and shown for every other titled
                // row.
                childList[position].childTitle!! == context.getString(R.string.good_bad_day) -> holder.binding.idView.gone()
                else -> holder.binding.idView.visible()
            }

            when {
                // This case is checked first, so an incomplete value wins even for an Infection
                // row: it shows as plain info text and the infection panel stays hidden.
                childList[position].childValue != null
                        && childList[position].childValue!! == context.getString(R.string.incomplete)
                -> {
                    holder.binding.idTvInfo.text = childList[position].childValue
                    holder.binding.idllInfection.gone()
                    holder.binding.idTvInfo.visible()
                }

                // Infection rows start with the panel shown and the info text hidden, and the
                // status line gets the raw answer.
                childList[position].childTitle!! == context.getString(R.string.infection) -> {
                    holder.binding.idllInfection.visible()
                    holder.binding.idTvInfo.gone()
                    holder.binding.idTvInfectStatus.text = childList[position].childValue
                    when {
                        // This is a substring test on the lowercased value against the no string,
                        // so any answer that contains it collapses the panel; childValue must be
                        // non-null here or the !! throws.
                        childList[position].childValue!!.lowercase()
                            .contains(context.getString(R.string.no)) -> {
                            // Switches back to the plain info text, which receives the answer at
                            // the end of the bind.
                            holder.binding.idTvInfo.visible()
                            holder.binding.idllInfection.gone()
                            holder.binding.idllInfectType.gone()
                            holder.binding.idllDipstick.gone()
                            holder.binding.idllUrineCulture.gone()
                            holder.binding.idllAntibiotics.gone()
                        }

                        else -> {
                            // All four detail sections start visible, and the loop below may hide
                            // the dipstick, urine culture or antibiotics sections.
                            holder.binding.idllInfectType.visible()
                            holder.binding.idllDipstick.visible()
                            holder.binding.idllUrineCulture.visible()
                            holder.binding.idllAntibiotics.visible()

                            // "0" matches none of the test-type strings, so until the
                            // which-did-get entry is read, the loop leaves both test sections
                            // visible.
                            var infectType = "0"
                            val infectionDataList: ArrayList<String> = arrayListOf()
                            if (!childList[position].infectionDataList.isNullOrEmpty()) {
                                infectionDataList.addAll(childList[position].infectionDataList!!)
                                for (index in infectionDataList.indices) {
                                    val infectionData = infectionDataList[index]
                                    Log.e(tag, "infectionData : $infectionData")
                                    // Each entry is stored as "title#value"
                                    val dataArr = infectionData.split("#")
                                    // Each entry needs at least one '#': without it dataArr[1]
                                    // throws IndexOutOfBoundsException, and any text after a
                                    // second '#' is dropped.
                                    val title: String = dataArr[0]
                                    val value: String = dataArr[1]

                                    // Records the chosen test type; the when below runs for every
                                    // entry, so visibility follows the last type read so far. For
                                    // example, a dip stick value shows the dipstick section and
                                    // hides urine culture, and the both value shows both.
                                    if (title == context.getString(R.string.which_did_get)) {
                                        holder.binding.idTvInfectType.text = value
                                        infectType = value
                                    }
                                    when {
                                        infectType == context.getString(R.string.dip_stick) -> {
                                            holder.binding.idllDipstick.visible()
                                            holder.binding.idllUrineCulture.gone()
                                        }

                                        infectType == context.getString(R.string.urine_culture) -> {
                                            holder.binding.idllDipstick.gone()
                                            holder.binding.idllUrineCulture.visible()
                                        }

                                        infectType == context.getString(R.string.both) -> {
                                            holder.binding.idllDipstick.visible()
                                            holder.binding.idllUrineCulture.visible()
                                        }
                                    }

                                    // The antibiotics section stays visible only when this entry's
                                    // value equals the yes string; any other answer hides it.
                                    if (title == context.getString(R.string.treated_antibiotics_title)) {
                                        when {
                                            value == context.getString(R.string.yes) -> holder.binding.idllAntibiotics.visible()
                                            else -> holder.binding.idllAntibiotics.gone()
                                        }
                                    } else {
                                        when {
                                            title == context.getString(R.string.bacteria_resistance_title)
                                            -> holder.binding.idTvResistance.text = value

                                            // These titles are stored with a trailing question
                                            // mark, so the resource text is compared with "?"
                                            // appended.
                                            title == context.getString(R.string.colony_count) + "?" ->
                                                holder.binding.idTvColonyCount.text = value

                                            title == context.getString(R.string.bacteria_type) + "?" ->
                                                holder.binding.idTvBacteriaType.text = value

                                            title == context.getString(R.string.choose_no_of_days) ->
                                                holder.binding.idTvOfDays.text = value

                                            title == context.getString(R.string.choose_medication) ->
                                                holder.binding.idTvMedication.text = value

                                            title == context.getString(R.string.leukocyte_esterase) + "?" ->
                                                holder.binding.idTvLeukocyte.text = value

                                            title == context.getString(R.string.urinary_nitrite) + "?" ->
                                                holder.binding.idTvUrineNitrate.text = value

                                            title == context.getString(R.string.urine_blood_concentration) + "?" ->
                                                holder.binding.idTvUrineBlood.text = value
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {
                    // Any other titled row shows its value as plain info text.
                    holder.binding.idllInfection.gone()
                    holder.binding.idTvInfo.visible()
                }
            }
        }
        // Runs for every row, including rows with a null title, and idTvInfo always ends up
        // holding childValue.
        holder.binding.idTvTitle.text = childList[position].childTitle
        holder.binding.idTvInfo.text = childList[position].childValue
        holder.binding.idIvEdit.setOnClickListener {
            // Uses the position captured at bind time both to read the child and to report it.
            listener.onChildEdit(parent, childList[position], position)
        }
    }

    override fun getItemCount(): Int {
        return childList.size
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        return ChildViewHolder(
            RvTrackerChildItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Holds the generated binding so binding code reaches views directly; as an inner class it
     * also keeps a reference to the adapter instance.
     */
    inner class ChildViewHolder(val binding: RvTrackerChildItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }
}
