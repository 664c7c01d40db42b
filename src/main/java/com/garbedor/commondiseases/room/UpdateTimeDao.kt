/*
 * Room queries over UpdatedContentTIme rows addressed by their integer id; insert overwrites any
 * row with the same id, and updateTimeData changes only the date.
 */
package com.garbedor.commondiseases.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UpdateTimeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(updateContentTime: UpdatedContentTIme)

    @Query("UPDATE UpdatedContentTIme SET date = :date where id = :id")
    fun updateTimeData(date: String, id:Int)

    @Query("SELECT * from UpdatedContentTIme where id = :id")
    fun getUpdateTimeData( id:Int):UpdatedContentTIme

    @Query("DELETE FROM UpdatedContentTIme")
    fun deleteAll()
}
