/*
 * Small Activity, Context and View helpers: colour brightness for status bar icons, toasts,
 * keyboard hiding, activity launching, a connectivity check and visibility shortcuts.
 */
package com.garbedor.commondiseases.utiTrackers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

fun Activity.isColorDark(color: Int): Boolean {
    // Uses perceived-luma weights, and darkness is 1 minus brightness: black gives 1 (dark), white
    // gives 0, and mid grey 128,128,128 gives about 0.498, just short of dark.
    val darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
    return darkness >= 0.5
}

fun Activity.setStatusBarColor(color: Int) {
    val flags = window?.decorView?.systemUiVisibility
    flags?.let {
        // On a dark colour the light-status-bar flag is cleared so the icons draw light; on a
        // light colour it is set so they draw dark.
        window?.decorView?.systemUiVisibility = if (isColorDark(color)) it and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() else it or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    window?.statusBarColor = color
}

fun Context.toastInfo(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
fun Context. hideKeyboardFrom(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
fun TextView.setData(data: String) {
    text = data
}

/**
 * Because the default is 0, a plain call still uses startActivityForResult; only an explicit null
 * starts the activity without a result.
 */
fun Activity.startActivityCustom(intent: Intent, requestCode: Int? = 0) {
    if (requestCode != null) {
        startActivityForResult(intent, requestCode)
    } else {
        startActivity(intent)
    }
}

@SuppressLint("MissingPermission")
fun Context.isNetworkAvailable(): Boolean {
    val cm = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
    if (capabilities != null){
        when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                return true
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                return true
            }
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                return true
            }
        }
    }

    // Reached when capabilities are null or show none of the three transports; the older
    // NetworkInfo connection state then decides.
    return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
}



fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

fun View.invisible() {
    this.visibility = View.INVISIBLE
}
