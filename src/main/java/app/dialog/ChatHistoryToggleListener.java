/*
 * Toggles the chat history screen between a map container and a user list. Action 0 shows the map
 * and hides both the recycler view and the list container, and any other action does the reverse.
 * Each click also swaps which of the two icons is visible.
 */
package app.dialog;

import com.garbedor.commondiseases.activity.ChatHistoryActivity;

// Switches ChatHistoryActivity between map view (action 0) and user list view (any other action)
public final class ChatHistoryToggleListener implements android.view.View.OnClickListener {
    public final ChatHistoryActivity activity; public final android.widget.ImageView iconFirst; public final android.widget.ImageView iconSecond; public final int action;
    public ChatHistoryToggleListener(ChatHistoryActivity activity, android.widget.ImageView iconFirst, android.widget.ImageView iconSecond, int action) { this.activity = activity; this.iconFirst = iconFirst; this.iconSecond = iconSecond; this.action = action; }
    @Override public void onClick(android.view.View v) {
        switch (action) {
            // Map mode hides iconFirst and shows iconSecond, and list mode sets the opposite, so
            // exactly one of the two icons is visible after either click.
            case 0: activity.mapContainer.setVisibility(android.view.View.VISIBLE); activity.userRecyclerView.setVisibility(android.view.View.GONE); iconFirst.setVisibility(android.view.View.GONE); iconSecond.setVisibility(android.view.View.VISIBLE); activity.userListContainer.setVisibility(android.view.View.GONE); break;
            default: activity.mapContainer.setVisibility(android.view.View.GONE); activity.userRecyclerView.setVisibility(android.view.View.VISIBLE); activity.userListContainer.setVisibility(android.view.View.VISIBLE); iconFirst.setVisibility(android.view.View.VISIBLE); iconSecond.setVisibility(android.view.View.GONE); break;
        }
    }
}
