/*
 * Handles a click on one child option row. If the row's model has a non-empty childDownList, the
 * click opens a focusable popup under the row that lists those entries through a DropDownAdapter.
 * Otherwise it toggles the row's string value, reports the whole list to childListener together
 * with baseOptionPos, and rebinds every row. The Ref.BooleanRef de keeps this row's selection
 * state across clicks.
 */
package app.options

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.garbedor.commondiseases.databinding.DialogLayoutBinding
import com.garbedor.commondiseases.utiTrackers.adapter.DropDownAdapter
import com.garbedor.commondiseases.utiTrackers.adapter.TrackerChildOptionAdapter
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerChildOptionModel
import kotlin.jvm.internal.Ref

class ChildOptionClickListener(
    private val ctx: TrackerChildOptionModel,
    private val parent: TrackerChildOptionAdapter,
    private val data: TrackerChildOptionAdapter.AppViewHolder,
    private val position: Int,
    private val de: Ref.BooleanRef
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Options with a drop-down list open a popup below the option instead of toggling
        if (ctx.childDownList != null && ctx.childDownList!!.isNotEmpty()) {
            val binding = DialogLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                null,
                false
            )
            parent.run {
                // The drop-down adapter gets the parent adapter and this row's position, and
                // selectedItem receives the row's current cOptionValue.
                val adapter = DropDownAdapter(
                    ctx.childDownList!!,
                    parent, position
                )
                binding.idRvProfile.adapter = adapter
                adapter.selectedItem(ctx.cOptionValue)

                // The popup is as wide as the option text view so the list lines up beneath it; it
                // replaces any earlier reference in parent.popupWindow.
                parent.popupWindow = PopupWindow(
                    binding.root,
                    data.viewBinding.idTvChildOption.width,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Making the popup focusable and giving it a background drawable lets it close
                // when the user touches outside it.
                parent.popupWindow!!.isFocusable = true
                parent.popupWindow!!.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
                parent.popupWindow!!.showAsDropDown(data.viewBinding.idTvChildOption)
            }
        } else {
            // Type 2 clears every row to "0" before the toggle, so only this row can keep a value;
            // types 1 and 3 only log.
            when (parent.childFormData.typeOfChildOption) {
                2 -> {
                    parent.run {
                        for (appModel in dataList) {
                            appModel.cOptionValue = "0"
                        }
                    }
                    Log.e(parent.logTag, "Single Selection")
                }
                1 -> Log.e(parent.logTag, "Multiple Selection")
                3 -> Log.e(parent.logTag, "DropDown Selection")
            }
            val selectedItem: TrackerChildOptionModel
            // Toggle: a selected option is cleared to "0", otherwise it takes its title as value
            if (de.element) {
                de.element = false
                selectedItem = parent.dataList[position]
                selectedItem.cOptionValue = "0"
            } else {
                // For example, an unselected row titled "Fever" becomes selected with cOptionValue
                // "Fever"; the next click sets it back to "0".
                de.element = true
                selectedItem = parent.dataList[position]
                selectedItem.cOptionValue = parent.dataList[position].title
            }
            // The listener receives the list after the update, along with the parent's
            // baseOptionPos.
            parent.childListener
                .onChildOption(parent.dataList, position, parent.baseOptionPos)
            parent.notifyDataSetChanged()
        }

    }
}
