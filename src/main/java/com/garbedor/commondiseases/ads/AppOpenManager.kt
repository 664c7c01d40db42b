/*
 * Manages one app open ad for the whole process. It registers for activity callbacks to track the
 * activity that last started or resumed, and for process ON_START events to count each time the
 * app comes to the foreground. Each ON_START increments a stored counter. Once the counter reaches
 * the stored threshold while the splash screen is in front, loadAd fetches an ad using the tracked
 * activity. showAdIfAvailable shows the cached ad, and dismissing it clears both the ad and the
 * counter. Every outcome goes through the static showAdCompleteListener, so the caller learns when
 * to proceed.
 */
package com.garbedor.commondiseases.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.garbedor.bp.R
import com.garbedor.commondiseases.CommonDisease
import com.garbedor.commondiseases.activity.SplashActivity
import com.garbedor.commondiseases.utils.SharedPrefManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class AppOpenManager(private val application: CommonDisease) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * The cached loaded ad, where null means none is ready. It is reset after dismissal or a
     * failed show, so the next call requests a fresh one.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * The activity seen last in onActivityStarted or onActivityResumed. Loading and showing use
     * this activity instead of the method arguments.
     */
    private var currentActivity: Activity? = null
    /**
     * Set only when the SDK reports the ad on screen, and reset on dismissal. While it is set, a
     * second show request returns early.
     */
    private var isShowingAd = false

    /**
     * Registration happens at construction, so the instance must exist before the first activity
     * starts for currentActivity and ON_START to be observed.
     */
    init {
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd(activity: Activity?) {
        Log.e(logTag, "loadedActivityName : " + activity!!.javaClass.simpleName)
        // An ad that is already cached skips the request and is reported as loaded again.
        if (appOpenAd != null) {
            Log.e(logTag, "Ad loadAds isAdAvailable")
            if (showAdCompleteListener != null) {
                showAdCompleteListener!!.onAdLoaded()
            }
            return
        }
        val request = AdRequest.Builder().build()
        // The load uses the tracked current activity, and the activity argument is only logged.
        // With no tracked activity, the listener is told the flow is complete so the caller is not
        // left waiting.
        if (currentActivity != null) {
            AppOpenAd.load(currentActivity!!, currentActivity!!.getString(R.string.appOpenId),
                    request,
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            Log.e(logTag, "Ad was loaded.")
                            this@AppOpenManager.appOpenAd = ad
                            Date().time
                            if (showAdCompleteListener != null) {
                                showAdCompleteListener!!.onAdLoaded()
                            }
                        }

                        // A load failure is reported as completion rather than as an error, which
                        // lets the caller move on without an ad.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.e(logTag, "onAdFailedToLoad :  " + loadAdError.message + " ")
                            if (showAdCompleteListener != null) {
                                showAdCompleteListener!!.onShowAdComplete()
                            }
                        }
                    })
        } else {
            Log.e(logTag, "Ad loadAds activity null")
            if (showAdCompleteListener != null) {
                showAdCompleteListener!!.onShowAdComplete()
            }
        }
    }

    /**
     * When no ad is cached, this starts a load and returns without showing. The listener then
     * receives onAdLoaded once the ad arrives.
     */
    fun showAdIfAvailable(activity: Activity) {
        if (isShowingAd) {
            Log.e(logTag, "The app open ad is already showing.")
            return
        }
        if (appOpenAd == null) {
            Log.e(logTag, "The app open ad is not ready yet.")
            loadAd(activity)
            return
        }
        Log.e(logTag, "Will show ad.")
        val fullScreenContentCallback: FullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false

                // Resets the foreground counter, so the next ad needs another run of ON_START
                // events up to the threshold.
                SharedPrefManager.getInstance(activity).clearFullScreenAdsCount("appOpenAdCount")

                Log.e(logTag, "onAdDismissedFullScreenContent")
                if (showAdCompleteListener != null) {
                    showAdCompleteListener!!.onShowAdComplete()
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e(logTag, "onAdFailedToShowFullScreenContent " + adError.message)
                appOpenAd = null
                if (showAdCompleteListener != null) {
                    showAdCompleteListener!!.onShowAdComplete()
                }
            }

            override fun onAdShowedFullScreenContent() {
                Log.e(logTag, "onAdShowedFullScreenContent")
                isShowingAd = true
            }
        }
        if (appOpenAd != null) {
            appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
        }
        // The ad is shown on the tracked activity, which may differ from the activity argument.
        if (currentActivity != null && appOpenAd != null) {
            Log.e(logTag, "Ad showing open app ad")
            appOpenAd!!.show(currentActivity!!)
        } else {
            Log.e(logTag, "Ad loadAds activity null or openAdRequest null")
            if (showAdCompleteListener != null) {
                showAdCompleteListener!!.onShowAdComplete()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Counts every process foreground entry and loads an ad only on the splash screen once the
     * count reaches the threshold. For example, a stored count of 2 with a threshold of 3 becomes
     * 3, which passes 3 >= 3. A stored count of 0 becomes 1 and logs "count is less".
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val addCount = SharedPrefManager.getInstance(application).getFullScreenAdsCount("appOpenAdCount")
        val AdsCount = SharedPrefManager.getInstance(application).getIntPref("appOpenAdViewCount")
        Log.e(logTag, "appOpenViewAdsCount $AdsCount")

        Log.e(logTag, "AddCount $addCount")
        val addCount2 = addCount + 1
        Log.e(logTag, "AddCount ++ $addCount2")
        SharedPrefManager.getInstance(application).setFullScreenAdsCount(addCount2, "appOpenAdCount")

        if (addCount2 >= AdsCount) {
            if (currentActivity != null) {
                Log.e(logTag, "Ad loaded onStart of app manager")
                if (currentActivity is SplashActivity) {
                    loadAd(currentActivity)
                    return
                } else {
                    Log.e(logTag, "ignore as user is not at splash screen")
                }
            } else {
                Log.e(logTag, "Ad loaded onStart of app manager failed")
            }
        } else {
            Log.e(logTag, "count is less")
        }
        // Every path that did not start a load ends here, so a splash screen is told to continue.
        // Other screens get no notification.
        if (currentActivity is SplashActivity) {
            if (showAdCompleteListener != null) {
                showAdCompleteListener!!.onShowAdComplete()
            }
        }
    }

    companion object {
        private val logTag = AppOpenManager::class.java.simpleName
        /**
         * Static, so it is shared across instances. Setting it again replaces the previous
         * listener, and while it is null every notification is skipped.
         */
        var showAdCompleteListener: OnShowAdCompleteListener? = null
        fun setOnShowAdCompleteListener(onShowAdCompleteListener: OnShowAdCompleteListener) {
            showAdCompleteListener = onShowAdCompleteListener
        }
    }
}
