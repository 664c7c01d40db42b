/*
 * Room database at schema version 1 that holds the Content and UpdatedContentTIme tables and hands
 * out one DAO for each.
 */
package com.garbedor.commondiseases.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Content::class, UpdatedContentTIme::class], version = 1, exportSchema = false)
abstract class ContentDatabase : RoomDatabase() {

    abstract fun contentDao(): ContentDao
    abstract fun updateTimeDao(): UpdateTimeDao

}
