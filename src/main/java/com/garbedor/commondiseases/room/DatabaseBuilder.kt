/*
 * Builds a single ContentDatabase, stored under the name ContentDatabase, on first use and keeps
 * it in database, so later getInstance calls return that same object.
 */
package com.garbedor.commondiseases.room

import android.content.Context
import androidx.room.Room

object DatabaseBuilder {

    @JvmField
    @Volatile
    var database: ContentDatabase? = null

    @JvmStatic
    fun getInstance(context: Context): ContentDatabase {
        // Checking and assigning inside the lock stops two threads from each building a database;
        // the application context keeps the singleton from holding an Activity.
        synchronized(this) {
            var instance = database
            if (instance == null) {
                instance = Room.databaseBuilder(
                    context.applicationContext,
                    ContentDatabase::class.java,
                    "ContentDatabase"
                ).build()
                database = instance
            }
            return instance
        }

    }

}
