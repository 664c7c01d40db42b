/*
 * Handles clicks with one listener whose behaviour is chosen by the integer action. target and
 * argument are cast inside each branch, so every listener must be built with the types its action
 * expects, or the click throws ClassCastException. Actions 0 and 1 open a photo dialog with a
 * zoomable image, and 2 opens a report dialog. Action 3 shows a numeric drop-down popup, and all
 * other values dismiss a permission rationale dialog and finish its chain task.
 */
package com.garbedor.commondiseases.adapter

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.garbedor.bp.R
import com.garbedor.commondiseases.databinding.DialogLayoutBinding
import com.garbedor.commondiseases.model.PostImageModel
import com.garbedor.commondiseases.utiTrackers.ReportDialog
import com.garbedor.commondiseases.utiTrackers.adapter.DropDownAdapter
import com.garbedor.commondiseases.utiTrackers.adapter.TrackerChildOptionAdapter
import com.garbedor.commondiseases.utiTrackers.room.entity.TrackerModel
import com.garbedor.commondiseases.utiTrackers.view.TrackerActivity
import com.github.chrisbanes.photoview.PhotoView
import com.permissionx.guolindev.dialog.RationaleDialog
import com.permissionx.guolindev.dialog.RationaleDialogFragment
import com.permissionx.guolindev.request.ChainTask

import kotlin.jvm.internal.Ref

/**
 * The casts happen only when the click arrives, so a wrong target or argument type goes unnoticed
 * until then.
 */
class ClickActionListener(
    val action: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when(action){
            0 -> {
                // Expects an ImagePostAdapter and a PostImageModel.
                val adapter = target as ImagePostAdapter
                val imageModel = argument as PostImageModel

                val context = adapter.context
                val referViewAdapter = Dialog(context)
                referViewAdapter.setContentView(R.layout.dialogphotoview)
                referViewAdapter.setCanceledOnTouchOutside(true)
                val imageDialog = referViewAdapter.findViewById<PhotoView>(com.garbedor.bp.R.id.imageView)

                // The URL is adapter.baseUrl joined directly to the image name. If the load fails,
                // app_logo is shown instead.
                Glide.with(context)
                    .load(adapter.baseUrl + imageModel.name)
                    .error(com.garbedor.bp.R.mipmap.app_logo)
                    .into(imageDialog)
                referViewAdapter.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                referViewAdapter.show()
            }

            1 -> {
                val adapter = target as NewsPhotosAdapter
                val imageName = argument as String?

                val context = adapter.context
                val referViewAdapter = Dialog(context)
                referViewAdapter.setContentView(R.layout.dialogphotoview)
                referViewAdapter.setCanceledOnTouchOutside(true)
                val imageDialog = referViewAdapter.findViewById<PhotoView>(com.garbedor.bp.R.id.imageView)

                // For a null or empty name nothing is loaded, but the dialog below is still shown.
                if (!imageName.isNullOrEmpty()) {
                    Glide.with(context)
                        .load(adapter.baseURL + imageName)
                        .placeholder(com.garbedor.bp.R.mipmap.user2)
                        .listener(PhotoLoadListener(adapter,imageDialog))
                        .into(imageDialog)
                }
                referViewAdapter.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
                referViewAdapter.show()
            }

            2 -> {
                val callback = target as TrackerChildOptionAdapter
                // The IntRef is read at click time, so the report dialog gets the position current
                // at that moment, not when the listener was made.
                val getCheckedPosition = argument as Ref.IntRef

                val checkedItemPosition = getCheckedPosition.element
                val context = callback.context
                // The report dialog is looked up by its tag first, and a new one is created only
                // if none is attached. This keeps repeated clicks from stacking copies.
                val rationaleDialogFragment: Fragment? = context.supportFragmentManager.findFragmentByTag(context.getString(com.garbedor.bp.R.string.report_dialog))
                if (rationaleDialogFragment == null) {
                    val tag = context.getString(com.garbedor.bp.R.string.report_dialog)
                    val rationaleContainerDialogFragment =
                        ReportDialog(
                            context,
                            checkedItemPosition,
                            tag
                        )
                    if (!rationaleContainerDialogFragment.isVisible) {
                        rationaleContainerDialogFragment.show(
                            context.supportFragmentManager,
                            context.getString(com.garbedor.bp.R.string.report_dialog)
                        )
                    }
                }
            }

            3 -> {
                val adapter = target as TrackerActivity
                val model = argument as TrackerModel

                val referViewAdapter = LayoutInflater.from(adapter)
                val popupBinding = DialogLayoutBinding.inflate(referViewAdapter, null, false)
                val dropDown = adapter.binding.idTvBaseDropDown
                // The popup is given the same width as the drop-down view.
                val halfWidth = dropDown.width
                val dropDownList = ArrayList<String>()
                // The inclusive range yields 50 entries, "0" through "49".
                for (i in 0..49) {
                    dropDownList.add(i.toString())
                }
                val dropDownAdapter = DropDownAdapter(
                    dropDownList,
                    adapter,
                    adapter.currentIndex
                )
                popupBinding.idRvProfile.adapter = dropDownAdapter
                // An item is preselected only when the model already holds a value.
                if (model.valueOfData != null) {
                    dropDownAdapter.selectedItem(model.valueOfData!!)
                }
                // The new popup is stored on the activity, replacing any earlier reference held
                // there.
                adapter.popupWindow = PopupWindow(
                    popupBinding.root, halfWidth, WindowManager.LayoutParams.WRAP_CONTENT
                )
                adapter.popupWindow!!.isFocusable = true
                adapter.popupWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                adapter.popupWindow!!.showAsDropDown(adapter.binding.idTvBaseDropDown)
            }

            // The dialog is dismissed first, and then the chain task is finished.
            4 -> {
                val dialogComp = target as RationaleDialogFragment
                val chainTask = argument as ChainTask
                dialogComp.dismiss()
                chainTask.finish()
            }

            else -> {
                // Any action other than 0 through 4 lands here, so target must be a
                // RationaleDialog and argument a ChainTask.
                val dialogComp = target as RationaleDialog
                val chainTask = argument as ChainTask
                dialogComp.dismiss()
                chainTask.finish()
            }
        }


    }
}
