/*
 * Builds the "more" menu screen. onCreateView inflates the layout, finds each menu row and hides
 * the rows that are never shown, then wires most rows through AppUtils.bindClickListener with an
 * index; delete account instead gets MoreMenuClickListener with 12. onResume re-reads userId each
 * time and shows login-only rows unless it is "0". launchSelectedActivity depends on selectedIndex
 * being set before it runs; it bumps a stored full-screen ads counter and opens the screen for
 * that index. The delete-account flow reads userId and firebaseAuth directly from this fragment.
 */
package com.garbedor.commondiseases.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.MoreActivity.FeedbackActivity;
import com.garbedor.commondiseases.MoreActivity.MoreAppsActivity;
import com.garbedor.commondiseases.MoreActivity.NewsActivity;
import com.garbedor.commondiseases.activity.ChangePasswordActivity;
import com.garbedor.commondiseases.activity.ChatHistoryActivity;
import com.garbedor.commondiseases.activity.DoctorAlldataActivity;
import com.garbedor.commondiseases.activity.LoginActivity;
import com.garbedor.commondiseases.activity.NotesListActivity;
import com.garbedor.commondiseases.activity.OthersInfoActivity;
import com.garbedor.commondiseases.activity.PostActivity;
import com.garbedor.commondiseases.activity.ProfileActivity;
import com.garbedor.commondiseases.activity.StoryMainActivity;
import com.garbedor.commondiseases.utiTrackers.dataModel.TrackerEventModel;
import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker;
import com.garbedor.commondiseases.utiTrackers.view.TrackerActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.firebase.auth.FirebaseAuth;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executors;

