/*
 * Room access to Tracker rows, each found by its date text, with replace-on-insert, a live Flow of
 * all rows and bulk delete.
 */
package com.garbedor.commondiseases.utiTrackers.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackerDataDao {

    /**
     * A day saved again under its date (an edit) replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTracker(tracker: Tracker)

    @Query("Select * from Tracker")
    fun getTrackers(): Flow<List<Tracker>>

    /**
     * Blocking one-shot lookup that returns null when no row has this date.
     */
    @Query("Select * from Tracker where date = :date")
    fun getTracker(date: String): Tracker?

    @Query("DELETE FROM Tracker")
    fun deleteAll(): Int
}
