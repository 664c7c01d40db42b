/*
 * Handles two clicks on the edit-profile screen, chosen by caseId. Case 0 sends the edited profile
 * to the server together with the stored Firebase token. Any other value requests camera and
 * location permissions through PermissionX, plus storage permissions on older Android versions.
 * EditProfileResponseCallback receives the update result, and EditProfilePermissionCallback both
 * explains the request and receives the permission result.
 */
package com.garbedor.commondiseases.activity;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.permissionx.guolindev.PermissionX;

import app.dialog.EditProfilePermissionCallback;
import app.dialog.NotificationPermissionCallback;

import java.util.ArrayList;
import java.util.List;

public final class EditProfileClickListener implements View.OnClickListener {

    public final int caseId;
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0:
                // Without a Firebase token the click sends nothing and shows a message; the token is
                // read again on each click.
                activity.firebaseToken = SharedPrefManager.getInstance(activity).getStringPref("mFirebaseToken");
                if(activity.firebaseToken==null || activity.firebaseToken.length()==0){
                    Toast.makeText(activity.getApplicationContext(), "Unable to update right now, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                String strName = activity.nameEdit.getText().toString();
                String strMobNum = activity.mobileEdit.getText().toString();
                String strCountry = activity.countryText.getText().toString();
                String code = activity.mobileCodeText.getText().toString();
                String lastName = activity.lastNameEdit.getText().toString();
                String about = activity.aboutEdit.getText().toString();
                // The dial code and the number are joined with one space, so "+1" and "2345" give
                // "+1 2345".
                String fullNumber = code + " " + strMobNum;
                Utility.showProgress("Please Wait..", activity);
                // Arguments follow the ApiClient.editProfile order, with longitude before
                // latitude. The activity's stored location and base64Image are sent as they stand,
                // and "10" is passed as a fixed value.
                ApiClient.editProfile(activity, activity.userId,
                        strName, strCountry, fullNumber, activity.longitude,
                        activity.latitude, activity.firebaseToken,lastName,activity.base64Image,"10",about,
                         new EditProfileResponseCallback(activity));
                break;

            default:
                List<String> permissions =  new  ArrayList<>();
                permissions.add(Manifest.permission.CAMERA);
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                // From Android 13 (TIRAMISU) the broad storage permissions are no longer granted
                // to apps, so they are requested only below that version.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                // explainReasonBeforeRequest shows the rationale before the system prompt. Two
                // separate EditProfilePermissionCallback instances serve the explain step and the
                // result step.
                PermissionX.init(activity)
                        .permissions(permissions)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason(new EditProfilePermissionCallback( activity))

                        .onForwardToSettings(new NotificationPermissionCallback( 7))
                        .request(new EditProfilePermissionCallback(activity));


                break;
        }
    }

}
