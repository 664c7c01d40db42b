/*
 * Handles a click that steps TrackerActivity from one child form to the next, reading and writing
 * the activity's shared childIndex, currentIndex, trackerList, selectedChild and
 * childInfectionType. Before the index moves, a notes form (typeOfChildOption 4) has its typed
 * text stored in the matching childData entry of the current tracker's option at optionIndex. The
 * next form then gets either an option list through setChildAdapter or the notes field. Once the
 * index passes the last form, the child view closes and the base view returns. The two mode
 * branches mainly differ in that a non-zero mode first lets skipMatchedChildren move past forms
 * before the next one is shown.
 */
package app.tracker.childoption

import android.util.Log
import android.view.View
import com.garbedor.bp.R
import com.garbedor.commondiseases.utiTrackers.gone
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerChildDataModel
import com.garbedor.commondiseases.utiTrackers.view.TrackerActivity
import com.garbedor.commondiseases.utiTrackers.visible
import com.garbedor.commondiseases.utils.Utility

/**
 * optionIndex selects the base option whose childData receives stored notes. A mode of 0 shows
 * forms strictly in order, and any other value goes through skipMatchedChildren.
 */
class ChildOptionClickListener(
    val childModels: List<TrackerChildDataModel>?,
    val activity: TrackerActivity,
    val optionIndex: Int,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // When childModels is null or empty the click does nothing, so childIndex stays as
                // it is.
                if (childModels != null && childModels.size > 0) {
                    // Store the typed notes of the current child form
                    if ((childModels[activity.childIndex]).typeOfChildOption == 4) {
                        val edtString: String = activity.binding.idEdtNotes.text.toString()
                        activity.trackerList[activity.currentIndex].baseOptionData?.get(optionIndex)?.childData?.get(
                            activity.childIndex
                        )?.childOptionValue = edtString
                        Utility.hideKeyBoard(activity, activity.binding.idEdtNotes)
                    }

                    // Advancing the shared index is what moves the walk. With 3 child forms and
                    // childIndex 1, it becomes 2 and the third form is shown. From 2 it becomes 3,
                    // fails the size check, and the child view closes.
                    activity.childIndex += 1

                    if (activity.childIndex < childModels.size) {
                        val tag = "onChildOption childFormCount: ${activity.childIndex} : ${childModels.size}"
                        Log.e(activity.logTag, tag)

                        val formTitle = childModels[activity.childIndex]
                        activity.binding.idTvChildView.text = formTitle.title

                        // A form with options shows a list, and the done button appears only for
                        // types 1 and 3.
                        if ((formTitle.childOption?.isNotEmpty() == true)) {
                            if (formTitle.typeOfChildOption == 1 || formTitle.typeOfChildOption == 3)
                                activity.binding.idRlChildDone.visible()
                            else
                                activity.binding.idRlChildDone.gone()

                            activity.setChildAdapter(formTitle.childOption!!, optionIndex, formTitle)
                        } else {
                            // Without options the notes field replaces the list. Only type 4 gets
                            // a done button, relabelled with the finish string.
                            if (formTitle.typeOfChildOption == 4) {
                                activity.binding.idRlChildDone.visible()
                                activity.binding.idTvChildDone.text = activity.getString(R.string.finish)
                            } else {
                                activity.binding.idRlChildDone.gone()
                            }
                            activity.binding.idEdtNotes.visible()
                            activity.binding.idRvChildView.gone()
                        }
                    } else {
                        // All child forms done: return to the base view
                        activity.binding.idllChildView.gone()
                        // The bottom bar is shown here and hidden again below when the selected
                        // child's childViewType equals the current tracker's typeOfView. In that
                        // case save-and-return replaces the bottom, return-calendar and finish
                        // controls.
                        activity.binding.idllBaseView.visible()
                        activity.binding.idllBottomView.visible()
                        val selectedChild = activity.selectedChild
                        if (selectedChild != null && selectedChild.childViewType == activity.trackerList[activity.currentIndex].typeOfView) {
                            activity.binding.idllSaveReturn.visible()
                            activity.binding.idllBottomView.gone()
                            activity.binding.idllReturnCalendar.gone()
                            activity.binding.idllFinish.gone()
                        }
                        // childInfectionType is cleared so a later walk through child forms starts
                        // without the previous value.
                        activity.childInfectionType = ""
                    }
                }
            }
            else -> {
                if (childModels != null && childModels.size > 0) {
                    // Store the typed notes of the current child form
                    if ((childModels[activity.childIndex]).typeOfChildOption == 4) {
                        val edtString: String = activity.binding.idEdtNotes.text.toString()
                        Utility.hideKeyBoard(activity, activity.binding.idEdtNotes)
                        activity.trackerList[activity.currentIndex].baseOptionData?.get(optionIndex)?.childData?.get(
                            activity.childIndex
                        )?.childOptionValue = edtString
                    }

                    // The index moves here exactly as in mode 0, and the size check below decides
                    // between showing a form and closing.
                    activity.childIndex += 1

                    if (activity.childIndex < childModels.size) {
                        val tag = "onChildOption childFormCount: ${activity.childIndex} : ${childModels.size}"
                        Log.e(activity.logTag, tag)

                        var formTitle = childModels[activity.childIndex]
                        Log.e(activity.logTag, "onChildOption typeOfChildInfect: ${activity.childInfectionType}")
                        Log.e(activity.logTag, "onChildOption formTitle: ${formTitle.title}")

                        // skipMatchedChildren receives the freshly advanced form and may change
                        // activity.childIndex. The form is therefore fetched again on the next
                        // line instead of reusing formTitle.
                        activity.skipMatchedChildren(childModels, formTitle)

                        formTitle = childModels[activity.childIndex]
                        activity.binding.idTvChildView.text = formTitle.title

                        // From here the form is shown with the same rules as in mode 0, but for
                        // the form reached after skipping.
                        if ((formTitle.childOption?.isNotEmpty() == true)) {
                            if (formTitle.typeOfChildOption == 1 || formTitle.typeOfChildOption == 3)
                                activity.binding.idRlChildDone.visible()
                            else
                                activity.binding.idRlChildDone.gone()

                            activity.setChildAdapter(formTitle.childOption!!, optionIndex, formTitle)
                        } else {
                            if (formTitle.typeOfChildOption == 4) {
                                activity.binding.idRlChildDone.visible()
                                activity.binding.idTvChildDone.text = activity.getString(R.string.finish)
                            } else {
                                activity.binding.idRlChildDone.gone()
                            }
                            activity.binding.idEdtNotes.visible()
                            activity.binding.idRvChildView.gone()
                        }
                    } else {
                        // All child forms done: return to the base view
                        activity.binding.idllChildView.gone()
                        // These are the same closing steps as in mode 0, including the
                        // save-and-return swap when the view types match.
                        activity.binding.idllBaseView.visible()
                        activity.binding.idllBottomView.visible()
                        val selectedChild = activity.selectedChild
                        if (selectedChild != null && selectedChild.childViewType == activity.trackerList[activity.currentIndex].typeOfView) {
                            activity.binding.idllSaveReturn.visible()
                            activity.binding.idllBottomView.gone()
                            activity.binding.idllReturnCalendar.gone()
                            activity.binding.idllFinish.gone()
                        }
                        activity.childInfectionType = ""
                    }
                }
            }
        }
    }
}
