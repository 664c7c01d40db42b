/*
 * Room queries over the Content table that match rows by the pair of pageNo and dataType;
 * updateContentData rewrites data on every matching row.
 */
package com.garbedor.commondiseases.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ContentDao {

    /**
     * Conflicts arise only on id, so a row with a null id is inserted as a new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(content: Content)

    @Query("UPDATE Content SET data = :data where pageNo = :pageNo AND dataType = :dataType")
    fun updateContentData(data: String, pageNo: String, dataType: String)

    @Query("SELECT * from Content where pageNo = :pageNo AND dataType = :dataType")
    fun getContentData(pageNo: String, dataType: String): Content

    @Query("DELETE FROM Content")
    fun deleteAll()
}
