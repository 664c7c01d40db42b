/*
 * Shows a modal message box with an optional title, an optional theme-coloured title background, a
 * confirm button and an optional cancel button, then reports the user's choice through
 * CommonInfoHandler. The constructors only store the texts. onSaveInstanceState and onCreate carry
 * those texts across recreation, which goes through the no-argument constructor. onAttach falls
 * back to the host context as handler when none was passed in. onCreateView binds the stored texts
 * to the layout, and onClick dismisses the dialog before calling the handler with true or false.
 */
package com.garbedor.commondiseases.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garbedor.bp.R

class CommonDialog : DialogFragment, View.OnClickListener {
    var infoTitle: String? = null
    var cancelBtnTxt: String? = null
    var themeColor: String? = null
    lateinit var infoMessage: String
    lateinit var buttonText: String
    /**
     * Not saved in the bundle, so after recreation only onAttach sets it again; if the host
     * context does not implement CommonInfoHandler it stays null and clicks just dismiss.
     */
    var responseHandler: CommonInfoHandler? = null

    constructor(message: String, buttonText: String) : super() {
        infoMessage = message
        this.buttonText = buttonText
    }

    constructor(message: String, buttonText: String, responseHandler: CommonInfoHandler) : super() {
        infoMessage = message
        this.buttonText = buttonText
        this.responseHandler = responseHandler
    }

    constructor(infoTitle: String, message: String, buttonText: String, cancelBtnTxt: String?) : super() {
        this.infoTitle = infoTitle
        infoMessage = message
        this.buttonText = buttonText
        this.cancelBtnTxt = cancelBtnTxt
    }

    constructor(infoTitle: String, message: String, buttonText: String, cancelBtnTxt: String?,
                themeColor: String?, responseHandler: CommonInfoHandler) : super() {
        this.infoTitle = infoTitle
        infoMessage = message
        this.buttonText = buttonText
        this.cancelBtnTxt = cancelBtnTxt
        this.themeColor = themeColor
        this.responseHandler = responseHandler
    }

    /**
     * Used by the fragment framework on recreation; all texts then come back from the saved bundle
     * in onCreate.
     */
    constructor() : super()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            infoTitle = savedInstanceState.getString("infoTitle")
            cancelBtnTxt = savedInstanceState.getString("cancelBtnTxt")
            themeColor = savedInstanceState.getString("themeColor")
            // A missing key becomes an empty string, so both lateinit fields are set once a bundle
            // is read.
            infoMessage = savedInstanceState.getString("infoMessage") ?: ""
            buttonText = savedInstanceState.getString("buttonText") ?: ""
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (responseHandler == null && context is CommonInfoHandler) responseHandler = context
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("infoTitle", infoTitle)
        outState.putString("cancelBtnTxt", cancelBtnTxt)
        outState.putString("themeColor", themeColor)
        outState.putString("infoMessage", infoMessage)
        outState.putString("buttonText", buttonText)
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvCancel -> {
                dismiss()
                responseHandler?.handleInfoResponse(false)
            }
            R.id.tvInfo -> {
                dismiss()
                responseHandler?.handleInfoResponse(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_info, container, false)
        // A transparent window background means only the inflated layout is drawn, while the dim
        // flag at 0.5 half-darkens the screen behind it.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog!!.window!!.setDimAmount(0.5f)
        val tvInfo = root.findViewById<TextView>(R.id.tvInfo)
        var tvCancel = root.findViewById<TextView>(R.id.tvCancel)

        // The title view keeps whatever the layout gives it unless infoTitle is non-empty, and the
        // theme colour is only applied together with a title.
        if (infoTitle != null && infoTitle!!.isNotEmpty()) {
            root.findViewById<TextView>(R.id.tvTitle).text = infoTitle

            if (themeColor != null && themeColor!!.isNotEmpty()) {
                // parseColor accepts strings such as #RRGGBB or a colour name and throws
                // IllegalArgumentException for anything else.
                root.findViewById<TextView>(R.id.tvTitle).setBackgroundColor(Color.parseColor(themeColor))
            }
        }

        (root.findViewById<View>(R.id.tvMessage) as TextView).text = infoMessage
        (root.findViewById<View>(R.id.tvInfo) as TextView).text = buttonText
        (root.findViewById<View>(R.id.tvCancel) as TextView).text = cancelBtnTxt

        tvInfo.setOnClickListener { onClick(it) }
        tvCancel.setOnClickListener { onClick(it) }

        // A null or empty cancel text hides the cancel button, so the dialog then offers only the
        // confirm choice.
        if (cancelBtnTxt != null && cancelBtnTxt!!.isNotEmpty()) {
            tvCancel.visibility = View.VISIBLE
        } else {
            tvCancel.visibility = View.GONE
        }

        return root
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw; any IllegalStateException that still escapes is only logged.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("IllegalStateException", "IllegalStateException " + e.message)
        }
    }

    /**
     * Receives true for the confirm button and false for the cancel button.
     */
    interface CommonInfoHandler {
        fun handleInfoResponse(response: Boolean)
    }


    companion object {

        const val defaultValue = 0
    }
}
