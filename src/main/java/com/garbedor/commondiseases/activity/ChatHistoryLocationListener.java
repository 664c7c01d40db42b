/*
 * Receives a location task result for ChatHistoryActivity. Only a successful task with a non-null
 * location overwrites the activity's latitude and longitude; a failed task or a null result leaves
 * the previous values, initially 0.0, in place.
 */
package com.garbedor.commondiseases.activity;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class ChatHistoryLocationListener implements OnCompleteListener<Location> {
    public final ChatHistoryActivity activity;

    public ChatHistoryLocationListener(ChatHistoryActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onComplete(Task<Location> task) {
        Location loc = task.isSuccessful() ? task.getResult() : null;
        if(loc != null){
            Log.e("getLatitude",""+loc.getLatitude());
            Log.e("getLongitude",""+ loc.getLongitude());
            this.activity.longitude = loc.getLongitude();
            this.activity.latitude = loc.getLatitude();
        }
    }
}
