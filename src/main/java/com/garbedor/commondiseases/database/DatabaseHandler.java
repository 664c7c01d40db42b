package com.garbedor.commondiseases.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garbedor.commondiseases.databaseModel.NotesModel;

import java.util.ArrayList;

public class DatabaseHandler extends SQLiteOpenHelper {
//database information
    public final String createTableSql;

    public DatabaseHandler(Context context) {
        // Version 1 is passed here; raising it triggers onUpgrade, which wipes the table.
        super(context, "CommonDisease.db", null, 1);
        createTableSql="CREATE TABLE notes_table" +
                "(notes_id INTEGER PRIMARY KEY AUTOINCREMENT "+",notes_title TEXT "+",notes_desc TEXT" + ")";
    }

    /**
     * Deletes the row whose id equals the given string; an id with no matching row deletes
     * nothing.
     */
    public void deleteNotes(String tipstId) {
        SQLiteDatabase db = this.getWritableDatabase();


        db.delete("notes_table", "notes_id" + "=?", new String[]{tipstId});

    }


    /**
     * Reads every row into a new list; an empty table or a null cursor yields an empty list, never
     * null.
     */
    public ArrayList<NotesModel> getAllNotes() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<NotesModel> allTips=new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from notes_table", null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {

                // Columns are looked up by name, so these names must match those in
                // createTableSql.
                int tipsId = cursor.getInt(cursor.getColumnIndex("notes_id"));
                String tipsTitle = cursor.getString(cursor.getColumnIndex("notes_title"));
                String tipsDesc = cursor.getString(cursor.getColumnIndex("notes_desc"));

                Log.e("id", "id " + tipsId);

                NotesModel modal = new NotesModel();
                modal.setId(tipsId);
                modal.setTitle(tipsTitle);
                modal.setDesc(tipsDesc);

                allTips.add(modal);

            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return allTips ;
    }

    /**
     * The id column is left out so SQLite assigns it; the model's id is neither used nor set to
     * the new row id.
     */
    public void notesAdd(NotesModel notesModel) {
        String LOGTAG = "DatabaseHandler";

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("notes_title", notesModel.getTitle());
        values.put("notes_desc", notesModel.getDesc());


        // insert returns the new row id, or -1 on failure, which is only logged.
        long result = db.insert("notes_table", null, values);

        Log.e(LOGTAG, "TipsModel ID::"
                + result);
        Log.e(LOGTAG, "TipsValues:"
                + values);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notes_table");
        onCreate(db);
    }

    /**
     * Updates the title and description of the row matching the model's id and returns the number
     * of rows changed, 0 when no row has that id.
     */
    public long updateNotes(NotesModel notesModel) {
        String LOGTAG = "DatabaseHandler";

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("notes_title", notesModel.getTitle());
        values.put("notes_desc", notesModel.getDesc());
        long rowsUpdate = db.update("notes_table", values, "notes_id = ?",
                new String[] { String.valueOf(notesModel.getId()) });

        Log.e(LOGTAG, "UpdateTIPS::"
                + rowsUpdate);
        return rowsUpdate;

    }

}
