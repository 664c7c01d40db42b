/*
 * Accepts content offered to a view and returns the same payload unchanged, so none of it is
 * consumed here and all of it is left to the caller.
 */
package app.compat;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class ContentReceiveBehavior implements OnReceiveContentViewBehavior {
    @Override // androidx.core.view.OnReceiveContentViewBehavior
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
        int i = ViewCompat.OVER_SCROLL_ALWAYS;
        return payload;
    }
}
