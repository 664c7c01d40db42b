/*
 * Runs the confirmed delete of one image in AddPostActivity or AddStoryActivity. It asks the
 * server to delete the image, removes the image from the activity's list and rebuilds the pager.
 * The local list changes at once, without waiting for the delete callback.
 */
package com.garbedor.commondiseases.activity;

import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogClickListener;
import com.garbedor.commondiseases.adapter.AddStoriesPhotoAdapter;
import com.garbedor.commondiseases.retorfit.ApiClient;

/**
 * The Yes of the delete-image dialog. caseId picks the activity; target, index and extra are that
 * activity, the pager position and the image to delete on the server.
 */
public final class DialogActionHandler implements IOSDialogClickListener {

    public final int caseId;
    public final Object target;
    public final Object extra;

    public final int index;


    public DialogActionHandler(Object target, int index, int caseId, Object extra) {
        this.caseId = caseId;
        this.target = target;
        this.extra = extra;
        this.index = index;

    }


    @Override
    public void onClick(IOSDialog dialog) {
        String uri;
        switch (caseId) {
            case 0:
                // Any caseId other than 0 casts target to AddStoryActivity, so target must be one
                // there.
                AddPostActivity context = (AddPostActivity) target;
                uri = (String) extra;
                ApiClient.DeleteImage(context, uri, new DeleteImageCallback(context));
                // index must be a valid position in the list, and later images shift down by one.
                // A new adapter is built, and the dots indicator is bound to the pager again after
                // the adapter is replaced.
                context.images.remove(index);
                context.imagePagerAdapter = new AddStoriesPhotoAdapter(context, context.images, context.baseUrl);
                context.imagePager.setAdapter(context.imagePagerAdapter);
                context.springDotsIndicator.setViewPager(context.imagePager);
                dialog.dismiss();
                break;
            default:
                AddStoryActivity storyActivity = (AddStoryActivity) target;
                uri = (String) extra;
                ApiClient.DeleteStoryImage(storyActivity, uri, new DeleteStoryImageCallback(storyActivity));
                // Same steps on imageModels, the list that AddStoryActivity's adapter shows.
                storyActivity.imageModels.remove(index);
                storyActivity.photoAdapter = new AddStoriesPhotoAdapter(storyActivity, storyActivity.imageModels, storyActivity.baseUrl);
                storyActivity.imagePager.setAdapter(storyActivity.photoAdapter);
                storyActivity.dotsIndicator.setViewPager(storyActivity.imagePager);
                dialog.dismiss();
                break;
        }
    }

}
