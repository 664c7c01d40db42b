/*
 * Dispatches view clicks for several activities, with a type code chosen at construction deciding
 * both the action and the BaseActivity subclass the stored activity is cast to. Codes 0 and 1, and
 * any value outside 0 to 5, show an interstitial ad. Code 2 opens chat history, 3 opens profile
 * editing with the shown details, 4 starts a camera and storage permission request, and 5 reloads
 * stories from the first page.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.garbedor.commondiseases.activity.ArticleWebViewActivity;
import com.garbedor.commondiseases.activity.ChatHistoryActivity;
import com.garbedor.commondiseases.activity.EditProfileActivity;
import com.garbedor.commondiseases.activity.MainActivity;
import com.garbedor.commondiseases.activity.ProfileActivity;
import com.garbedor.commondiseases.activity.SignUpActivity;
import com.garbedor.commondiseases.activity.SignUpPermissionCallback;
import com.garbedor.commondiseases.activity.StoryMainActivity;
import com.garbedor.commondiseases.activity.ViewAllDataActivity;
import com.garbedor.commondiseases.adapter.StoriesAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Must match the stored activity's class; for example, type 3 paired with a MainActivity
     * throws ClassCastException on the first click.
     */
    public final int type;
    public final BaseActivity activity;

    public ButtonClickListener(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                ArticleWebViewActivity articleWebViewActivity = (ArticleWebViewActivity) baseActivity;
                InterstitialAdManager.INSTANCE.showAd(articleWebViewActivity);
                return;
            case 1:
                ChatHistoryActivity chatHistoryActivity = (ChatHistoryActivity) baseActivity;
                InterstitialAdManager.INSTANCE.showAd(chatHistoryActivity);
                return;
            case 2:
                Context context = (MainActivity) baseActivity;
                context.startActivity(new Intent(context, ChatHistoryActivity.class));
                return;
            case 3:
                ProfileActivity profileActivity = (ProfileActivity) baseActivity;
                // The edit screen gets first and last names from the fields onResume loads rather
                // than from the name text view.
                profileActivity.nameText.getText().toString();
                String mobile = profileActivity.phoneText.getText().toString();
                String country = profileActivity.countryText.getText().toString();
                String about = profileActivity.aboutText.getText().toString();
                // The extras carry the displayed phone, country and about text. The image extra is
                // a plain concatenation of baseUrl and profileImage, so baseUrl must already end
                // with any separator it needs.
                Intent intent = new Intent(profileActivity.getApplicationContext(), EditProfileActivity.class);
                intent.putExtra("name", profileActivity.firstName);
                intent.putExtra("Last", profileActivity.lastName);
                intent.putExtra("mobile", mobile);
                intent.putExtra("country", country);
                intent.putExtra("Image", profileActivity.baseUrl + profileActivity.profileImage);
                intent.putExtra("strAbout", about);
                profileActivity.startActivity(intent);
                return;
            case 4:
                SignUpActivity signUpActivity = (SignUpActivity) baseActivity;
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("android.permission.CAMERA");
                // Below API 33 storage read and write are requested along with the camera; from
                // API 33 on, only the camera is asked for.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                // Reasons are explained before the system prompt through SignUpPermissionCallback
                // type 2. Permissions sent to settings go through NotificationPermissionCallback
                // type 15, which takes its generic default message. The final outcome is reported
                // through SignUpPermissionCallback type 3.
                PermissionX.init(signUpActivity).permissions(arrayList).explainReasonBeforeRequest().onExplainRequestReason(new SignUpPermissionCallback(signUpActivity, 2)).onForwardToSettings(new NotificationPermissionCallback(15)).request(new SignUpPermissionCallback(signUpActivity, 3));
                return;
            case 5:
                StoryMainActivity storyMainActivity = (StoryMainActivity) baseActivity;
                // The page resets to 1 even when the adapter is null. Only with an adapter is the
                // list emptied and loadStories(false) called, so the reload starts from an empty
                // list and no stale stories remain.
                storyMainActivity.currentPage = 1;
                StoriesAdapter storiesAdapter = storyMainActivity.storiesAdapter;
                if (storiesAdapter != null) {
                    storiesAdapter.setStoriesModels(new ArrayList<>());
                    storyMainActivity.loadStories(false);
                    return;
                }
                return;
            default:
                // Any type outside 0 to 5 lands here, so the activity must be a
                // ViewAllDataActivity.
                ViewAllDataActivity viewAllDataActivity = (ViewAllDataActivity) baseActivity;
                int viewAllIndex = ViewAllDataActivity.defaultIndex;
                InterstitialAdManager.INSTANCE.showAd(viewAllDataActivity);
                return;
        }
    }
}
