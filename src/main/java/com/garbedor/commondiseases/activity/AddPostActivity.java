/*
 * Screen for composing a new post or, when the launching intent carries any extras, editing an
 * existing one. One list of ImageModel entries backs the ViewPager adapter: a placeholder entry
 * first, then server images in edit mode, then pictures added from the camera or gallery in
 * onActivityResult. Taps on the image card or on an adapter item request permissions through
 * PermissionX, with AddPostPermissionCallback handling the outcome. Submit, back and delete
 * confirmation go to handler classes built around this activity. A back press may show an
 * interstitial first, whose callback then repeats the back action.
 */
package com.garbedor.commondiseases.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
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

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.dialog.AddPostPermissionCallback;
import app.dialog.ImagePickerDialogListener;
import app.dialog.NotificationPermissionCallback;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.IosDialog.IOSDialogBuilder;
import com.garbedor.commondiseases.adapter.AddStoriesPhotoAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.model.ImageModel;
import com.garbedor.commondiseases.model.PostImageModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.google.firebase.firestore.FirebaseFirestore;
import com.permissionx.guolindev.PermissionX;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public class AddPostActivity extends BaseActivity implements AddStoriesPhotoAdapter.OnItemClickListener {

    public static final int defaultMode = 0;
    /**
     * Paths from the latest camera or gallery result; each result replaces the list rather than
     * appending to it.
     */
    public ArrayList<String> selectedImage = new ArrayList<>();
    public TextView pageTitle;
    /**
     * 0 when adding; any intent extras set it to 1, and only then does onItemClick offer deletion
     * of a server image.
     */
    public int editMode = 0;
    public String postId, userId, themeColor, postTitle, postDescription, annoyanceFlag, baseUrl, annoyanceValue;
    public EditText titleInput, descriptionInput;
    public Button submitButton;
    public ViewPager imagePager;
    public CheckBox annoyanceCheckbox;
    public CardView imageCard;
    public ArrayList<PostImageModel> existingImages;
    /**
     * Scratch reference reassigned to each new entry just before it is added to images; it does
     * not follow the page being shown.
     */
    public ImageModel currentImage;
    public MultipartBody.Part[] multipartParts;
    public SpringDotsIndicator springDotsIndicator;
    public boolean fullScreenAdEnabled;
    /**
     * Begins with the placeholder in both modes; onActivityResult appends to it and then only
     * notifies the adapter, while removals rebuild the adapter over it.
     */
    public final ArrayList<ImageModel> images = new ArrayList<>();
    public AddStoriesPhotoAdapter imagePagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_post);
        themeColor = Utility.getThemeColor(this);
        View header = findViewById(R.id.header);
        RelativeLayout headerContainer = header.findViewById(R.id.rlHeader);
        headerContainer.setBackgroundColor(Color.parseColor(themeColor));
        ImageView backArrow = header.findViewById(R.id.ivBack);
        pageTitle = header.findViewById(R.id.tvPage);
        pageTitle.setVisibility(View.VISIBLE);
        backArrow.setVisibility(View.VISIBLE);
        pageTitle = header.findViewById(R.id.tvPage);
        pageTitle.setText(getString(R.string.add_post));
        // Back arrow and submit both use AddPostClickListener; the second argument, 1 here and 0
        // for submit, selects which action runs.
        backArrow.setOnClickListener(new AddPostClickListener(this, 1));

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        userId = SharedPrefManager.getInstance(this).getStringPref("id");
        // Without a stored user id the method stops here: the form views stay null, the image list
        // stays empty and only the back arrow responds.
        if (userId == null) {
            return;
        }

        titleInput = findViewById(R.id.etTitle);
        descriptionInput = findViewById(R.id.etDescription);
        submitButton = findViewById(R.id.btnSubmit);
        imagePager = findViewById(R.id.ivPost);
        annoyanceCheckbox = findViewById(R.id.cb_annoyance);
        springDotsIndicator = findViewById(R.id.spring_dots_indicator);
        imageCard = findViewById(R.id.cvImageView);
        submitButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor((themeColor))));

        // For edit post mode
        Bundle bundle = getIntent().getExtras();
        // Any extras at all switch to edit mode; the post is then rebuilt from the keys postId,
        // title, desc, annoyance, BaseURl and PostImageModel.
        if (bundle != null) {
            editMode = 1;
            pageTitle.setText(getString(R.string.edit_post));

            postId = bundle.getString("postId");
            postTitle = bundle.getString("title");
            postDescription = bundle.getString("desc");
            annoyanceFlag = bundle.getString("annoyance");
            baseUrl = bundle.getString("BaseURl");
            currentImage = new ImageModel();

            titleInput.setText(postTitle);
            descriptionInput.setText(postDescription);
            // The checkbox is ticked only when the flag equals "1", ignoring case.
            annoyanceCheckbox.setChecked(annoyanceFlag.equalsIgnoreCase("1"));

            existingImages = (ArrayList<PostImageModel>) bundle.getSerializable("PostImageModel");

            if (existingImages == null || existingImages.size() == 0) {
                addPlaceholderImage();
            } else {
                // The placeholder goes first, then each server image with type "1", no bitmap, its
                // server id and freshImage false, which sets it apart from the type "0" fresh
                // picks added later. Example: two stored images give three entries.
                currentImage.setImage("Test");
                currentImage.setType("0");
                images.add(currentImage);
                for (int i = 0; i < existingImages.size(); i++) {
                    currentImage = new ImageModel();
                    currentImage.setImage(existingImages.get(i).getName());
                    currentImage.setFile(null);
                    currentImage.setType("1");
                    currentImage.setImageid(existingImages.get(i).getId());
                    currentImage.setFreshImage(false);
                    images.add(currentImage);
                }

                imagePagerAdapter = new AddStoriesPhotoAdapter(AddPostActivity.this, images, baseUrl);
                imagePager.setAdapter(imagePagerAdapter);
                springDotsIndicator.setViewPager(imagePager);

            }
            Log.e("AddPostActivity", "postId--" + postId);
            Log.e("AddPostActivity", "strUserId---" + userId);
        } else {
            addPlaceholderImage();
        }

        // Image-card and submit listeners are attached only after the list and first adapter
        // exist, in both modes.
        imageCard.setOnClickListener(new AddImageClickListener(this));
        submitButton.setOnClickListener(new AddPostClickListener(this, 0));
    }

    //adapter
    @Override
    public void onItemClick(int position, int type, String imagetype) {
        // Type 0 repeats the image-card permission request; only the code passed to the
        // forward-to-settings callback differs, 2 here instead of 0.
        if (type == 0) {
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.CAMERA);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            PermissionX.init(AddPostActivity.this)
                    .permissions(permissionList)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new AddPostPermissionCallback(AddPostActivity.this))
                    .onForwardToSettings(new NotificationPermissionCallback(2))
                    .request(new AddPostPermissionCallback(AddPostActivity.this));
        } else if (imagetype == null) {
            // An entry without an imagetype is removed locally only; a new adapter is built and
            // the dots indicator rebound instead of notifying. Example: removing position 1 from
            // three entries leaves two pages.
            images.remove(position);
            imagePagerAdapter = new AddStoriesPhotoAdapter(AddPostActivity.this, images, baseUrl);
            imagePager.setAdapter(imagePagerAdapter);
            springDotsIndicator.setViewPager(imagePager);
        } else if (editMode == 1) {

            // Other entries are deleted only in edit mode and only after confirmation;
            // DialogActionHandler receives the position and imagetype for the Yes choice. Outside
            // edit mode such a tap does nothing.
            new IOSDialogBuilder(AddPostActivity.this)
                    .setTitle(getString(R.string.appp_name))
                    .setSubtitle("Are you sure you want to delete this Image?")
                    .setBoldPositiveLabel(true)
                    .setCancelable(true)
                    .setNegativeListener("No", new NotificationPermissionCallback(3))
                    .setPositiveListener("Yes", new DialogActionHandler(this, position, 0, imagetype))
                    .build().show();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();
        // An interstitial is loaded on every resume; BackPressAdCallback acts only when the ad is
        // dismissed or fails to show.
        InterstitialAdManager.INSTANCE.loadAd(this, new BackPressAdCallback(this));

    }


    /**
     * Appends the placeholder and binds a fresh adapter; baseUrl is null here unless edit-mode
     * extras supplied it.
     */
    public final void addPlaceholderImage() {
        currentImage = new ImageModel();
        currentImage.setImage("Test");
        currentImage.setType("0");
        images.add(currentImage);
        imagePagerAdapter = new AddStoriesPhotoAdapter(AddPostActivity.this, images, baseUrl);
        imagePager.setAdapter(imagePagerAdapter);
        springDotsIndicator.setViewPager(imagePager);
    }

    @SuppressLint("IntentReset")
    public final void showImageSourceDialog() {
        // The same array is handed to ImagePickerDialogListener, so reordering it here changes
        // what each tapped index means there.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new ImagePickerDialogListener(this, options, 0));
        builder.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 takes the Bitmap stored under the "data" extra; every path from
        // onCaptureImageResult is added with that same bitmap, then the existing adapter is
        // notified.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            if (photo != null) {
                selectedImage = Utility.onCaptureImageResult(AddPostActivity.this, photo);
                for (int i = 0; i < selectedImage.size(); i++) {
                    String selectedOneImage = String.valueOf(selectedImage.get(i));
                    currentImage = new ImageModel();
                    currentImage.setImage(selectedOneImage);
                    currentImage.setFile(photo);
                    currentImage.setType("0");
                    currentImage.setFreshImage(true);
                    images.add(currentImage);
                }
                imagePagerAdapter.notifyDataSetChanged();
            }
        }

        // Request 200 decodes each returned path; a null list returns silently, and a failed
        // decode shows a toast and stops, keeping the entries already added. Example: three picks
        // with the second unreadable add only the first.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            selectedImage = Utility.getFilesFromGallery(this, data);
            if (selectedImage == null) {
                return;
            }
            for (int i = 0; i < selectedImage.size(); i++) {
                String selectedOneImage = String.valueOf(selectedImage.get(i));
                Bitmap photo = Utility.pathToBitmap(selectedOneImage);
                if (photo == null) {
                    Toast.makeText(getBaseContext(), "An error occurred in file", Toast.LENGTH_SHORT).show();
                    imagePagerAdapter.notifyDataSetChanged();
                    return;
                }
                currentImage = new ImageModel();
                currentImage.setImage(selectedOneImage);
                currentImage.setFile(photo);
                currentImage.setType("0");
                currentImage.setFreshImage(true);
                images.add(currentImage);
            }
            imagePagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The preference is reread on each back press. When it is true the activity is not
        // finished here; the interstitial is shown and BackPressAdCallback repeats the back action
        // after it. AddPostCallback and UpdatePostCallback also leave through this method.
        fullScreenAdEnabled = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (fullScreenAdEnabled) {
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("AddPostActivity", "onBackPressed");
        }
    }
}
