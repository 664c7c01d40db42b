package app.dialog;

import com.garbedor.commondiseases.activity.NotesActivity;
import com.garbedor.commondiseases.activity.NotesListActivity;

// Click handlers for NotesListActivity; action 0 opens a new note, any other action shows an interstitial ad
public final class NotesListClickListener implements android.view.View.OnClickListener {
    public final NotesListActivity activity; public final int action;
    public NotesListClickListener(NotesListActivity activity, int action) { this.activity = activity; this.action = action; }
    @Override public void onClick(android.view.View v) {
        switch (action) {
            // NotesActivity is started with no extras, and NotesListActivity stays in the back
            // stack.
            case 0: activity.startActivity(new android.content.Intent(activity, NotesActivity.class)); break;
            default: com.garbedor.commondiseases.ads.InterstitialAdManager.INSTANCE.showAd(activity); break;
        }
    }
}
