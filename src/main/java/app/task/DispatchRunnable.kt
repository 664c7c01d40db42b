package app.task

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface

import android.util.Log

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor

import app.dialog.ActivityEventListener
import app.dialog.MainNavigationListener

import com.garbedor.commondiseases.activity.MainActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.model.FieldIndex
import com.google.firebase.firestore.util.Assert
import com.google.firebase.firestore.util.Logger
import com.google.firebase.perf.config.DeviceCacheManager

class DispatchRunnable(val type: Int, val target: Any, val argument: Any?) : Runnable {
    /**
     * type picks the casts for target and argument; a mismatched pair fails with a
     * ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            }

            1 -> {
                val policy = target as FragmentStrictMode.Policy
                val violation = argument as Violation
                policy.listener.onViolation(violation)
            }

            2 -> {
                val fragmentName = target as String
                val violation = argument as Violation
                // The violation is logged first, then rethrown, so the thread running this fails.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }

            3 -> {
                val queue = target as DispatchQueue
                val work = argument as Runnable
                // offer returns false when the queue is full; throwing here keeps the work from
                // being dropped silently.
                if (!queue.queue.offer(work)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.drainQueue()
            }

            4 -> {
                val installer = target as ProfileInstallerInitializer
                val appContext = argument as Context
                ProfileInstallerInitializer.a(installer, appContext)
            }

            5 -> {
                val client = target as MultiInstanceInvalidationClient
                val tables = argument as Array<String>
                client.invalidationTracker.notifyObserversByTableNames(*tables)
            }

            6 -> {
                val command = target as Runnable
                val transactionQueue = argument as TransactionExecutor
                try {
                    command.run()
                } finally {
                    transactionQueue.scheduleNext()
                }
            }

            7 -> {
                val activity = target as MainActivity
                val reviewManager = argument as ReviewManager
                val reviewInfo: ReviewInfo? = activity.reviewInfo
                // The review flow starts only if reviewInfo was already obtained; otherwise
                // nothing happens.
                if (reviewInfo != null) {
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnFailureListener(MainNavigationListener(activity, 3))
                    flow.addOnCompleteListener(ActivityEventListener(activity, 1))
                }
            }

            8 -> {
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters
                // false tells the scheduler not to reschedule this job.
                service.jobFinished(params, false)
            }

            9 -> {
                val activity = target as Activity
                val runnable = argument as Runnable
                ActivityScope.a(activity, runnable)
            }

            10 -> {
                val fragmentActivity = target as FragmentActivity
                val runnable = argument as Runnable
                ActivityScope.b(fragmentActivity, runnable)
            }

            11 -> {
                val client = target as FirestoreClient
                val completionSource = argument as TaskCompletionSource<Void>
                (client.syncEngine).registerPendingWritesTask(completionSource)
            }

            12 -> {
                val client = target as FirestoreClient
                val indexes = argument as List<FieldIndex>
                client.localStore.configureFieldIndexes(indexes)
            }

            13 -> {
                val client = target as FirestoreClient
                val user = argument as User
                // Checks that the sync engine exists before the credential change is passed to it.
                if ((client.syncEngine) == null) {
                    Assert.hardAssert(false, "SyncEngine not yet initialized")
                }
                Logger.debug("FirestoreClient", "Credential changed. Current user: %s", user.uid)
                (client.syncEngine).handleCredentialChange(user)
            }

            else -> {
                val cacheManager = target as DeviceCacheManager
                val appContext = argument as Context?
                if ((cacheManager.sharedPref) == null && appContext != null) {
                    cacheManager.sharedPref =
                        appContext.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
        }
    }
}
