/*
 * Stubs for database operations: WAL is always reported off, and execUnsupported always throws,
 * whatever its arguments.
 */
package app.sqlite

import androidx.sqlite.db.SupportSQLiteDatabase

object UnsupportedDatabaseOps {
    @JvmStatic fun isWalEnabled(database: SupportSQLiteDatabase?): Boolean = false

    @JvmStatic fun execUnsupported(
        database: SupportSQLiteDatabase?,
        sql: String,
        bindArgs: Array<Any?>?
    ): Nothing = throw UnsupportedOperationException()
}
