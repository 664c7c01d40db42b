/*
 * Handles clicks on the more-apps screen, with the index passed at construction choosing the
 * action. Index 0 opens the app's own Play Store page. Index 1 bumps a stored full-screen ad
 * counter and opens FeedbackActivity. Index 2 shows an interstitial ad. Any other value shares a
 * store link through the system chooser.
 */
package app.click;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.util.AppUtils;
import com.garbedor.commondiseases.MoreActivity.FeedbackActivity;
import com.garbedor.commondiseases.MoreActivity.MoreAppsActivity;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

public final class MoreAppsClickListener implements View.OnClickListener {
    public final int index;
    public final MoreAppsActivity activity;

    public MoreAppsClickListener(MoreAppsActivity moreAppsActivity, int i) {
        this.index = i;
        this.activity = moreAppsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        MoreAppsActivity moreAppsActivity = this.activity;
        switch (i) {
            case 0:
                StringBuilder sb = new StringBuilder();
                // The link is built from the running package name, so a build with a different
                // application id points at that id's listing.
                sb.append("https://play.google.com/store/apps/details?id=");
                sb.append(moreAppsActivity.getPackageName());
                Utility.navigateToAppPlayStore(moreAppsActivity, sb.toString());
                return;
            case 1:
                // The counter is read from shared preferences, cached in selectedPosition,
                // incremented and written back before the feedback screen opens. For example, a
                // stored 4 leaves the field at 5 and saves 5.
                moreAppsActivity.selectedPosition = SharedPrefManager.getInstance(moreAppsActivity).getFullScreenAdsCount("fullScreenAdsCount");
                StringBuilder countBuilder = new StringBuilder();
                countBuilder.append("AddCount");
                AppUtils.appendIntAndLog(countBuilder, moreAppsActivity.selectedPosition, "MoreAppsActivity");
                moreAppsActivity.selectedPosition++;
                Log.e("MoreAppsActivity", "AddCount ++ " + moreAppsActivity.selectedPosition);
                SharedPrefManager.getInstance(moreAppsActivity).setFullScreenAdsCount(moreAppsActivity.selectedPosition, "fullScreenAdsCount");
                moreAppsActivity.startActivity(new Intent(moreAppsActivity, FeedbackActivity.class));
                return;
            case 2:
                InterstitialAdManager.INSTANCE.showAd(moreAppsActivity);
                return;
            // Reached for any index other than 0, 1 and 2, negatives included.
            default:
                StringBuilder shareUrlBuilder = new StringBuilder();
                shareUrlBuilder.append("https://play.google.com/store/apps/details?id=");
                shareUrlBuilder.append(moreAppsActivity.getPackageName());
                String str = shareUrlBuilder.toString();
                StringBuilder logBuilder = new StringBuilder();
                logBuilder.append("--");
                logBuilder.append(str);
                Log.e("MoreAppsActivity", logBuilder.toString());
                // ACTION_SEND with text/plain offers the link to any text-sharing app. The URL
                // goes in both subject and body and is reused as the chooser title.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", str);
                intent.putExtra("android.intent.extra.TEXT", str);
                moreAppsActivity.startActivity(Intent.createChooser(intent, str));
                return;
        }
    }
}
