package com.garbedor.commondiseases.activity;

import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogClickListener;

/**
 * The Yes of StoryMainActivity's delete-story dialog: deletes the story it asked about.
 */
public final class DeleteStoryClickListener implements IOSDialogClickListener {
    public final StoryMainActivity activity;
    public final String id;

    // The first argument names the action; the app builds this only for the story delete (2).
    public DeleteStoryClickListener(int action, StoryMainActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(IOSDialog dialog) {
        StoryMainActivity.deleteStory(activity, id, dialog);
    }
}
