/*
 * Passes a framework corruption report to the held callback, first wrapping the raw SQLiteDatabase
 * with getWrappedDb and the reference holder b.
 */
package androidx.sqlite.db.framework

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase

import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * A [DatabaseErrorHandler] implementation which handles
 * database corruption by the supplied [SupportSQLiteOpenHelper.Callback].
 */
class a_2(
    val a: SupportSQLiteOpenHelper.Callback,
    val b: FrameworkSQLiteOpenHelper.DBRefHolder
) : DatabaseErrorHandler {
    /**
     * A null dbObj fails at the !! before the callback is ever reached.
     */
    override fun onCorruption(dbObj: SQLiteDatabase?) {
        a.onCorruption(
            FrameworkSQLiteOpenHelper.OpenHelper.getWrappedDb(b, dbObj!!)
        )
    }
}
