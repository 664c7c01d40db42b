/*
 * Runs one of several deferred actions chosen by an integer type, casting target and argument to
 * whatever that action needs. Type 0 hands a retrieved typeface to a font callback. Type 2 logs a
 * fragment strict-mode violation and rethrows it. Type 7 starts the in-app review flow with the
 * activity's stored review info. Any other type does nothing, and a wrong target or argument type
 * throws a ClassCastException.
 */
package app.task

import android.graphics.Typeface

import android.util.Log

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.Violation

import app.dialog.ActivityEventListener
import app.dialog.MainNavigationListener

import com.garbedor.commondiseases.activity.MainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

class DispatchRunnable(val type: Int, val target: Any, val argument: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            }

            2 -> {
                val fragmentName = target as String
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                // The violation leaves run as an exception, so it reaches whatever thread or
                // caller executes this runnable.
                throw violation
            }

            7 -> {
                val activity = target as MainActivity
                val reviewManager = argument as ReviewManager
                val reviewInfo: ReviewInfo? = activity.reviewInfo
                // Without stored review info, no flow starts and no listeners are attached.
                if (reviewInfo != null) {
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                    // Failure and completion are reported to separate listeners, both bound to the
                    // same activity.
                    flow.addOnFailureListener(MainNavigationListener(activity, 3))
                    // the listener is a raw OnCompleteListener, which Kotlin takes only through a cast
                    @Suppress("UNCHECKED_CAST")
                    flow.addOnCompleteListener(ActivityEventListener(activity, 1) as OnCompleteListener<Void>)
                }
            }
        }
    }
}
