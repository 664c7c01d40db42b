/*
 * Receives the ads SDK's initialization-complete callback and ignores the reported status, so
 * finishing initialization starts no further work.
 */
package ads;

import com.garbedor.commondiseases.CommonDisease;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
