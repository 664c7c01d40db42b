/*
 * Binds each TrackerChildOptionModel as an option row whose label, colours and help icon depend on
 * whether it has a drop-down list and whether a value has been chosen. Taps on a row go to a
 * ChildOptionClickListener, and taps on the help icon go to a ClickActionListener that is given a
 * popup kind taken from the drop-down text. The adapter also serves as the drop-down callback: a
 * picked value is written into the row, popupWindow is dismissed and every row is rebound.
 */
package com.garbedor.commondiseases.utiTrackers.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.options.ChildOptionClickListener
import com.garbedor.bp.R
import com.garbedor.commondiseases.adapter.ClickActionListener
import com.garbedor.commondiseases.databinding.RvChildOptionBinding
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerChildDataModel
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerChildOptionModel
import com.garbedor.commondiseases.utiTrackers.gone
import com.garbedor.commondiseases.utiTrackers.visible
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

class TrackerChildOptionAdapter(
    private val mContext: AppCompatActivity,
    val dataList: MutableList<TrackerChildOptionModel>,
    val childListener: ChildOptionListener,
    val baseOptionPos: Int,
    val childFormData: TrackerChildDataModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    DropDownAdapter.DropDownClickInterface {

    // Set by the option click listener when a drop-down popup is shown
    var popupWindow: PopupWindow? = null
    val logTag = TrackerChildOptionAdapter::class.java.name
    // The listeners open dialogs and popups on the activity
    val context: AppCompatActivity get() = mContext

    /**
     * onBindViewHolder casts every holder to this type, which holds because onCreateViewHolder
     * creates nothing else.
     */
    class AppViewHolder(var viewBinding: RvChildOptionBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun getItemCount(): Int = dataList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val appHolder = holder as AppViewHolder
        val childData = dataList[position]


                                        // Popup kind for the help icon. It stays 0 without a
                                        // drop-down or a match. Values 1 to 5 are chosen by which
                                        // resource string the first drop-down entry contains,
                                        // tested in order so the first match wins. Otherwise it is
                                        // 6 when the form title contains the bacteria resistance
                                        // title.
                                        var fromTwoPopUp = 0

        val dropDownList = childData.childDownList
        if (dropDownList != null && dropDownList.isNotEmpty()) {
            // For example, a first entry containing the urinary nitrite string but neither earlier
            // string gives 3.
            if (dropDownList[0].contains(mContext.getString(R.string.leukocyte_esterase)))
                fromTwoPopUp = 1
            else if (dropDownList[0].contains(mContext.getString(R.string.urine_blood_concentration)))
                fromTwoPopUp = 2
            else if (dropDownList[0].contains(mContext.getString(R.string.urinary_nitrite)))
                fromTwoPopUp = 3
            else if (dropDownList[0].contains(mContext.getString(R.string.bacteria_type)))
                fromTwoPopUp = 4
            else if (dropDownList[0].contains(mContext.getString(R.string.colony_count)))
                fromTwoPopUp = 5
            else if (childFormData.title.contains(mContext.getString(R.string.bacteria_resistance_title)))
                fromTwoPopUp = 6
        }

        appHolder.viewBinding.idTvChildOption.text = childData.title
        Log.e(logTag, "childFormData : " + Gson().toJson(childFormData))

        Log.e(logTag, "childDataValue : " + Gson().toJson(childData))

        var isSelectedOption = false

        // A value counts as chosen only when it is non-null, non-empty and not "0"; only then does
        // it replace the title as the label.
        if (childData.cOptionValue != null)
            if (childData.cOptionValue != "0" && childData.cOptionValue?.isNotEmpty() == true) {
                isSelectedOption = true
                appHolder.viewBinding.idTvChildOption.text = childData.cOptionValue
            }

        // Reset on every bind because holders are recycled; otherwise a row could keep the icon
        // from an earlier drop-down row.
        appHolder.viewBinding.idIvQuestion.gone()
        if (dropDownList != null && dropDownList.isNotEmpty()) {
            appHolder.viewBinding.idIvQuestion.visible()

            // Antibiotics forms hide the icon even when the row has a drop-down.
            if (childFormData.title.contains(mContext.getString(R.string.antibiotics)))
                appHolder.viewBinding.idIvQuestion.gone()

            // Drop-down rows always get the untinted, white-text style, chosen or not; only rows
            // without a drop-down switch to a white background with primary text when selected.
            appHolder.viewBinding.idRlChildOptionView.backgroundTintList = null
            appHolder.viewBinding.idTvChildOption.setTextColor(
                ColorStateList.valueOf(
                    mContext.getColor(R.color.white)
                )
            )

        } else if (isSelectedOption) {

            appHolder.viewBinding.idRlChildOptionView.backgroundTintList = ColorStateList.valueOf(
                mContext.getColor(R.color.white)
            )
            appHolder.viewBinding.idTvChildOption.setTextColor(
                ColorStateList.valueOf(mContext.getColor(R.color.colorPrimary))
            )

        } else {
            appHolder.viewBinding.idRlChildOptionView.backgroundTintList = null
            appHolder.viewBinding.idTvChildOption.setTextColor(
                ColorStateList.valueOf(mContext.getColor(R.color.white))
            )
        }

        // The popup kind and the selection flag are wrapped in Ref holders and passed as they
        // stand at bind time.
        appHolder.viewBinding.idIvQuestion.setOnClickListener(ClickActionListener(2, this,Ref.IntRef().apply { element = fromTwoPopUp }))

        appHolder.viewBinding.idRlChildOptionView.setOnClickListener(
            ChildOptionClickListener(
                childData,
                this,
                appHolder,
                position, Ref.BooleanRef().apply { element = isSelectedOption })
        )

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            RvChildOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AppViewHolder(binding)
    }

    /**
     * childPosition indexes this adapter's dataList, not the drop-down, and the drop-down position
     * is ignored; the rebind then shows the picked value as the row label.
     */
    override fun onDropDownClick(dropDownModel: String, position: Int, childPosition: Int) {
        dataList[childPosition].cOptionValue = dropDownModel
        popupWindow?.dismiss()
        notifyDataSetChanged()
    }

    /**
     * This adapter only keeps the listener as childListener and does not call it itself.
     */
    interface ChildOptionListener {
        fun onChildOption(
            data: MutableList<TrackerChildOptionModel>,
            position: Int,
            baseOptionPos: Int
        )
    }
}
