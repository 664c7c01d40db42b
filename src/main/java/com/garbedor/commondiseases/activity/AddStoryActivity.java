/*
 * Builds the form for adding a new story or editing an existing one, with a swipeable pager of
 * images and a dot indicator. onCreate reads the stored user id and theme colour, binds the views,
 * then picks edit mode when the launching intent carries extras and add mode otherwise. The list
 * imageModels backs the pager adapter and is shared by every path that changes images: its first
 * entry is always a placeholder tile, server images follow in edit mode, and camera or gallery
 * picks are appended in onActivityResult. Going back may first show a full-screen ad, whose
 * callbacks registered in onResume then finish the back action.
 */
package com.garbedor.commondiseases.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.IosDialog.IOSDialogBuilder;
import com.garbedor.commondiseases.adapter.AddStoriesPhotoAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.model.ImageModel;
import com.garbedor.commondiseases.model.StoryImageListModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.firebase.firestore.FirebaseFirestore;
import com.permissionx.guolindev.PermissionX;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;

import okhttp3.MultipartBody;

import app.dialog.AddStoryPermissionCallback;
import app.dialog.ImagePickerDialogListener;
import app.dialog.NotificationPermissionCallback;

public class AddStoryActivity extends BaseActivity implements AddStoriesPhotoAdapter.OnItemClickListener {
    private final static int CAMERA_CAPTURE = 100, SELECT_FILE = 200;
    public EditText titleEditText, descriptionEditText;
    public CheckBox annoyanceCheckBox;
    public Button submitButton;
    /**
     * Replaced by the "image" extra in edit mode; after that it may be null.
     */
    public ArrayList<StoryImageListModel> storyImages = new ArrayList<>();
    public AddStoriesPhotoAdapter photoAdapter;
    public ViewPager imagePager;
    public ImageModel currentImage;
    public CardView imageCardView;
    public String userId,themeColor;
    public boolean fullScreenAdEnabled;
    public ArrayList<String> selectedImage = new ArrayList<>();
    /**
     * 1 in edit mode and 0 in add mode; deleting a server image through the confirmation dialog is
     * only offered when it is 1.
     */
    public int editMode = 0;
    public String storyId, annoyanceFlag, baseUrl;
    /**
     * Backs the pager adapter and is changed in place. Index 0 holds the placeholder; type "1"
     * marks stored server images and type "0" marks the placeholder and newly picked local images.
     */
    public final ArrayList<ImageModel> imageModels = new ArrayList<>();
    public MultipartBody.Part[] multiparts = null;
    public SpringDotsIndicator dotsIndicator;
    public String storyText;
    public View headerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_story);
        userId = SharedPrefManager.getInstance(this).getStringPref("id");
          themeColor=Utility.getThemeColor(this);
        FirebaseFirestore.getInstance();
        // The form views are always bound; a missing user id falls back to "0"
        if (userId == null || userId.length() == 0) {
            userId = "0";
        }
        annoyanceCheckBox = findViewById(R.id.cb_annoyance);
        ImageView ivInfo = findViewById(R.id.ivInfo);

        submitButton = findViewById(R.id.btnSubmit);
        imageCardView = findViewById(R.id.cvImageView);
        titleEditText = findViewById(R.id.etTitle);
        descriptionEditText = findViewById(R.id.etDescription);
        imagePager = findViewById(R.id.ivPost);
        dotsIndicator = findViewById(R.id.spring_dots_indicator);

        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // theme colour must be a colour string such as "#RRGGBB".
        submitButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        imageCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CAMERA is always requested; the two external storage permissions are added only
                // below Android 13, where they still apply.
                ArrayList<String> permissionsToRequest = new ArrayList<>();
                permissionsToRequest.add(Manifest.permission.CAMERA);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                PermissionX.init(AddStoryActivity.this)
                        .permissions(permissionsToRequest)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason(new AddStoryPermissionCallback(AddStoryActivity.this))
                        .onForwardToSettings(new NotificationPermissionCallback(1))
                        .request(new AddStoryPermissionCallback(AddStoryActivity.this));
            }
        });

        submitButton.setOnClickListener(new AddStoryClickListener(this, 0));
        //get extras
        Bundle extras = getIntent().getExtras();
        // Any extras switch the screen to edit mode and the "Edit Story" title, whatever keys they
        // hold.
        if (extras != null) {
            storyId = (String) extras.get("StoriesId");
            baseUrl = (String) extras.get("baseUrlStory");
            storyImages = (ArrayList<StoryImageListModel>) extras.getSerializable("image");
            String descripition = (String) extras.get("desc");
            String annoyance = (String) extras.get("annoyance");

            setupHeader("Edit Story");
            editMode = 1;
            if (annoyance != null && annoyance.length() > 0) {
                // "1" in any case checks the box, any other non-empty value clears it, and a null
                // or empty value leaves the layout default.
                annoyanceCheckBox.setChecked(annoyance.equalsIgnoreCase("1"));
            }
            currentImage = new ImageModel();
            // Example: two stored images give a list of three, with the placeholder at 0 and the
            // stored images at 1 and 2, each with type "1", no bitmap and fresh set to false.
            if (storyImages != null && storyImages.size() != 0) {
                currentImage.setImage("Test");
                currentImage.setType("0");

                imageModels.add(currentImage);
                for (int i = 0; i < storyImages.size(); i++) {
                    Log.e("AddStoryActivity", "story image " + storyImages.get(i).getName());
                    currentImage = new ImageModel();
                    currentImage.setImage(storyImages.get(i).getName());
                    currentImage.setFile(null);
                    currentImage.setType("1");
                    currentImage.setImageid(storyImages.get(i).getId());
                    currentImage.setFreshImage(false);
                    imageModels.add(currentImage);
                }
                // The adapter receives baseUrl together with the stored image names.
                photoAdapter = new AddStoriesPhotoAdapter(AddStoryActivity.this, imageModels, this.baseUrl);
                imagePager.setAdapter(photoAdapter);
                dotsIndicator.setViewPager(imagePager);
            } else {
                // With no stored images, edit mode shows the same single placeholder as add mode.
                initDefaultImage();
            }
            descriptionEditText.setText(descripition);
        } else {
            setupHeader("Add Story");
            editMode = 0;
            initDefaultImage();
        }
    }

    /**
     * Appends the placeholder to the existing list rather than clearing it, so it is called once,
     * before any other image is added.
     */
    public final void initDefaultImage() {
        currentImage = new ImageModel();
        currentImage.setImage("Test");
        currentImage.setType("0");

        imageModels.add(currentImage);
        photoAdapter = new AddStoriesPhotoAdapter(AddStoryActivity.this, imageModels, "");
        imagePager.setAdapter(photoAdapter);
        dotsIndicator.setViewPager(imagePager);
    }


    /**
     * Colours and titles the shared header, whose back arrow takes the same ad-aware path as the
     * system back button.
     */
    public final void setupHeader(String title) {
        headerView = findViewById(R.id.header);
        RelativeLayout relHeader = headerView.findViewById(R.id.rlHeader);
        relHeader.setBackgroundColor(Color.parseColor(themeColor));
        ImageView ivBack = headerView.findViewById(R.id.ivBack);


        TextView tvPage = headerView.findViewById(R.id.tvPage);
        tvPage.setText(title);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                onBackPressed();
            }
        });
    }


    /**
     * The adapter reports a tap with a closeFlag. 0 means the add tile, which asks for the same
     * permissions as the card click, with a different settings callback id.
     */
    @Override
    public void onItemClick(int position, int closeFlag, String imagePath) {
        if (closeFlag == 0) {


            ArrayList<String> permissionsToRequest = new ArrayList<>();
            permissionsToRequest.add(Manifest.permission.CAMERA);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            PermissionX.init(this)
                    .permissions(permissionsToRequest)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new AddStoryPermissionCallback(this))
                    .onForwardToSettings(new NotificationPermissionCallback(4))
                    .request(new AddStoryPermissionCallback(this));

        } else {
            // A null path removes the entry at once and rebuilds the adapter so the pager and dots
            // match the shorter list.
            if (imagePath == null) {
                imageModels.remove(position);
                photoAdapter = new AddStoriesPhotoAdapter(AddStoryActivity.this, imageModels, this.baseUrl);
                imagePager.setAdapter(photoAdapter);
                dotsIndicator.setViewPager(imagePager);


            } else {
                 // A non-null path only leads to a confirmation dialog in edit mode, and the
                 // handler is given the position and path; in add mode the tap does nothing here.
                 if (editMode == 1) {
                    new IOSDialogBuilder(this).setTitle(getString(R.string.appp_name))
                            .setSubtitle("Are you sure you want to delete this Image?")
                            .setBoldPositiveLabel(true)
                            .setCancelable(true).setNegativeListener("No", new NotificationPermissionCallback(5)).setPositiveListener("Yes", new DialogActionHandler(AddStoryActivity.this, position, 1, imagePath)).build()
                            .show();
                }
            }
        }
    }


    /**
     * The dialog listener receives the same three labels, so its handling depends on their order.
     */
    public final void showImagePicker() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(AddStoryActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new ImagePickerDialogListener(AddStoryActivity.this,items,1));
        builder.show();
    }

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The camera returns a small Bitmap in the "data" extra. Every path returned for it gets
        // that same bitmap and is added as a fresh type "0" image.
        if (requestCode == CAMERA_CAPTURE && resultCode == RESULT_OK) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {
                selectedImage = Utility.onCaptureImageResult(this, bitmap);
                for (int i = 0; i < selectedImage.size(); i++) {
                    String path = String.valueOf(selectedImage.get(i));
                    currentImage = new ImageModel();
                    currentImage.setImage(path);
                    currentImage.setFile(bitmap);

                    currentImage.setType("0");
                    currentImage.setFreshImage(true);

                    imageModels.add(currentImage);
                }
                photoAdapter.notifyDataSetChanged();

            } else {
                return;
            }
        }
        // Gallery picks are decoded one by one; example: with three paths where the second fails,
        // the first is kept, a toast is shown, and the third is never read.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {
            if (data != null) {
                // A null result ends the handling with no change to the list.
                selectedImage = Utility.getFilesFromGallery(this, data);

                if (selectedImage == null) {
                    return;
                }


                for (int i = 0; i < selectedImage.size(); i++) {
                    String path = String.valueOf(selectedImage.get(i));
                    Bitmap bitmap = Utility.pathToBitmap(path);
                    if (bitmap != null) {
                        currentImage = new ImageModel();
                        currentImage.setImage(path);
                        currentImage.setFile(bitmap);
                        currentImage.setType("0");
                        currentImage.setFreshImage(true);
                        imageModels.add(currentImage);

                    } else {
                        // Stops at the first path that cannot be decoded, after refreshing the
                        // adapter for images already added.
                        photoAdapter.notifyDataSetChanged();
                        Toast.makeText(getBaseContext(), "An error occurred in file", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                // Reached only when every path decoded, so the adapter is refreshed once for the
                // whole batch.
                photoAdapter.notifyDataSetChanged();
            }
        }
    }



    @Override
    public final void onResume() {
        super.onResume();
        // Loads an interstitial each time the screen resumes. When the ad is dismissed or fails to
        // show, the back action is handed to the dispatcher, so closing the screen follows the ad.
        InterstitialAdManager.INSTANCE.loadAd(this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdError(String error) {

            }

            @Override
            public void onAdAlreadyLoaded() {

            }

            @Override
            public void onAdDismissed() {
                getOnBackPressedDispatcher().onBackPressed();

            }

            @Override
            public void onAdShowError(String error) {
                getOnBackPressedDispatcher().onBackPressed();

            }
        });
    }
    @Override
    public void onBackPressed() {
        // The preference is read on each press. When it is on, the ad is shown and the screen
        // stays open until one of the onResume ad callbacks runs; otherwise it closes at once.
        fullScreenAdEnabled=SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (fullScreenAdEnabled){
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("AddStoryActivity", "onBackPressed");
        }
    }
}
