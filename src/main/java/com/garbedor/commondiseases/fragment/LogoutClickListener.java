/*
 * Positive-button handler for the logout confirmation dialog. It closes the dialog, signs out of
 * Firebase Auth, clears the locally stored session through SharedPrefManager, shows a short toast,
 * and then opens LoginActivity with the extra "back" set to "1".
 */
package com.garbedor.commondiseases.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.garbedor.commondiseases.activity.LoginActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.firebase.auth.FirebaseAuth;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final MoreFragment fragment;

    public LogoutClickListener(MoreFragment moreFragment) {
        this.fragment = moreFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MoreFragment moreFragment = this.fragment;
        dialogInterface.cancel();
        // Both sign-outs finish before the login screen is launched. The Firebase session and the
        // stored session are cleared in the same click.
        FirebaseAuth.getInstance().signOut();
        SharedPrefManager.getInstance(moreFragment.getActivity()).logout();
        Toast.makeText(moreFragment.getContext(), "Logout Successfully", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(moreFragment.getActivity(), LoginActivity.class);
        intent.putExtra("back", "1");
        moreFragment.startActivity(intent);
    }
}
