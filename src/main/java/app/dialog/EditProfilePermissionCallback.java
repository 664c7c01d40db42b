/*
 * PermissionX callbacks for the profile photo permissions of EditProfileActivity. Before or during
 * the request they show a rationale dialog for the denied permissions. Once all are granted, the
 * result handler opens a chooser with three photo options. If any permission is denied, a toast
 * lists the denied ones instead.
 */
package app.dialog;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.EditProfileActivity;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class EditProfilePermissionCallback implements ExplainReasonCallbackWithBeforeParam, RequestCallback {
    public final EditProfileActivity activity;
    public EditProfilePermissionCallback(EditProfileActivity activity) { this.activity = activity; }

    @Override
    public void onExplainReason(ExplainScope scope, List deniedList, boolean beforeRequest) {
        EditProfileActivity editProfileActivity = this.activity;
        // The rationale dialog names the app through its string resource and uses "Allow" as the
        // confirm button label for the denied permissions.
        scope.showRequestReasonDialog(deniedList, editProfileActivity.getString(R.string.appp_name) + " needs following permissions to continue", "Allow");
    }

    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        EditProfileActivity editProfileActivity = this.activity;
        if (!allGranted) {
            StringBuilder sb = new StringBuilder();
            // The denied list is appended through its toString, so the toast reads like "The
            // following permissions are denied：[android.permission.CAMERA]".
            sb.append("The following permissions are denied：");
            sb.append(deniedList);
            Toast.makeText(editProfileActivity, sb.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        CharSequence[] charSequenceArr = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(editProfileActivity);
        builder.setTitle("Change Profile Photo!");
        // Item clicks go to ImagePickerDialogListener, which receives the same label array and
        // action 2.
        builder.setItems(charSequenceArr, new ImagePickerDialogListener(editProfileActivity, charSequenceArr, 2));
        builder.show();
    }
}
