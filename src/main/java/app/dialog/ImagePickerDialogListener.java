/*
 * Handles taps in an image source dialog for four screens. The type from construction picks the
 * activity class: 0 AddPostActivity, 1 AddStoryActivity, 2 EditProfileActivity, and any other
 * value SignUpActivity. The tapped position is looked up in the item array the dialog showed, and
 * the label text decides between opening the camera, opening the gallery and dismissing.
 */
package app.dialog;

import android.content.DialogInterface;

import com.garbedor.commondiseases.activity.AddPostActivity;
import com.garbedor.commondiseases.activity.AddStoryActivity;
import com.garbedor.commondiseases.activity.EditProfileActivity;
import com.garbedor.commondiseases.activity.SignUpActivity;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.Utility;

public final class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BaseActivity activity;
    /**
     * Must be the array the dialog lists, in the same order, since onClick indexes it with the
     * tapped position; a position past its end throws ArrayIndexOutOfBoundsException.
     */
    public final CharSequence[] items;

    public ImagePickerDialogListener(BaseActivity baseActivity, CharSequence[] charSequenceArr, int i) {
        this.type = i;
        this.activity = baseActivity;
        this.items = charSequenceArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        CharSequence[] charSequenceArr = this.items;
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                AddPostActivity addPostActivity = (AddPostActivity) baseActivity;
                // Labels are matched by exact text, so an item worded differently, such as "Take
                // photo", matches none of the three tests and the tap has no effect.
                if (charSequenceArr[i].equals("Take Photo")) {
                    Utility.openCameras(addPostActivity);
                    return;
                } else if (charSequenceArr[i].equals("Choose from Gallery")) {
                    // Only the post screen passes true to openGallery; the story, profile and
                    // sign-up branches pass false.
                    Utility.openGallery(addPostActivity, true);
                    return;
                } else {
                    if (charSequenceArr[i].equals("Cancel")) {
                        dialogInterface.dismiss();
                        return;
                    }
                    // An item matching none of the three labels returns without opening anything
                    // or dismissing.
                    return;
                }
            case 1:
                AddStoryActivity addStoryActivity = (AddStoryActivity) baseActivity;
                if (charSequenceArr[i].equals("Take Photo")) {
                    Utility.openCameras(addStoryActivity);
                    return;
                } else if (charSequenceArr[i].equals("Choose from Gallery")) {
                    // Story images come from the camera or gallery the same way as posts, except
                    // that the gallery flag is false.
                    Utility.openGallery(addStoryActivity, false);
                    return;
                } else {
                    if (charSequenceArr[i].equals("Cancel")) {
                        dialogInterface.dismiss();
                        return;
                    }
                    return;
                }
            case 2:
                EditProfileActivity editProfileActivity = (EditProfileActivity) baseActivity;
                int editProfileCode = EditProfileActivity.defaultCode;
                if (charSequenceArr[i].equals("Take Photo")) {
                    // Apart from the cast to EditProfileActivity, this branch behaves like the
                    // story branch.
                    Utility.openCameras(editProfileActivity);
                    return;
                } else if (charSequenceArr[i].equals("Choose from Gallery")) {
                    Utility.openGallery(editProfileActivity, false);
                    return;
                } else {
                    if (charSequenceArr[i].equals("Cancel")) {
                        dialogInterface.dismiss();
                        return;
                    }
                    return;
                }
            default:
                // Every type other than 0, 1 and 2 lands here, negatives included, so the activity
                // must be a SignUpActivity.
                SignUpActivity signUpActivity = (SignUpActivity) baseActivity;
                if (charSequenceArr[i].equals("Take Photo")) {
                    Utility.openCameras(signUpActivity);
                    return;
                } else if (charSequenceArr[i].equals("Choose from Gallery")) {
                    Utility.openGallery(signUpActivity, false);
                    return;
                } else {
                    if (charSequenceArr[i].equals("Cancel")) {
                        dialogInterface.dismiss();
                        return;
                    }
                    return;
                }
        }
    }
}
