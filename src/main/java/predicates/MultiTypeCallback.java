package predicates;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import androidx.core.util.Predicate;

import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogClickListener;
import com.garbedor.commondiseases.fragment.MapFragment;
import com.garbedor.commondiseases.fragment.MoreFragment;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.appcheck.AppCheckTokenResult;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import io.grpc.ClientCall;
import io.grpc.Status;
import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Authenticator;
import okhttp3.Dns;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * One class serving many callback interfaces. kind is fixed at construction and each interface
 * method switches on it separately. Kinds not listed in a method reach its default branch, so an
 * instance only suits the methods its kind was built for, and a mismatch usually fails with
 * ClassCastException.
 */
public final class MultiTypeCallback implements Predicate, ForwardToSettingsCallback, OnSuccessListener, IOSDialogClickListener, ExplainReasonCallbackWithBeforeParam, RequestCallback, LibraryVersionComponent.VersionExtractor, Transformer, ImmutableSortedMap.Builder.KeyTranslator, Continuation, Listener, SuccessContinuation, Authenticator, Dns {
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
    public final Object apply(Object obj) {
        // kind 21 and the default serialize protobuf messages; kind 11 renders the crash report as
        // JSON encoded in UTF-8.
        switch (this.kind) {
            case 21:
                return ((MessagingClientEventExtension) obj).toByteArray();
            case 11:
                return DataTransportCrashlyticsReportSender.c.reportToJson((CrashlyticsReport) obj).getBytes(Charset.forName("UTF-8"));
            default:
                return ((PerfMetric) obj).toByteArray();
        }
    }

    @Override
    public final Request authenticate(Route route, Response response) throws IOException {
        return okhttp3.a_2.a(route, response);
    }

    @Override
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo;
        switch (this.kind) {
            case 7:
                applicationInfo = ((Context) obj).getApplicationInfo();
                // A missing ApplicationInfo yields an empty string rather than null.
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            case 8:
                applicationInfo = ((Context) obj).getApplicationInfo();
                // ApplicationInfo.minSdkVersion exists only from API level 24, so older devices
                // report an empty string.
                return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
            case 9:
                Context context = (Context) obj;
                int sdkInt = Build.VERSION.SDK_INT;
                // Checks run in the order tv, watch, auto, embedded, so a device with several
                // features gets the first match. Embedded is only checked from API 26, and no
                // match gives an empty string.
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : (sdkInt < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded";
            default:
                Context appContext = (Context) obj;
                // A null installer name yields an empty string.
                String installerPackageName = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
                return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
        }
    }

    @Override
    public final void onExplainReason(ExplainScope explainScope, List list, boolean beforeRequest) {
        int index = MoreFragment.DEFAULT_INDEX;
        explainScope.showRequestReasonDialog(list, "Allow notification permission to stay updated with the latest news, updates and announcement", "Ok");
    }

    @Override
    public final void onForwardToSettings(ForwardScope forwardScope, List list) {
        // kind 1 and the rest show different settings messages with the same button label.
        switch (this.kind) {
            case 1:
                int code = MapFragment.DEFAULT_CODE;
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings", "Allow");
                return;
            default:
                int index = MoreFragment.DEFAULT_INDEX;
                forwardScope.showForwardToSettingsDialog(list, "Please allow following permissions in settings to stay updated with the latest news", "Allow");
                return;
        }
    }

    @Override
    public final void onResult(boolean allGranted, List grantedList, List deniedList) {
        int index = MoreFragment.DEFAULT_INDEX;
    }

    @Override
    public final void onSuccess(Object obj) {
        // kind 2 only logs; every other kind expects a gRPC ClientCall and half-closes it, ending
        // the client's sending side.
        switch (this.kind) {
            case 2:
                int code = MapFragment.DEFAULT_CODE;
                Log.e("MapFragment", "Done second");
                return;
            default:
                ((ClientCall) obj).halfClose();
                return;
        }
    }

    @Override
    public final Task then(Object obj) {
        // Every branch returns an already completed task with a null result; the casts only make a
        // wrongly typed input fail with ClassCastException.
        switch (this.kind) {
            case 23:
                ConfigContainer configContainer = (ConfigContainer) obj;
                return Tasks.forResult(null);
            case 24:
                ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
            default:
                ConfigFetchHandler.FetchResponse otherFetchResponse = (ConfigFetchHandler.FetchResponse) obj;
                return Tasks.forResult(null);
        }
    }

    @Override
    public final void onValue(Object obj) {
        String str = (String) obj;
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
    public final Object then(Task task) throws Exception {
        Status status;
        switch (this.kind) {
            case 13:
                // getResult is read only after success; a failure's exception is passed on
                // unchanged in a failed task.
                return task.isSuccessful() ? Tasks.forResult(((AppCheckTokenResult) task.getResult()).getToken()) : Tasks.forException(task.getException());
            case 15:
                Document document = (Document) task.getResult();
                // A cache read has three outcomes: a found document, a known-missing one mapped to
                // null, or neither, which throws UNAVAILABLE.
                if (document.isFoundDocument()) {
                    return document;
                }
                if (document.isNoDocument()) {
                    return null;
                }
                throw new FirebaseFirestoreException("Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)", FirebaseFirestoreException.Code.UNAVAILABLE);
            case 16:
                ThreadPoolExecutor threadPoolExecutor = Transaction.g;
                // Any result is dropped: success becomes a null result, and failure keeps its
                // exception.
                return task.isSuccessful() ? Tasks.forResult(null) : Tasks.forException(task.getException());
            case 18:
                SecureRandom secureRandom = Util.a;
                if (task.isSuccessful()) {
                    return (Void) task.getResult();
                }
                Throwable exception = task.getException();
                // gRPC status exceptions, checked and unchecked, are first turned into the
                // exception their Status maps to.
                if (exception instanceof StatusException) {
                    status = ((StatusException) exception).getStatus();
                    exception = Util.exceptionFromStatus(status);
                } else if (exception instanceof StatusRuntimeException) {
                    status = ((StatusRuntimeException) exception).getStatus();
                    exception = Util.exceptionFromStatus(status);
                }
                // A Firestore exception is thrown as is; anything else is wrapped with code
                // UNKNOWN, keeping the original as cause.
                if (exception instanceof FirebaseFirestoreException) {
                    throw ((FirebaseFirestoreException) exception);
                }
                throw new FirebaseFirestoreException(exception.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, exception);
            case 19: {
                Object obj = FcmBroadcastProcessor.c;
                // Kind 19 and the default ignore the task and return fixed codes.
                return Integer.valueOf(403);
            }
            default: {
                Object obj = FcmBroadcastProcessor.c;
                return Integer.valueOf(-1);
            }
        }
    }

    @Override
    public final boolean test(Object obj) {
        // Matches only null; isNullOrEqual uses kind 0 for a null target.
        return obj == null;
    }

    @Override
    public final Object translate(Object obj) {
        // Identity translation: keys are returned unchanged.
        return obj;
    }

    @Override
    public final List lookup(String hostname) throws UnknownHostException {
        return okhttp3.b.a(hostname);
    }

    @Override
    public final void onClick(IOSDialog dialog) {
        // Clicking only dismisses the dialog; no other action follows.
        dialog.dismiss();
    }
}
