/*
 * Orders two kinds of items, chosen by the type code. For 0, Files are ordered newest first by
 * last-modified time. For any other code, Crashlytics custom attributes are ordered by key in
 * ascending String order.
 */
package firebase.crashlytics.tasks;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;
import java.util.Comparator;

public final class FileComparator implements Comparator {
    public final int type;

    public FileComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object first, Object second) {
        int type = this.type;
        if (type == 0) {
            File file = (File)first;
            // The arguments are swapped so that the newer file sorts first. For example, times 200
            // for first and 100 for second give Long.compare(100, 200) = -1, which places the 200
            // file earlier.
            return Long.compare(((File)second).lastModified(), file.lastModified());
        }
        String firstKey = ((CrashlyticsReport.CustomAttribute)first).getKey();
        String secondKey = ((CrashlyticsReport.CustomAttribute)second).getKey();
        return firstKey.compareTo(secondKey);
    }
}
