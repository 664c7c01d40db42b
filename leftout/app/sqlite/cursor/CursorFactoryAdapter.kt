/*
 * Builds framework SQLite cursors in one of two ways, chosen by kind. Kind 0 treats the delegate
 * as a support query: it binds that query's arguments onto the framework query and wraps the query
 * in a plain SQLiteCursor. Any other kind treats the delegate as a four-argument function and
 * passes it all the framework arguments to build the cursor.
 */
package app.sqlite.cursor

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

import kotlin.jvm.functions.Function4

class CursorFactoryAdapter(val delegate: Any, val kind: Int) :
    SQLiteDatabase.CursorFactory {
    override fun newCursor(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        return when (kind) {

            // The arguments are bound onto the same query object that the cursor is then built on,
            // so binding comes first; a null query throws at the !! check.
            0 -> {
                (delegate as SupportSQLiteQuery)
                    .bindTo(FrameworkSQLiteProgram(query!!))
                SQLiteCursor(driver, editTable, query)
            }

            else -> (delegate as Function4<SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?, Cursor>)
                .invoke(
                    database, driver, editTable, query
                )
        }
    }
}
