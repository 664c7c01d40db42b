package app.dialog;

import com.garbedor.commondiseases.activity.ChatHistoryActivity;
import com.garbedor.commondiseases.activity.MapActivity;

// Click handlers for MapActivity; action 0 opens the chat history, any other action shows an interstitial ad
public final class MapActivityClickListener implements android.view.View.OnClickListener {
    public final MapActivity activity; public final int action;
    public MapActivityClickListener(MapActivity activity, int action) { this.activity = activity; this.action = action; }
    @Override public void onClick(android.view.View v) {
        switch (action) {
            // Opens ChatHistoryActivity on top of MapActivity without finishing it, so back
            // returns to the map.
            case 0: activity.startActivity(new android.content.Intent(activity, ChatHistoryActivity.class)); break;
            default: com.garbedor.commondiseases.ads.InterstitialAdManager.INSTANCE.showAd(activity); break;
        }
    }
}
