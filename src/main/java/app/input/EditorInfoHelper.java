/*
 * Sets on an EditorInfo the MIME types of rich content, such as images, that the editor declares
 * it accepts.
 */
package app.input;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoHelper {

    public static void setContentMimeTypes(EditorInfo info, String[] contentMimeTypes) {
        info.contentMimeTypes = contentMimeTypes;
    }
}
