/*
 * Filters a directory listing by name prefix: type 0 accepts names starting with "aqs.", and any
 * other code accepts names starting with ".ae". The directory argument is not consulted.
 */
package firebase.crashlytics.tasks;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {
    public final int type;

    public PrefixFilenameFilter(int type) {
        this.type = type;
    }

    @Override
    public final boolean accept(File file, String name) {
        if (this.type == 0) {
            return name.startsWith("aqs.");
        }
        return name.startsWith(".ae");
    }
}
