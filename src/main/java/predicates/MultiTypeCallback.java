package predicates;

import android.util.Log;

import androidx.core.util.Predicate;

import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogClickListener;
import com.garbedor.commondiseases.fragment.MapFragment;
import com.garbedor.commondiseases.fragment.MoreFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/**
 * One class serving many callback interfaces. kind is fixed at construction and each interface
 * method switches on it separately. Kinds not listed in a method reach its default branch, so an
 * instance only suits the methods its kind was built for.
 */
public final class MultiTypeCallback implements Predicate, ForwardToSettingsCallback, OnSuccessListener, IOSDialogClickListener, ExplainReasonCallbackWithBeforeParam, RequestCallback {
    // Selects which of the callback behaviours this instance provides
    public final int kind;

    public MultiTypeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return Predicates.andPredicates(this, predicate);
    }

    @Override
    public final void onExplainReason(ExplainScope explainScope, List list, boolean beforeRequest) {
        explainScope.showRequestReasonDialog(list, "Allow notification permission to stay updated with the latest news, updates and announcement", "Ok");
    }

    @Override
    public final void onForwardToSettings(ForwardScope forwardScope, List list) {
        // kind 1 and the rest show different settings messages with the same button label.
        switch (this.kind) {
            case 1:
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            default:
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings to stay updated with the latest news", "Allow");
                return;
        }
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
    }

    @Override
    public final void onSuccess(Object obj) {
        // kind 2 only logs; other kinds do nothing.
        switch (this.kind) {
            case 2:
                Log.e("MapFragment", "Done second");
                return;
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return Predicates.orPredicates(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return Predicates.negatePredicate(this);
    }

    @Override
    public final boolean test(Object obj) {
        // Matches only null; isNullOrEqual uses kind 0 for a null target.
        return obj == null;
    }

    @Override
    public final void onClick(IOSDialog dialog) {
        // Clicking only dismisses the dialog; no other action follows.
        dialog.dismiss();
    }
}
