package app.dialog;

import com.garbedor.commondiseases.activity.OthersInfoActivity;

// Click handlers for OthersInfoActivity; action 0 shows an interstitial ad, any other action reloads from the first page
public final class OthersInfoClickListener implements android.view.View.OnClickListener {
    public final OthersInfoActivity activity; public final int action;
    public OthersInfoClickListener(OthersInfoActivity activity, int action) { this.activity = activity; this.action = action; }
    @Override public void onClick(android.view.View v) {
        switch (action) {
            case 0: com.garbedor.commondiseases.ads.InterstitialAdManager.INSTANCE.showAd(activity); break;
            // The page resets to 1 even without an adapter; the page number is passed to
            // loadArticles as a string.
            default: activity.currentPage = 1; if (activity.articlesAdapter != null) { activity.loadArticles(String.valueOf(1), false); } break;
        }
    }
}
