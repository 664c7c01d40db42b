/*
 * Click handler for the rows of MoreFragment's menu, with one instance per row and the row chosen
 * by action. Some rows write the fragment's selectedIndex and then call launchSelectedActivity,
 * always in that order. Other rows start an activity directly, open a confirmation dialog for
 * logout, account deletion or the disclaimer, request notification permission, open the system
 * notification settings, or share the store link.
 */
package com.garbedor.commondiseases.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.IosDialog.IOSDialogBuilder;
import com.garbedor.commondiseases.MoreActivity.FeedbackActivity;
import com.garbedor.commondiseases.MoreActivity.MoreAppsActivity;
import com.garbedor.commondiseases.activity.ArticlesActivity;
import com.garbedor.commondiseases.activity.MapActivity;
import com.permissionx.guolindev.PermissionX;
import predicates.MultiTypeCallback;

/**
 * One listener class serves every More menu row, and action picks the row. Actions 1 to 9 map to
 * selectedIndex 5 to 13 (action + 4), and 21 and 22 to 14 and 15. Any action outside 0 to 19, 21
 * and 22 falls through to selectedIndex 4.
 */
public final class MoreMenuClickListener implements View.OnClickListener {
    /**
     * Set once per row. Values 0 to 19, 21 and 22 each have their own branch in onClick.
     */
    public final int action;
    public final MoreFragment fragment;

    public MoreMenuClickListener(MoreFragment moreFragment, int i) {
        this.action = i;
        this.fragment = moreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        MoreFragment moreFragment = this.fragment;
        switch (i) {
            case 0:
                // Row 0 opens ArticlesActivity directly and leaves selectedIndex unchanged.
                moreFragment.startActivity(new Intent(moreFragment.getActivity(), ArticlesActivity.class));
                return;
            case 1:
                moreFragment.selectedIndex = 5;
                moreFragment.launchSelectedActivity();
                return;
            case 2:
                moreFragment.selectedIndex = 6;
                moreFragment.launchSelectedActivity();
                return;
            case 3:
                moreFragment.selectedIndex = 7;
                moreFragment.launchSelectedActivity();
                return;
            case 4:
                moreFragment.selectedIndex = 8;
                moreFragment.launchSelectedActivity();
                return;
            case 5:
                moreFragment.selectedIndex = 9;
                moreFragment.launchSelectedActivity();
                return;
            case 6:
                moreFragment.selectedIndex = 10;
                moreFragment.launchSelectedActivity();
                return;
            case 7:
                moreFragment.selectedIndex = 11;
                moreFragment.launchSelectedActivity();
                return;
            case 8:
                moreFragment.selectedIndex = 12;
                moreFragment.launchSelectedActivity();
                return;
            case 9:
                moreFragment.selectedIndex = 13;
                moreFragment.launchSelectedActivity();
                return;
            case 10:
                AlertDialog.Builder builder = new AlertDialog.Builder(moreFragment.getActivity());
                // Because setCancelable(false) is set, only Yes or No closes this dialog. Yes runs
                // the full logout in LogoutClickListener, and No only cancels.
                builder.setMessage("Are you sure you want to logout?").setCancelable(false).setPositiveButton("Yes", new LogoutClickListener(moreFragment)).setNegativeButton("No", new CancelClickListener());
                AlertDialog create = builder.create();
                // The window exists once create() has run, so the enter and exit animation can be
                // set before show().
                create.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                create.show();
                // getButton returns null until the dialog is shown, so the negative and positive
                // buttons are recolored only after show(). themeColor must be a string
                // Color.parseColor accepts, or this throws.
                create.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorStateList.valueOf(Color.parseColor(moreFragment.themeColor)));
                create.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorStateList.valueOf(Color.parseColor(moreFragment.themeColor)));
                return;
            case 11:
                moreFragment.startActivity(new Intent(moreFragment.getActivity(), MapActivity.class));
                return;
            case 12:
                // userId must be non-null here, because equalsIgnoreCase is called on it. A value
                // of "0" makes this row do nothing.
                if (moreFragment.userId.equalsIgnoreCase("0")) {
                    return;
                }
                // This dialog can also be dismissed by tapping outside it (setCancelable(true)).
                // Only Yes hands on to IndexedFragmentRefreshListener with index 2.
                new IOSDialogBuilder(moreFragment.getActivity()).setTitle((String) moreFragment.getResources().getText(R.string.appp_name)).setSubtitle((String) moreFragment.getResources().getText(R.string.delete_account_info)).setBoldPositiveLabel(true).setCancelable(true).setPositiveListener("Yes", new IndexedFragmentRefreshListener(2, moreFragment)).setNegativeListener("Cancel", new MultiTypeCallback(3)).build().show();
                return;
            case 13:
                // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) on,
                // so on older versions this row does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionX.init(moreFragment.getActivity()).permissions("android.permission.POST_NOTIFICATIONS").explainReasonBeforeRequest().onExplainRequestReason(new MultiTypeCallback(4)).onForwardToSettings(new MultiTypeCallback(5)).request(new MultiTypeCallback(6));
                    return;
                } else {
                    return;
                }
            case 14:
                // Rows 14, 15 and 16 set selectedIndex to 3, 2 and 1, outside the action + 4
                // pattern. Rows 15 and 16 set it but then start their activity directly, without
                // calling launchSelectedActivity.
                moreFragment.selectedIndex = 3;
                moreFragment.launchSelectedActivity();
                return;
            case 15:
                moreFragment.selectedIndex = 2;
                moreFragment.startActivity(new Intent(moreFragment.getActivity(), MoreAppsActivity.class));
                return;
            case 16:
                moreFragment.selectedIndex = 1;
                moreFragment.startActivity(new Intent(moreFragment.getActivity(), FeedbackActivity.class));
                return;
            case 17:
                // The disclaimer text is written inline rather than taken from a string resource,
                // and the OK button uses the fragment's themeColor.
                new IOSDialogBuilder(moreFragment.getContext()).setTitle((String) moreFragment.getResources().getText(R.string.appp_name)).setSubtitle("Any medical information published on this app is not intended as a substitute for informed medical advice and you should not take any action before consulting with a healthcare professional. We are working hard on making this app useful for the people who needs it. Please feel free to review and email us for any questions/suggestions/complications.").setBoldPositiveLabel(true).setCancelable(true).setPositiveButtonColor(moreFragment.themeColor).setPositiveListener("OK", new DisclaimerOkClickListener()).build().show();
                return;
            case 18:
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The package name is sent under both the "app_package" key and the platform's
                // EXTRA_APP_PACKAGE key, together with the app uid, so the settings screen can
                // find the app under either key.
                intent.putExtra("app_package", moreFragment.getContext().getPackageName());
                intent.putExtra("app_uid", moreFragment.getContext().getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", moreFragment.getContext().getPackageName());
                moreFragment.startActivity(intent);
                return;
            case 19:
                // The Play Store page URL is built from this app's package name and is used as the
                // subject, the text and the chooser title.
                String str = "https://play.google.com/store/apps/details?id=" + moreFragment.getActivity().getPackageName();
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.SUBJECT", str);
                intent2.putExtra("android.intent.extra.TEXT", str);
                moreFragment.startActivity(Intent.createChooser(intent2, str));
                return;
            case 21:
                moreFragment.selectedIndex = 14;
                moreFragment.launchSelectedActivity();
                return;
            case 22:
                moreFragment.selectedIndex = 15;
                moreFragment.launchSelectedActivity();
                return;
            default:
                moreFragment.selectedIndex = 4;
                moreFragment.launchSelectedActivity();
                return;
        }
    }
}
