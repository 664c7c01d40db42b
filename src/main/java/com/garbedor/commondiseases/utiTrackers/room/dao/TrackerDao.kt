/*
 * Room access to TrackerModel rows: insert one, observe all as a Flow that emits again when the
 * table changes, or delete all.
 */
package com.garbedor.commondiseases.utiTrackers.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garbedor.commondiseases.utiTrackers.room.entity.TrackerModel
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackerDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTracker(trackerModel: TrackerModel)

    @Query("Select * from TrackerModel")
    fun getAllTracker(): Flow<List<TrackerModel>>

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM TrackerModel")
    fun deleteAll(): Int
}
