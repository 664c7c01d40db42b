/*
 * Serves as both halves of a PermissionX request for AddPostActivity. When asked to explain, it
 * shows a reason dialog for the denied permissions. When the request ends, it either opens the
 * image source dialog or reports what was refused.
 */
package app.dialog;

import android.widget.Toast;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.AddPostActivity;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class AddPostPermissionCallback implements ExplainReasonCallbackWithBeforeParam, RequestCallback {
    public final AddPostActivity activity;

    public AddPostPermissionCallback(AddPostActivity addPostActivity) {
        this.activity = addPostActivity;
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam
    public final void onExplainReason(ExplainScope explainScope, List deniedList, boolean beforeRequest) {
        StringBuilder sb = new StringBuilder();
        // The reason text starts with the app name string resource, giving "<app name> needs
        // following permissions to continue" with an "Allow" button.
        sb.append(this.activity.getString(R.string.appp_name));
        sb.append(" needs following permissions to continue");
        explainScope.showRequestReasonDialog(deniedList, sb.toString(), "Allow");
    }

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        AddPostActivity addPostActivity = this.activity;
        // Only a full grant opens the image source dialog. If any permission is denied, a short
        // toast shows the denied list's string form, such as [android.permission.CAMERA], and
        // nothing opens.
        if (allGranted) {
            addPostActivity.showImageSourceDialog();
        } else {
            Toast.makeText(addPostActivity, "The following permissions are denied：" + deniedList, Toast.LENGTH_SHORT).show();
        }
    }
}
