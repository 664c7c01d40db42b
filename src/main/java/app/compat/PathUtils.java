/*
 * Thin static wrappers over Path, Files and StrictMode calls.
 */
package app.compat;

import android.os.StrictMode;

import java.io.IOException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public final class PathUtils {
    public static Path parentPath(String[] strArr) {
        // Joins the parts under "..", so {"a", "b"} gives ../a/b.
        return Paths.get("..", strArr);
    }

    public static Path currentPath(String[] strArr) {
        // An empty first element keeps the path relative to the working directory, so {"a", "b"}
        // gives a/b.
        return Paths.get("", strArr);
    }

    public static void enableUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void walkTree(Path path, Set set, FileVisitor fileVisitor) throws IOException {
        // A maximum depth of 1 visits the start path and its direct entries without descending
        // further.
        Files.walkFileTree(path, set, 1, fileVisitor);
    }
}
