package com.garbedor.commondiseases.activity;

import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogClickListener;
import com.garbedor.commondiseases.adapter.AddStoriesPhotoAdapter;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/**
 * Serves two callback interfaces. The dialog path uses caseId to pick the activity. The
 * critical-section path uses target, extra and index as an Uploader, a TransportContext and an
 * attempt number.
 */
public final class DialogActionHandler implements IOSDialogClickListener, SynchronizationGuard.CriticalSection {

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


    /**
     * caseId 0 deletes an image from AddPostActivity; any other value deletes from
     * AddStoryActivity. target must match, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(IOSDialog dialog) {
        String uri;
        switch (caseId) {
            case 0:
                AddPostActivity context = (AddPostActivity) target;
                uri = (String) extra;
                ApiClient.DeleteImage(context, uri, new AddPostActivity.AnonymousClass4(context));
                // index must still point at the entry for uri, since the entry is removed locally
                // by position.
                context.images.remove(index);
                // A fresh adapter is set, then the dots indicator is rebound so its dot count
                // follows the shrunken list.
                context.photoAdapter = new AddStoriesPhotoAdapter(context, context.images, context.baseUrl);
                context.imagePager.setAdapter(context.photoAdapter);
                context.dotsIndicator.setViewPager(context.imagePager);
                dialog.dismiss();
                break;
            default:
                AddStoryActivity storyActivity = (AddStoryActivity) target;
                uri = (String) extra;
                ApiClient.DeleteStoryImage(storyActivity, uri, new AddStoryActivity.AnonymousClass4(storyActivity));
                storyActivity.imageModels.remove(index);
                storyActivity.photoAdapter = new AddStoriesPhotoAdapter(storyActivity, storyActivity.imageModels, storyActivity.baseUrl);
                storyActivity.imagePager.setAdapter(storyActivity.photoAdapter);
                storyActivity.dotsIndicator.setViewPager(storyActivity.imagePager);
                dialog.dismiss();
                break;
        }
    }

    /**
     * Reschedules upload work for the transport context with the next attempt number, e.g. index 2
     * schedules attempt 3.
     */
    @Override
    public Object execute() {
        ((Uploader) target).workScheduler.schedule((TransportContext) extra, index + 1);
        return null;
    }

}
