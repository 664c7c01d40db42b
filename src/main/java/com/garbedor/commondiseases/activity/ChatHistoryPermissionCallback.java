/*
 * Handles the permission step for the chat history screen. After a rationale dialog, a full grant
 * starts a last-known-location lookup and a user list request, while a denial toasts the denied
 * permissions.
 */
package com.garbedor.commondiseases.activity;

import android.annotation.SuppressLint;
import android.location.Location;
import android.widget.Toast;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.Utility;
import com.google.android.gms.tasks.Task;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class ChatHistoryPermissionCallback implements ExplainReasonCallbackWithBeforeParam, RequestCallback {

    public final ChatHistoryActivity activity;

    public ChatHistoryPermissionCallback(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> list, boolean b) {

        scope.showRequestReasonDialog(list,
                activity.getString(R.string.appp_name) + " needs following permissions to continue", "Allow");

    }

    @Override
    public void onResult(boolean b, List<String> list, List<String> list1) {
        if (b) {
            // The lint suppression stands because this branch runs only after the permissions were
            // granted at runtime, which lint cannot see.
            @SuppressLint("MissingPermission") Task<Location> task = activity.locationClient.getLastLocation();
            // The location task completes asynchronously, and the user request below starts
            // without waiting for it, so this code sets no order between
            // ChatHistoryLocationListener and ChatHistoryUsersCallback.
            task.addOnCompleteListener(new ChatHistoryLocationListener(activity));
            Utility.showProgress("Please Wait...",activity);
            ApiClient.user(activity, "10", new ChatHistoryUsersCallback(activity));
        } else {
            Toast.makeText(activity, "The following permissions are denied："
                            + list1,
                    Toast.LENGTH_SHORT).show();
        }
    }

}
