/*
 * Exposes a static migrate entry point that takes a Room AutoMigrationSpec and a
 * SupportSQLiteDatabase.
 */
package app.migration;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AutoMigrationHelper {
    public static void migrate(final AutoMigrationSpec spec, final SupportSQLiteDatabase database) {
    }
}