public class MoreFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;
    public View rootView;
    /**
     * Read by DeleteAccountResponseCallback to delete the current Firebase user after the server
     * confirms.
     */
    public FirebaseAuth firebaseAuth;

    public LinearLayout logoutLayout, articleLayout, usersLayout, deleteAccountLayout, profileLayout, storiesLayout, moreAppsLayout,
            newsLayout, feedbackLayout, disclaimerLayout, settingLayout, shareLayout, chatHistoryLayout, notesLayout,
            changePasswordLayout, postLayout, foodMedicineLayout, toxinsLayout, mineralsLayout, meditationsLayout, allowNotificationLayout,
            doctorsLayout, trackerLayout;

    public TextView versionText;
    /**
     * userId is "0" when no user is signed in; every login check here compares against that value.
     * It is also the id that the delete-account request sends.
     */
    public String versionName, userId, themeColor;
    /**
     * Working copy of the stored full-screen ads counter, refreshed from SharedPrefManager on each
     * launch.
     */
    public int adCount = 0;
    /**
     * -1 matches no case in launchSelectedActivity, so no screen opens until a valid index is set.
     */
    public int selectedIndex = -1;

    public MoreFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_more, container, false);
        firebaseAuth = FirebaseAuth.getInstance();

        logoutLayout = rootView.findViewById(R.id.llLogout);
        articleLayout = rootView.findViewById(R.id.llArticle);
        usersLayout = rootView.findViewById(R.id.llUsers);
        deleteAccountLayout = rootView.findViewById(R.id.llDeleteAccount);
        profileLayout = rootView.findViewById(R.id.llProfile);
        storiesLayout = rootView.findViewById(R.id.llStories);
        moreAppsLayout = rootView.findViewById(R.id.llMoreApps);
        newsLayout = rootView.findViewById(R.id.llNews);
        feedbackLayout = rootView.findViewById(R.id.llFeedback);
        disclaimerLayout = rootView.findViewById(R.id.llDisclaimer);
        settingLayout = rootView.findViewById(R.id.llSetting);
        shareLayout = rootView.findViewById(R.id.llShare);
        chatHistoryLayout = rootView.findViewById(R.id.llChatHistory);
        notesLayout = rootView.findViewById(R.id.llNotes);
        changePasswordLayout = rootView.findViewById(R.id.llChangePwd);
        postLayout = rootView.findViewById(R.id.llPost);
        foodMedicineLayout = rootView.findViewById(R.id.llFoodMedicine);
        toxinsLayout = rootView.findViewById(R.id.llToxins);
        mineralsLayout = rootView.findViewById(R.id.llMinerals);
        meditationsLayout = rootView.findViewById(R.id.llMeditations);
        doctorsLayout = rootView.findViewById(R.id.llDoctors);
        trackerLayout = rootView.findViewById(R.id.llTracker);
        versionText = rootView.findViewById(R.id.tvVersion);
        allowNotificationLayout = rootView.findViewById(R.id.idllAllowNoti);
        // These two rows are hidden from the start, so the listeners bound to them below never get
        // a tap.
        articleLayout.setVisibility(View.GONE);
        usersLayout.setVisibility(View.GONE);

        // POST_NOTIFICATIONS is a runtime permission only from Android 13. On older versions, the
        // row keeps the visibility set in the layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                allowNotificationLayout.setVisibility(View.VISIBLE);
            } else {
                allowNotificationLayout.setVisibility(View.GONE);
            }
        }

        userId = Utility.getUserId(getActivity());
        themeColor = Utility.getThemeColor(requireActivity());
        // If the package lookup fails, versionName stays null and the label reads "Version null".
        try {
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText("Version " + versionName);

        // The index tells the shared click handler which menu entry was tapped
        AppUtils.bindClickListener(this, 0, articleLayout);
        // These bind indices are a separate numbering from the selectedIndex cases. For example,
        // feedbackLayout is bound with 16, while FeedbackActivity is opened by case 1.
        AppUtils.bindClickListener(this, 11, usersLayout);
        AppUtils.bindClickListener(this, 13, allowNotificationLayout);
        AppUtils.bindClickListener(this, 14, newsLayout);
        AppUtils.bindClickListener(this, 15, moreAppsLayout);
        AppUtils.bindClickListener(this, 16, feedbackLayout);
        AppUtils.bindClickListener(this, 17, disclaimerLayout);
        AppUtils.bindClickListener(this, 18, settingLayout);
        AppUtils.bindClickListener(this, 19, shareLayout);
        AppUtils.bindClickListener(this, 20, storiesLayout);
        AppUtils.bindClickListener(this, 1, changePasswordLayout);
        AppUtils.bindClickListener(this, 2, chatHistoryLayout);
        AppUtils.bindClickListener(this, 3, notesLayout);
        AppUtils.bindClickListener(this, 4, profileLayout);
        AppUtils.bindClickListener(this, 5, postLayout);
        AppUtils.bindClickListener(this, 6, foodMedicineLayout);
        AppUtils.bindClickListener(this, 7, toxinsLayout);
        AppUtils.bindClickListener(this, 8, mineralsLayout);
        AppUtils.bindClickListener(this, 9, meditationsLayout);
        AppUtils.bindClickListener(this, 10, logoutLayout);
        AppUtils.bindClickListener(this, 21, doctorsLayout);
        AppUtils.bindClickListener(this, 22, trackerLayout);

        // This row is wired apart from the others, but onResume hides it on every resume, so it
        // cannot be tapped in this state.
        deleteAccountLayout.setOnClickListener(new MoreMenuClickListener(this, 12));
        // Keeps the soft keyboard closed while this menu is on screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reading userId again on every resume lets a login or logout done in another screen show
        // up here.
        userId = Utility.getUserId(getActivity());

        if (!userId.equalsIgnoreCase("0")) {
            profileLayout.setVisibility(View.VISIBLE);
            // Profile stays visible and chat history stays hidden in both branches; only logout
            // and change-password depend on the login state.
            chatHistoryLayout.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.VISIBLE);
            changePasswordLayout.setVisibility(View.VISIBLE);
        } else {
            profileLayout.setVisibility(View.VISIBLE);
            chatHistoryLayout.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.GONE);
        }
        deleteAccountLayout.setVisibility(View.GONE);
    }

    // Counts the screen opening for full-screen ads, then opens the screen chosen by selectedIndex
    public final void launchSelectedActivity() {
        // The counter is read, incremented, and written back before the screen opens. For example,
        // a stored 4 becomes 5. It is counted even when selectedIndex matches no case.
        adCount = SharedPrefManager.getInstance(getActivity()).getFullScreenAdsCount("fullScreenAdsCount");
        AppUtils.appendIntAndLog(new StringBuilder("AddCount"), adCount, "MoreFragment");
        adCount++;
        Log.e("MoreFragment", "AddCount ++ " + adCount);

        SharedPrefManager.getInstance(getActivity()).setFullScreenAdsCount(adCount, "fullScreenAdsCount");
        Intent intent = null;

        // Cases 1 to 15 each open one screen. Any other value, including the initial -1, leaves
        // intent null.
        switch (selectedIndex) {
            case 1:
                intent = new Intent(getActivity(), FeedbackActivity.class);
                break;

            case 2:
                intent = new Intent(getActivity(), MoreAppsActivity.class);
                break;

            case 3:
                intent = new Intent(getActivity(), NewsActivity.class);
                break;

            case 4:
                intent = new Intent(getActivity(), StoryMainActivity.class);
                break;

            case 5:
                intent = new Intent(getActivity(), ChangePasswordActivity.class);
                break;

            case 6:
                intent = new Intent(getActivity(), ChatHistoryActivity.class);
                break;

            case 7:
                intent = new Intent(getActivity(), NotesListActivity.class);
                break;

            case 8:
                // A signed-out user ("0") is sent to LoginActivity with back set to "1" instead of
                // the profile.
                if (userId.equalsIgnoreCase("0")) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("back", "1");
                } else {
                    intent = new Intent(getActivity(), ProfileActivity.class);
                }
                break;

            case 9:
                intent = new Intent(getActivity(), PostActivity.class);
                break;

            case 10:
                // Cases 10 to 13 share OthersInfoActivity and differ only in the "For" extra,
                // which names the topic.
                intent = new Intent(getActivity(), OthersInfoActivity.class);
                intent.putExtra("For", "Food As Medicine");
                break;

            case 11:
                intent = new Intent(getActivity(), OthersInfoActivity.class);
                intent.putExtra("For", "Toxins");
                break;

            case 12:
                intent = new Intent(getActivity(), OthersInfoActivity.class);
                intent.putExtra("For", "Minerals");
                break;

            case 13:
                intent = new Intent(getActivity(), OthersInfoActivity.class);
                intent.putExtra("For", "Meditations");
                break;

            case 14:
                intent = new Intent(getActivity(), DoctorAlldataActivity.class);
                break;

            case 15:
                // Today, in the tracker's dd/MM/yyyy. A day already saved under it opens as an
                // edit, so Finish keeps its answers; Room refuses the main thread.
                Intent tracker = new Intent(getActivity(), TrackerActivity.class);
                tracker.putExtra("date", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
                // The Activity is captured on the main thread, because requireActivity() throws
                // once the fragment is detached, and the background task may finish after that.
                Activity activity = requireActivity();
                // Each tap creates a new single-thread executor to run the database lookup.
                Executors.newSingleThreadExecutor().execute(() -> {
                    // The lookup key is the same dd/MM/yyyy string just stored in the extra.
                    Tracker saved = CommonDisease.getInstance().getTrackerDataRepo().getTracker(tracker.getStringExtra("date"));
                    if (saved != null) {
                        TrackerEventModel event = new TrackerEventModel();
                        event.setTrackerData(saved.getTrackerData());
                        tracker.putExtra("trackerData", event);
                    }
                    // Case 15 starts its own Intent back on the UI thread, so intent stays null
                    // and the check below skips it.
                    activity.runOnUiThread(() -> activity.startActivity(tracker));
                });
                break;
        }
        // A null intent, as with -1, an unmatched index, or case 15, means no screen is started
        // here.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
