/*
 * Drives the permission step before images are added to a post. PermissionX calls onExplainReason
 * to show a rationale dialog, then onResult either opens the image source dialog or toasts the
 * denied permissions. AddPostActivity is reached through the listener's activity field.
 */
package com.garbedor.commondiseases.activity;

import android.widget.Toast;

import com.garbedor.bp.R;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class AddPostPermissionCallback implements ExplainReasonCallbackWithBeforeParam, RequestCallback {

    public final AddImageClickListener listener;

    public AddPostPermissionCallback(AddImageClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String > deniedList, boolean b) {
        // The boolean argument is ignored, so the rationale dialog reads the same before the
        // request and after a denial.
        scope.showRequestReasonDialog(deniedList,
                listener.activity.getString(R.string.appp_name) + " needs following permissions to continue", "Allow");

    }

    @Override
    public void onResult(boolean b, List<String > list, List<String > list1) {
        AddPostActivity context = listener.activity;

        if (b) {
            context.showImageSourceDialog();
        } else {
            Toast.makeText(context, "The following permissions are denied："
                            + list1,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
