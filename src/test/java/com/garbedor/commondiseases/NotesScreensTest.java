/*
 * Exercises the notes screens against the local DatabaseHandler that they write to. The list shows
 * an empty view until a note exists; its add button and each row's edit button start NotesActivity
 * with an intent. The tests feed that started intent straight into a new NotesActivity, so the add
 * and edit paths are the list's own. The test-side db field opens the database through the
 * application context to seed rows and read them back, and each test relies on the notes table
 * starting empty.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.NotesActivity;
import com.garbedor.commondiseases.activity.NotesListActivity;
import com.garbedor.commondiseases.database.DatabaseHandler;
import com.garbedor.commondiseases.databaseModel.NotesModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The notes list (NotesListActivity) and the note form (NotesActivity), saved in the local database. */
@RunWith(RobolectricTestRunner.class)
public class NotesScreensTest {
    /**
     * Reads and seeds the same notes table the activities use.
     */
    private final DatabaseHandler db = new DatabaseHandler(ApplicationProvider.getApplicationContext());

    @Before
    public void setUp() {
        SharedPrefManager.instance = null;
    }

    /** Opens the form with the intent the list built, types and submits. */
    static NotesActivity submit(Intent intent, String title, String desc) {
        // Building with the given intent is what selects add or edit mode in the form.
        NotesActivity form = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.etTitle)).setText(title);
        ((EditText) form.findViewById(R.id.etDescription)).setText(desc);
        // Submitting saves to the database and, when valid, finishes the form.
        form.findViewById(R.id.btnSubmit).performClick();
        return form;
    }

    static View row(NotesListActivity list, int position) {
        // Returns a laid-out row's view; throws if the position has no view holder yet.
        return list.notesRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aNoteIsAddedThenEditedFromTheList() {
        // The controller is kept so the list can later be paused and resumed, which makes it
        // reload from the database.
        ActivityController<NotesListActivity> controller = Robolectric.buildActivity(NotesListActivity.class).setup();
        NotesListActivity list = controller.get();
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());

        list.findViewById(R.id.ivAddPost).performClick();
        NotesActivity add = submit(shadowOf(list).getNextStartedActivity(), "Fever", "38.5 in the evening");
        // An intent without a note gives the form its "Add Note" title.
        assertEquals("Add Note", ((TextView) add.findViewById(R.id.tvPage)).getText().toString());
        assertTrue(add.isFinishing());

        // back on the list, which reads the database again
        controller.pause().resume();
        // Runs the posted adapter updates so the reloaded rows are laid out before row() reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.emptyView.getVisibility());
        // The row prefixes the title with ": ".
        assertEquals(": Fever", ((TextView) row(list, 0).findViewById(R.id.tvTitle)).getText().toString());

        row(list, 0).findViewById(R.id.ivEdit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // Keeps the title and changes only the description, so the check below shows which field
        // was saved.
        NotesActivity form = submit(edit, "Fever", "37.2 next morning");
        assertEquals("Edit Note", ((TextView) form.findViewById(R.id.tvPage)).getText().toString());
        List<NotesModel> notes = db.getAllNotes();
        // Still one note: an edit updates the existing row instead of inserting a second one.
        assertEquals(1, notes.size());
        assertEquals("37.2 next morning", notes.get(0).getDesc());
    }

    @Test
    public void aNoteNeedsATitleOrADescription() {
        // A single space counts as no title, and together with an empty description the form
        // refuses to save.
        NotesActivity form = submit(new Intent(ApplicationProvider.getApplicationContext(), NotesActivity.class), " ", "");
        assertEquals("Please enter title or description", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(db.getAllNotes().isEmpty());

        // either one is enough
        submit(new Intent(ApplicationProvider.getApplicationContext(), NotesActivity.class), "", "Only a description");
        // A description alone is accepted and stored.
        assertEquals(1, db.getAllNotes().size());
    }

    @Test
    public void deletingANoteAsksFirst() {
        NotesModel note = new NotesModel();
        note.setTitle("Dizzy");
        // Seeded before the list is built, so the list reads it at creation.
        db.notesAdd(note);
        NotesListActivity list = Robolectric.buildActivity(NotesListActivity.class).setup().get();

        row(list, 0).findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iosDialogNegative).performClick();
        // The negative button dismisses the dialog without deleting.
        assertEquals(1, db.getAllNotes().size());

        row(list, 0).findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iosDialogPositive).performClick();
        assertTrue(db.getAllNotes().isEmpty());
        // After a confirmed delete, the list shows its empty view at once, without a resume.
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
    }
}
