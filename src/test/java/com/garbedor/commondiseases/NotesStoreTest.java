/*
 * Tests the two local stores directly, with no screens. Notes go through DatabaseHandler's add,
 * list, update and delete. Cached content and its update times go through the Room ContentDatabase
 * that DatabaseBuilder.getInstance builds and caches in a static field. The test closes that
 * database when it is done, and tearDown clears the field afterwards.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.garbedor.commondiseases.database.DatabaseHandler;
import com.garbedor.commondiseases.databaseModel.NotesModel;
import com.garbedor.commondiseases.room.Content;
import com.garbedor.commondiseases.room.ContentDatabase;
import com.garbedor.commondiseases.room.DatabaseBuilder;
import com.garbedor.commondiseases.room.UpdatedContentTIme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/** The two local stores: the notes table and the Room content cache. */
@RunWith(RobolectricTestRunner.class)
public class NotesStoreTest {

    @After
    public void tearDown() {
        // Clears the static field holding the built Room database, which the content test closes
        // before it ends.
        DatabaseBuilder.database = null;
    }

    @Test
    public void notesAddListUpdateDelete() {
        DatabaseHandler db = new DatabaseHandler(ApplicationProvider.getApplicationContext());
        NotesModel note = new NotesModel();
        note.setTitle("Fever");
        note.setDesc("38.5 in the evening");
        db.notesAdd(note);

        ArrayList<NotesModel> notes = db.getAllNotes();
        assertEquals(1, notes.size());
        // The note read back carries the id the database assigned, which update and delete need.
        NotesModel saved = notes.get(0);
        assertEquals("Fever", saved.getTitle());

        saved.setDesc("37.2 next morning");
        // updateNotes returns the number of rows changed: 1 for an existing id.
        assertEquals(1, db.updateNotes(saved));
        assertEquals("37.2 next morning", db.getAllNotes().get(0).getDesc());

        // Delete takes the id as a String, hence String.valueOf.
        db.deleteNotes(String.valueOf(saved.getId()));
        assertTrue(db.getAllNotes().isEmpty());
    }

    @Test
    public void contentCacheInsertUpdateReadAndMissingRow() throws Exception {
        ContentDatabase db = DatabaseBuilder.getInstance(ApplicationProvider.getApplicationContext());
        // Room refuses the main thread, as on a device: the app reads the cache off it too
        Executors.newSingleThreadExecutor().submit(() -> {
            // Before any insert, a lookup by page number and data type yields null.
            assertNull(db.contentDao().getContentData("1", "home"));

            Content content = new Content();
            content.setPageNo("1");
            content.setDataType("home");
            content.setData("{\"a\":1}");
            db.contentDao().insert(content);
            // The update matches on page number and data type, overwriting data from {"a":1} to
            // {"a":2}.
            db.contentDao().updateContentData("{\"a\":2}", "1", "home");
            assertEquals("{\"a\":2}", db.contentDao().getContentData("1", "home").getData());

            UpdatedContentTIme time = new UpdatedContentTIme();
            time.setId(1);
            time.setDate("2026-12-01");
            db.updateTimeDao().insert(time);
            db.updateTimeDao().updateTimeData("2026-12-16", 1);
            assertEquals("2026-12-16", db.updateTimeDao().getUpdateTimeData(1).getDate());
            // Only id 1 was inserted, so id 0 has no row and reads as null.
            assertNull(db.updateTimeDao().getUpdateTimeData(0));
            return null;
        }).get();
        db.close();
    }
}
