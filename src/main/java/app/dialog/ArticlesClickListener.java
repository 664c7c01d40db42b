package app.dialog;

import com.garbedor.commondiseases.activity.ArticlesActivity;

// Click handlers for ArticlesActivity; action 0 shows an interstitial ad, any other action reloads the articles
public final class ArticlesClickListener implements android.view.View.OnClickListener {
    public final int action; public final ArticlesActivity activity;
    public ArticlesClickListener(ArticlesActivity activity, int action) { this.activity = activity; this.action = action; }
    @Override public void onClick(android.view.View v) {
        switch (action) {
            case 0: com.garbedor.commondiseases.ads.InterstitialAdManager.INSTANCE.showAd(activity); break;
            // Without an adapter the click does nothing; otherwise the articles load again from
            // the current offset, not from zero.
            default: if (activity.articlesAdapter != null) activity.loadArticles(activity.offset, false); break;
        }
    }
}
