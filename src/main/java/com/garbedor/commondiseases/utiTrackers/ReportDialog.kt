/*
 * Shows a urine sample report as a dialog, picking one of six layouts by an integer type. The
 * secondary constructor stores the type in the fragment's arguments, and the type getter reads it
 * back whenever the view is built. onCreateView inflates the binding, styles the window, then
 * switches on the type to show or hide sections and mark the sample value. show replaces the
 * standard commit so that opening the dialog late only logs instead of crashing.
 */
package com.garbedor.commondiseases.utiTrackers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garbedor.bp.R
import com.garbedor.commondiseases.databinding.ReportDialogBinding
import html.HtmlUtils

// The report's views are shown and hidden with plain calls
private fun visible(view: View) = view.visible()
private fun gone(view: View) = view.gone()

class ReportDialog() : DialogFragment() {

    // The type rides in the arguments, so the framework can make the dialog again after a rotation
    constructor(mContext: AppCompatActivity, typeOfReport: Int, infoDialogTAG: String) : this() {
        arguments = Bundle().apply { putInt("typeOfReport", typeOfReport) }
    }

    // Both getters read live from the fragment, so they throw if used before attach or without
    // arguments.
    private val mContext get() = requireContext()
    // A missing key yields 0, the same as NO_TYPE.
    private val typeOfReport get() = requireArguments().getInt("typeOfReport")

    private lateinit var binding: ReportDialogBinding

    companion object {
        /**
         * Matches no branch in onCreateView, so the dialog keeps the layout's default visibility
         * and text.
         */
        const val NO_TYPE = 0

        // Wraps every occurrence of the highlight in a yellow-background span
        fun highlightText(view: TextView, text: String, highlight: String) {
            // The replacement is a literal, case-sensitive match, and the result is parsed as
            // HTML. If the keyword is absent, the text shows with no highlight.
            view.setText(
                HtmlUtils.fromHtmlLegacy(
                    text.replace(
                        highlight,
                        "<span style='background:yellow;'>$highlight</span>"
                    )
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ReportDialogBinding.inflate(inflater, container, false)
        // The dialog already exists when onCreateView runs, so these calls reach its window. The
        // transparent background lets the layout's own shape show, and a dim amount of 0.5
        // half-darkens the screen behind.
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog!!.window!!.setDimAmount(0.5f)
        binding.idIvClose.setOnClickListener { dismiss() }
        // Types 1–3 highlight one dipstick cell, 4–5 highlight a phrase in the info text, and 6
        // shows the resistance table. Any other value leaves the layout as inflated.
        when (typeOfReport) {
            1 -> {
                visible(binding.idllDipstick)
                binding.idTvReportName.text = getString(R.string.sample_leukocyte_esterase)
                binding.idTvLeuSmall.setBackgroundColor(mContext.getColor(R.color.yellow))
            }
            2 -> {
                visible(binding.idllDipstick)
                binding.idTvReportName.text = getString(R.string.sample_blood_concentration)
                binding.idTvBloModerate.setBackgroundColor(mContext.getColor(R.color.yellow))
            }
            3 -> {
                visible(binding.idllDipstick)
                binding.idTvReportName.text = getString(R.string.sample_nitrite)
                binding.idTvNitPositive.setBackgroundColor(mContext.getColor(R.color.yellow))
            }

            4 -> {
                gone(binding.idllDipstick)
                visible(binding.idTvUriniteType)
                val info = getString(R.string.sample_bacteria_type_info)
                // Must match the string resource character for character, including the trailing
                // comma, or nothing is highlighted.
                val keyword = "Escherichia coli,"
                highlightText(binding.idTvUriniteType, info, keyword)
                binding.idTvReportName.text = getString(R.string.sample_bacteria_type)
            }
            5 -> {
                gone(binding.idllDipstick)
                visible(binding.idTvUriniteType)
                val info = getString(R.string.sample_colony_count_info)
                val keyword = "25,000\u201350,0000 colony forming units per ml"
                highlightText(binding.idTvUriniteType, info, keyword)
                binding.idTvReportName.text = getString(R.string.sample_colony_count)
            }
            6 -> {
                gone(binding.idllDipstick)
                gone(binding.idTvUriniteType)
                visible(binding.idTvAntiMicrobial)
                gone(binding.idTvComment)
                visible(binding.idllResistance)

                // These values are fixed text, not read from any resource.
                binding.idTvCefePimeValue.text = "S<=1"
                binding.idTvCeftriaxoneValue.text = "S<0.25"
                binding.idTvDocRptInfo.text = getString(R.string.doctors_report_info2)
                binding.idTvReportName.text = getString(R.string.sample_resistance)
            }
        }
        return binding.root
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Allowing state loss lets the dialog be added after the activity saved its state. The
            // transaction may then be dropped on restore.
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // Any IllegalStateException from building or committing the transaction is only
            // logged, so the dialog is simply not shown.
            Log.d("IllegalStateException", "IllegalStateException " + e.message)
        }
    }
}
