/*
 * Handles two clicks in AddStoryActivity, chosen by caseId. Case 0 gathers the story text, the
 * annoyance checkbox and the picked images into multipart request bodies, then either adds a new
 * story or updates an existing one. Any other value shows an interstitial ad. The built parts are
 * kept in activity.multiparts, and the server results go to AddStoryCallback or
 * UpdateStoryCallback.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.view.View;

import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.model.ImageModel;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.Utility;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;

public final class AddStoryClickListener implements View.OnClickListener {

    public final int caseId;
    public final AddStoryActivity activity;

    public AddStoryClickListener(AddStoryActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 0:
                activity.titleEditText.getText().toString();
                // The story text is trimmed and stored on the activity along with the checkbox
                // flag, "1" when checked and "0" otherwise; both are sent as text parts below.
                activity.storyText = activity.descriptionEditText.getText().toString().trim();
                activity.annoyanceFlag = activity.annoyanceCheckBox.isChecked() ? "1" : "0";
                // imageModels must hold at least the placeholder entry, since remove(0) below
                // throws IndexOutOfBoundsException on an empty list.
                ArrayList<ImageModel> imageList = new ArrayList<>(activity.imageModels);
                if (imageList != null) {
                    // The placeholder is dropped before parts are built. This removes it from a
                    // copy, so activity.imageModels itself stays whole.
                    imageList.remove(0);
                    Log.e("itemList---", "" + imageList.size());
                    // editMode 0 adds a story and 1 updates one. Any other value sends nothing.
                    if (activity.editMode == 0) {
                        Utility.showProgress("Please Wait...", activity);
                        // A one-slot array is the default, so a story without images still sends a
                        // single "image[]" part.
                        activity.multiparts = new MultipartBody.Part[1];
                        if (imageList.size() > 0) {
                            // With images, the array has one slot per image. Each image is
                            // compressed by Utility.compressImage, and a slot gets a part, named
                            // after the compressed file, only when a non-empty path comes back.
                            activity.multiparts = new MultipartBody.Part[imageList.size()];
                            for (int i = 0; i < imageList.size(); i++) {
                                String uri = imageList.get(i).getImage();

                                String finalFile = Utility.compressImage(uri, activity);
                                Log.e("AddStoryActivity", "photoFile : " + uri);
                                Log.e("AddStoryActivity", "finalFilePath : " + finalFile);
                                if (finalFile != null && finalFile.length() > 0) {
                                    File photo = new File(finalFile);
                                    okhttp3.RequestBody reqFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), photo);
                                    activity.multiparts[i] = MultipartBody.Part.createFormData(
                                            "image[]", photo.getName(), reqFile);
                                }
                            }
                        } else {
                            // With no images, the one slot holds an "image[]" part with an empty
                            // body and an empty file name, so a text-only story sends exactly one
                            // such part.
                            okhttp3.RequestBody reqFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), "");
                            activity.multiparts[0] = MultipartBody.Part.createFormData(
                                    "image[]", "", reqFile);
                        }
                        okhttp3.RequestBody userId = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), activity.userId);
                        okhttp3.RequestBody text = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), activity.storyText);
                        okhttp3.RequestBody range = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), activity.annoyanceFlag);
                        okhttp3.RequestBody perPage = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), "10");
                        Log.e("AddStoryActivity", "AddStory imagesLength:" + activity.multiparts.length);
                        ApiClient.addStory(activity, activity.multiparts, userId, text, range, perPage, new  AddStoryCallback(activity));
                    } else if (activity.editMode == 1) {
                        // Tracks whether any image in the list has a local file, meaning it was
                        // picked during this edit.
                        boolean isEdited = false;
                        Utility.showProgress("Please Wait...", activity);
                        activity.multiparts = new MultipartBody.Part[1];
                        if (imageList.size() > 0) {
                            // The array has one slot per image, but only images with a local file
                            // are compressed and placed, each at its own index. Images already on
                            // the server leave their slot null. For example, [remote, new] fills
                            // only slot 1.
                            activity.multiparts = new MultipartBody.Part[imageList.size()];
                            for (int i = 0; i < imageList.size(); i++) {
                                String photoFile = imageList.get(i).getImage();
                                // Only newly picked images carry a local file and get uploaded
                                if (imageList.get(i).getFile() != null) {
                                    isEdited = true;
                                    Log.e("AddStoryActivity", "New Added ---" + photoFile);
                                    Log.e("AddStoryActivity", "FILE---" + photoFile);
                                    Log.e("AddStoryActivity", "FILE---" + i);
                                    String imagePath = Utility.compressImage(photoFile, activity);
                                    if (imagePath != null && imagePath.length() > 0) {
                                        File photo = new File(imagePath);
                                        okhttp3.RequestBody reqFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), photo);
                                        activity.multiparts[i] = MultipartBody.Part.createFormData(
                                                "image[]", photo.getName(), reqFile);
                                    }
                                }
                            }
                            // When nothing new was picked, the array is replaced by a single empty
                            // "image[]" part, as in add mode. For example, [remote, remote] sends
                            // one empty part.
                            if (!isEdited) {
                                activity.multiparts = new MultipartBody.Part[1];
                                Log.e("AddStoryActivity", "Already Added ---");
                                okhttp3.RequestBody reqFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), "");
                                activity.multiparts[0] = MultipartBody.Part.createFormData(
                                        "image[]", "", reqFile);
                            }
                            Log.e("AddStoryActivity", "UpdateStory imagesLength:" + activity.multiparts.length);
                        } else {
                            // With no images left after the placeholder, the default one-slot
                            // array gets the empty part.
                            okhttp3.RequestBody reqFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), "");
                            activity.multiparts[0] = MultipartBody.Part.createFormData(
                                    "image[]", "", reqFile);
                        }
                        okhttp3.RequestBody userId = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), activity.userId);
                        okhttp3.RequestBody text = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), activity.storyText);
                        okhttp3.RequestBody range = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), activity.annoyanceFlag);
                        okhttp3.RequestBody perPage = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), "10");
                        // The update request differs from the add request only by this extra
                        // storyId part and its callback.
                        okhttp3.RequestBody storyId = okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/*"), activity.storyId);
                        Log.e("AddStoryActivity", "UpdateStory imagesLength:" + activity.multiparts.length);
                        ApiClient.UpdateStory(activity, activity.multiparts, userId, text, range, perPage, storyId, new  UpdateStoryCallback(activity));
                    }
                }
                break;
            default:
                InterstitialAdManager.INSTANCE.showAd(activity);
                break;
        }

    }
}
