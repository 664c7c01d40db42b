/*
 * Fills several callback roles in one small object, with a type code chosen by the caller. It
 * covers PermissionX reason and settings dialogs, an empty permission result, the success of a
 * location settings check, and dismissal of an IOSDialog. Only onForwardToSettings reads the code
 * to pick its message, and even there only type 9 differs. The same instance can back several
 * hooks, as ButtonClickListener does with type 15 for the settings step.
 */
package app.dialog;

import android.util.Log;

import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogClickListener;
import com.garbedor.commondiseases.activity.AddPostActivity;
import com.garbedor.commondiseases.activity.AddStoryActivity;
import com.garbedor.commondiseases.activity.ChatHistoryActivity;
import com.garbedor.commondiseases.activity.EditProfileActivity;
import com.garbedor.commondiseases.activity.MainActivity;
import com.garbedor.commondiseases.activity.MapActivity;
import com.garbedor.commondiseases.activity.SignUpActivity;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class NotificationPermissionCallback implements ForwardToSettingsCallback, IOSDialogClickListener, ExplainReasonCallbackWithBeforeParam, RequestCallback, OnSuccessListener {
    /**
     * Caller-chosen code. In onForwardToSettings only 9 changes the text, and in onClick every
     * code dismisses the dialog the same way.
     */
    public final int type;

    public NotificationPermissionCallback(int i) {
        this.type = i;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // The argument is cast to LocationSettingsResponse, so another type throws
        // ClassCastException. Apart from that, the success is only logged under the MapActivity
        // tag.
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) obj;
        Log.e("MapActivity", "Done second");
    }

    @Override // com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam
    public final void onExplainReason(ExplainScope explainScope, List deniedList, boolean beforeRequest) {
        // The reason text is fixed for every type and always asks for notification permission,
        // with "Ok" as the button, whatever deniedList holds.
        explainScope.showRequestReasonDialog(deniedList, "Allow notification permission to stay updated with the latest news, updates and announcement", "Ok");
    }

    @Override // com.permissionx.guolindev.callback.ForwardToSettingsCallback
    public final void onForwardToSettings(ForwardScope forwardScope, List list) {
        switch (this.type) {
            case 0:
                // The listed types all show the same generic text with an "Allow" button, so
                // splitting them into cases changes nothing except for type 9.
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            case 1:
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            case 2: {
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            }
            case 4: {
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            }
            case 6: {
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            }
            case 7: {
                int editProfileCode = EditProfileActivity.defaultCode;
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            }
            case 9: {
                // Type 9 adds the stay-updated wording, matching the notification reason text in
                // onExplainReason.
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings to stay updated with the latest news", "Allow");
                return;
            }
            case 11: {
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            }
            case 14: {
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            }
            default: {
                // Codes not listed, such as 15 from the sign-up flow, also get the generic
                // message.
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            }
        }
    }

    /**
     * Empty, so a caller using this as its RequestCallback gets no action on either grant or
     * denial.
     */
    @Override // com.permissionx.guolindev.callback.RequestCallback
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
    }

    @Override // com.garbedor.commondiseases.IosDialog.IOSDialogClickListener
    public final void onClick(IOSDialog iOSDialog) {
        // Every branch dismisses the tapped dialog, so the type code does not change the outcome.
        switch (this.type) {
            case 3:
                iOSDialog.dismiss();
                return;
            case 5:
                iOSDialog.dismiss();
                return;
            case 13:
                iOSDialog.dismiss();
                return;
            default:
                iOSDialog.dismiss();
                return;
        }
    }
}
