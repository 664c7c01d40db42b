/*
 * Creates or edits one note kept through DatabaseHandler. onCreate colours the header and submit
 * button with the theme colour, reads the edit extras into the two fields and wires the submit
 * button to saveNote. saveNote turns the trimmed text into a NotesModel, then either updates the
 * note with noteId or adds a new one, and finishes the activity.
 */
package com.garbedor.commondiseases.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.database.DatabaseHandler;
import com.garbedor.commondiseases.databaseModel.NotesModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.Utility;

/**
 * Writes one note to the local database. NotesListClickListener opens it with no extras for a
 * new note; NotesListActivity.onUpdateClick passes id, isEdit, title and desc to edit one.
 */
public class NotesActivity extends BaseActivity {

    public EditText titleField;
    public EditText descriptionField;
    public DatabaseHandler databaseHandler;
    public boolean isEdit;
    /**
     * Set only in edit mode. saveNote parses it with Integer.parseInt, so an edit intent must
     * carry a numeric "id" string.
     */
    public String noteId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        databaseHandler = new DatabaseHandler(this);
        // Read once and used twice: for the header background and for the submit button tint.
        String themeColor = Utility.getThemeColor(this);

        View header = findViewById(R.id.header);
        RelativeLayout rlHeader = header.findViewById(R.id.rlHeader);
        rlHeader.setBackgroundColor(Color.parseColor(themeColor));
        ImageView ivBack = header.findViewById(R.id.ivBack);
        ImageView ivAddPost = header.findViewById(R.id.ivAddPost);
        TextView tvPage = header.findViewById(R.id.tvPage);
        ivAddPost.setVisibility(View.GONE);
        tvPage.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // Back leaves through the dispatcher rather than finish(), so any back handling registered
        // on the dispatcher still runs.
        ivBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        titleField = findViewById(R.id.etTitle);
        descriptionField = findViewById(R.id.etDescription);
        Button submitButton = findViewById(R.id.btnSubmit);
        submitButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));

        Intent intent = getIntent();
        // Defaults to false when the extra is absent, so a plain launch shows empty fields and
        // leaves noteId null.
        isEdit = intent.getBooleanExtra("isEdit", false);
        if (isEdit) {
            noteId = intent.getStringExtra("id");
            titleField.setText(intent.getStringExtra("title"));
            descriptionField.setText(intent.getStringExtra("desc"));
        }
        tvPage.setText(isEdit ? "Edit Note" : "Add Note");

        submitButton.setOnClickListener(v -> saveNote());
    }

    public void saveNote() {
        // Both values are trimmed, so whitespace-only input counts as empty. For example, title "
        // " and description "" are rejected.
        String title = titleField.getText().toString().trim();
        String desc = descriptionField.getText().toString().trim();
        // The list shows a note without a title or without a description, not one with neither
        if (title.length() == 0 && desc.length() == 0) {
            Toast.makeText(this, "Please enter title or description", Toast.LENGTH_LONG).show();
            return;
        }
        NotesModel notesModel = new NotesModel();
        notesModel.setTitle(title);
        notesModel.setDesc(desc);
        if (isEdit) {
            // The id from the intent decides which stored note updateNotes targets. A new note
            // gets no id here.
            notesModel.setId(Integer.parseInt(noteId));
            databaseHandler.updateNotes(notesModel);
        } else {
            databaseHandler.notesAdd(notesModel);
        }
        // NotesListActivity reloads its list in onResume
        finish();
    }
}
