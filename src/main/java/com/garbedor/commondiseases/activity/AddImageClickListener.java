/*
 * Builds the permission list on each tap and runs one PermissionX request. A rationale is shown
 * before asking, and denials that need the system settings go to NotificationPermissionCallback
 * with code 0. The rationale step and the final result each get their own
 * AddPostPermissionCallback instance, built around this listener.
 */
package com.garbedor.commondiseases.activity;

import android.Manifest;
import android.os.Build;
import android.view.View;

import app.dialog.NotificationPermissionCallback;

import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;

/**
 * Image-card click handler. It asks for camera permission, and below Android 13 for storage too,
 * before AddPostPermissionCallback continues.
 */
class AddImageClickListener implements View.OnClickListener {
    public final AddPostActivity activity;

    public AddImageClickListener(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        // On API 33 and above the list holds only CAMERA; below that it holds three permissions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        PermissionX.init(activity)
                .permissions(permissionList)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new AddPostPermissionCallback(this))
                .onForwardToSettings(new NotificationPermissionCallback(0))
                .request(new AddPostPermissionCallback(this));
    }
}
