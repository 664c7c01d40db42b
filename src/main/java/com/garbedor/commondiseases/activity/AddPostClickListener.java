/*
 * Handles clicks on the add-post screen. Action 0 reads the title, description and checkbox from
 * the activity, builds image upload parts and sends either a new post or an update through
 * ApiClient. Any other action shows an interstitial ad. All state lives in public fields of
 * AddPostActivity (postTitle, postDescription, annoyanceValue, multipartParts), which this
 * listener writes before the request goes out. The activity's editMode picks the request: 0
 * uploads every selected image and ends in AddPostCallback, while any other value uploads only
 * images carrying a file and ends in UpdatePostCallback.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.view.View;

import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.model.ImageModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.Utility;

import app.util.MiscUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class AddPostClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 submits the form and every other value shows the
     * interstitial ad.
     */
    public final int action;
    public final AddPostActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.postTitle = activity.titleInput.getText().toString().trim();
                activity.postDescription = activity.descriptionInput.getText().toString().trim();
                // The checkbox travels to the server as the text form value "1" or "0".
                activity.annoyanceValue = activity.annoyanceCheckbox.isChecked() ? "1" : "0";
                ArrayList<ImageModel> images = new ArrayList<>(activity.images);
                if (images != null) {
                    Utility.showProgress("Please Wait...", activity);
                    // This drops the placeholder from a copy, so the pager's list stays whole for
                    // another submit, before the upload parts are built.
                    images.remove(0);
                    Log.e("size---", "" + images.size());
                    if (activity.editMode == 0) {
                        // New post: upload every selected image
                        Utility.showProgress("Please Wait...", activity);
                        // A one-slot array is kept so the no-image branch below can put a single
                        // empty part in slot 0.
                        activity.multipartParts = new MultipartBody.Part[1];
                        if (images.size() != 0) {
                            // The array is sized to the image count, and a slot is filled only
                            // when compression returns a non-empty path. For example, with three
                            // images where the second fails to compress, slot 1 stays null.
                            activity.multipartParts = new MultipartBody.Part[images.size()];
                            for (int index = 0; index < images.size(); index++) {
                                String photoFile = images.get(index).getImage();
                                // Each part is built from the compressed file's path and name, not
                                // from the originally picked path.
                                String finalFilePath = Utility.compressImage(photoFile, activity);
                                Log.e("AddPostActivity", "photoFile : " + photoFile);
                                Log.e("AddPostActivity", "finalFilePath : " + finalFilePath);
                                if (finalFilePath != null && finalFilePath.length() > 0) {
                                    File imageFile = new File(finalFilePath);
                                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
                                    // Every image uses the same field name "image[]", so the parts
                                    // reach the server as one repeated field.
                                    activity.multipartParts[index] = MultipartBody.Part.createFormData("image[]", imageFile.getName(), requestFile);
                                }
                            }
                        } else {
                            // With no images, an empty part keeps the "image[]" field present in
                            // the request.
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), "");
                            activity.multipartParts[0] = MultipartBody.Part.createFormData("image[]", "", requestFile);
                        }
                        // Only new posts get this fixed title when the field is blank. The edit
                        // branch sends the trimmed title even if it is empty.
                        if (activity.postTitle == null || activity.postTitle.length() == 0) {
                            activity.postTitle = "Blood Pressure Guide";
                        }
                        RequestBody userIdPart = RequestBody.create(MediaType.parse("text/*"), activity.userId);
                        RequestBody descriptionPart = RequestBody.create(MediaType.parse("text/*"), activity.postDescription);
                        RequestBody placeholderPart = RequestBody.create(MediaType.parse("text/*"), activity.annoyanceValue);
                        RequestBody titlePart = RequestBody.create(MediaType.parse("text/*"), activity.postTitle);
                        // The count value is the constant "10" in both branches.
                        RequestBody countPart = RequestBody.create(MediaType.parse("text/*"), "10");
                        // addPost takes description, checkbox value, then title, while updatePost
                        // below takes title, description, count, checkbox value and post id, so
                        // each call must follow its own parameter order.
                        ApiClient.addPost(activity, activity.multipartParts, userIdPart, descriptionPart, placeholderPart, titlePart, countPart, new AddPostCallback(activity));


                    } else {
                        // Editing: only images picked as new files are uploaded
                        Utility.showProgress("Please Wait...", activity);
                        activity.multipartParts = new MultipartBody.Part[1];
                        if (images.size() != 0) {
                            activity.multipartParts = new MultipartBody.Part[images.size()];
                            // Records whether at least one image produced an upload part.
                            boolean isFile = false;
                            for (int index = 0; index < images.size(); index++) {
                                String photoFile = images.get(index).getImage();
                                // Only images with a non-null file are uploaded. The others are
                                // skipped, and their slots stay null.
                                if (images.get(index).getFile() != null) {
                                    MiscUtils.logError("", photoFile, "FILE---");
                                    if (photoFile != null && photoFile.length() > 0) {
                                        String finalFilePath = Utility.compressImage(photoFile, activity);
                                        if (finalFilePath != null && finalFilePath.length() > 0) {
                                            File imageFile = new File(finalFilePath);
                                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
                                            activity.multipartParts[index] = MultipartBody.Part.createFormData("image[]", imageFile.getName(), requestFile);
                                            isFile = true;
                                        }
                                    }
                                }
                            }

                            // If no image qualified, the array is replaced by one empty part. For
                            // example, editing a post whose two images both lack a file sends a
                            // single empty "image[]" part.
                            if (!isFile) {
                                activity.multipartParts = new MultipartBody.Part[1];
                                Log.e("AddPostActivity", "Already Added ---");
                                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), "");
                                activity.multipartParts[0] = MultipartBody.Part.createFormData("image[]", "", requestFile);
                            }

                        } else {
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), "");
                            activity.multipartParts[0] = MultipartBody.Part.createFormData("image[]", "", requestFile);
                        }
                        RequestBody userIdPart = RequestBody.create(MediaType.parse("text/*"), activity.userId);
                        RequestBody descriptionPart = RequestBody.create(MediaType.parse("text/*"), activity.postDescription);
                        RequestBody placeholderPart = RequestBody.create(MediaType.parse("text/*"), activity.annoyanceValue);
                        RequestBody titlePart = RequestBody.create(MediaType.parse("text/*"), activity.postTitle);
                        RequestBody countPart = RequestBody.create(MediaType.parse("text/*"), "10");
                        // Identifies which post the update applies to.
                        RequestBody postIdPart = RequestBody.create(MediaType.parse("text/*"), activity.postId);
                        ApiClient.updatePost(activity, activity.multipartParts, userIdPart, titlePart, descriptionPart, countPart, placeholderPart, postIdPart, new UpdatePostCallback(activity));

                    }

                }
                return;
            default:
                InterstitialAdManager.INSTANCE.showAd(activity);
                return;
        }
    }

    public AddPostClickListener(AddPostActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
