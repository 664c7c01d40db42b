/*
 * Room database over the Tracker and TrackerModel tables, using Converters for list columns,
 * handed out as one process-wide instance. When the database file does not exist yet, Room copies
 * the packaged Tracker.db asset as its starting content.
 */
package com.garbedor.commondiseases.utiTrackers.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garbedor.commondiseases.utiTrackers.room.converter.Converters
import com.garbedor.commondiseases.utiTrackers.room.dao.TrackerDao
import com.garbedor.commondiseases.utiTrackers.room.dao.TrackerDataDao
import com.garbedor.commondiseases.utiTrackers.room.entity.Tracker
import com.garbedor.commondiseases.utiTrackers.room.entity.TrackerModel

@Database(entities = [Tracker::class, TrackerModel::class], version = 4, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun trackerDao(): TrackerDao

    abstract fun trackerDataDao(): TrackerDataDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside the lock stops two threads from each building one.
         */
        fun getDatabase(context: Context): AppDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    // The application context is passed so the singleton does not keep an Activity
                    // alive.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "Tracker.db")
                        .createFromAsset("Tracker.db")
                        .addCallback(object : RoomDatabase.Callback() {

                        })
                        .build()
                }
            }
            return INSTANCE!!
        }
    }
}
