/*
 * Runs the permission step before AddStoryActivity picks images. PermissionX calls onExplainReason
 * to show a rationale built from the app name string, then onResult either opens the image picker
 * or toasts the denied permissions.
 */
package com.garbedor.commondiseases.activity;

import android.widget.Toast;

import com.garbedor.bp.R;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class AddStoryPermissionCallback implements ExplainReasonCallbackWithBeforeParam, RequestCallback {

    public final AddStoryActivity activity;

    public AddStoryPermissionCallback(AddStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean b) {
        // The boolean argument is ignored, so the same rationale text appears before the request
        // and after a denial.
        scope.showRequestReasonDialog(deniedList,
                activity.getString(R.string.appp_name) + " needs following permissions to continue", "Allow");
    }

    @Override
    public void onResult(boolean allGranted, List<String> list, List<String> deniedList) {
         AddStoryActivity context = activity;
        // True only when every requested permission was granted.
        if (allGranted) {
            context.showImagePicker();
        } else {
            Toast.makeText(context, "The following permissions are denied："
                            + deniedList,
                    Toast.LENGTH_SHORT).show();
        }
    }


}
