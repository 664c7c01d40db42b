/*
 * Robolectric tests drive the start from the launcher through SplashActivity into MainActivity,
 * then the bottom tabs, routing by the stored type preference, the forced-update dialog,
 * permission results and the exit dialog. setUp clears the static ad listener and notification
 * flag, and resets ProcessLifecycleOwner by reflection before attaching it to this test's
 * Application. Content loaded from the backend is waited on through TestBackend.await and texts,
 * which gathers an activity's visible texts, trimmed. main builds MainActivity as the splash would
 * and waits for Home's content; tab switches a tab and checks its title and fragment tag.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.MainActivity;
import com.garbedor.commondiseases.activity.OthersInfoActivity;
import com.garbedor.commondiseases.activity.SplashActivity;
import com.garbedor.commondiseases.ads.AppOpenManager;
import com.garbedor.commondiseases.common.CommonDialog;
import com.garbedor.commondiseases.fragment.MapFragment;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start (splash → main screen) and MainActivity: the tabs, routing by "type", notifications, the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        // Both values are static, so clearing them keeps one test's ad listener and notification
        // denial from leaking into the next.
        AppOpenManager.Companion.setShowAdCompleteListener(null);
        CommonDisease.notificationDontAllow = false;
        // Put ProcessLifecycleOwner as a fresh process has it. Earlier tests leave their screens
        // started, and Robolectric keeps androidx.startup's AppInitializer, so the host's startup
        // provider attached it to the first test's Application only: no ON_START would come.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        // Zero counters with pause and stop marked as sent are the state of a process with no
        // started screen, so the next screen to start brings a fresh ON_START.
        for (String counter : new String[]{"startedCounter", "resumedCounter"}) field(counter).setInt(owner, 0);
        for (String sent : new String[]{"pauseSent", "stopSent"}) field(sent).setBoolean(owner, true);
        // The suffix is Kotlin's mangled name for the internal attach method, which registers the
        // owner's callbacks on this Application.
        owner.attach$lifecycle_process_release(app);
    }

    /**
     * Opens a private ProcessLifecycleOwner field to reflection by name; a renamed field fails
     * with NoSuchFieldException.
     */
    private static Field field(String name) throws NoSuchFieldException {
        Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void launchGoesThroughTheAppOpenAdToHomeAndRegistersTheDevice() throws Exception {
        // The package's launch intent goes through StartApp.launch, and the screen it returns must
        // be the splash.
        Activity shown = StartApp.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(shown instanceof SplashActivity);
        // at once, not after 2 s: the ads stand-in answers "no fill", which AppOpenManager reports as done
        Intent next = shadowOf(shown).getNextStartedActivity();
        assertNotNull(next);
        // The splash hands over with isSplash true, the extra main() also sets when it builds
        // MainActivity directly.
        assertTrue(next.getBooleanExtra("isSplash", false));
        MainActivity main = (MainActivity) StartApp.launch(next);

        // Home's content comes from the backend, so its first question is awaited before the
        // fragment tag and page title are checked.
        TestBackend.await(() -> texts(main).contains("What is high blood pressure?"));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("home_fragment"));
        assertEquals(app.getString(R.string.appp_name), ((TextView) main.findViewById(R.id.tvPage)).getText().toString());
        assertFalse(main.versionList.isEmpty());
        // The theme colour arrives through its own call and is stored in preferences, so it is
        // awaited separately.
        TestBackend.await(() -> "#05284d".equals(SharedPrefManager.getInstance(app).getStringPref("themeColor")));
        // the start is counted (unset reads -1, so a first start stores 0), and the token saved at
        // start is sent with the device 2 s after resume
        assertEquals(0, SharedPrefManager.getInstance(app).geReviewCount("reviewCount"));
        String token = SharedPrefManager.getInstance(app).getStringPref("mFirebaseToken");
        assertNotNull(token);
        // Advancing two seconds fires the delayed device registration; deviceAdd then marks it
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestBackend.await(() -> SharedPrefManager.getInstance(app).getBooleanPreference("deviceAdd"));
        boolean sent = false;
        for (JsonObject device : TestBackend.server.rows("devices")) {
            // sent turns true if any devices row holds the saved token; further matching rows
            // change nothing.
            sent |= device.get("push_token").getAsString().equals(token);
        }
        assertTrue(sent);
    }

    @Test
    public void belowTheAdThresholdTheSplashWaitsTwoSeconds() {
        // With this count stored the splash takes the timed path instead of handing over as soon
        // as the ad is done.
        SharedPrefManager.getInstance(app).saveIntPref("appOpenAdViewCount", 5);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.gifSplash)).getDrawable());
        // After 1900 ms nothing has started; the next 100 ms reach 2000 ms, when MainActivity
        // starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachTabShowsItsScreen() {
        // Permission and a GPS fix at 51.5, -0.1 are set before MainActivity is built so the map
        // tab can load nearby users.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5);
        here.setLongitude(-0.1);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = main();

        tab(main, R.id.nav_Treatment, "treatment_fragment", "Treatment");
        TestBackend.await(() -> texts(main).contains("Lifestyle changes first, then medicines if needed."));

        tab(main, R.id.nav_article, "article_fragment", app.getString(R.string.articles));
        TestBackend.await(() -> texts(main).contains("Potassium and blood pressure"));

        MapFragment map = (MapFragment) tab(main, R.id.nav_profile, "map_fragment", app.getString(R.string.nearby_users));
        // userList fills from the backend; once it is non-empty the markers' titles are read and
        // both seeded names must be there, with the title list printed on failure.
        TestBackend.await(() -> map.userList != null && !map.userList.isEmpty());
        List<String> markers = new ArrayList<>();
        map.googleMap.getMarkers().forEach(marker -> markers.add(marker.getTitle()));
        assertTrue(markers.toString(), markers.contains("Asha Rao") && markers.contains("Ben Cole"));

        tab(main, R.id.nav_more, "more_fragment", "More");
        // The More tab shows the version as text starting with Version; all the screen's texts
        // form the failure message.
        assertTrue(texts(main).toString(), texts(main).stream().anyMatch(text -> text.startsWith("Version ")));

        // Returning to Home must bring its title and its Causes entry back.
        tab(main, R.id.nav_home, "home_fragment", app.getString(R.string.appp_name));
        TestBackend.await(() -> texts(main).contains("Causes"));
    }

    @Test
    public void aNewerVersionAsksForTheForcedUpdate() {
        // With the installed versionName at 0.9 the app finds a newer version and opens the update
        // dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        MainActivity main = main();
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A new version is available.", shadowOf(update).getMessage().toString());
        assertEquals("Update from Play Store", update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // is_force_update "1": no Cancel, and it can't be dismissed
        assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the store page built from the fixed prefix and this package's
        // name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void storedTypeRoutesOnceOnResume() {
        // type 2 is read on the first resume, shows the Articles tab with its item checked, and is
        // then reset to an empty string.
        SharedPrefManager.getInstance(app).saveStringPref("type", "2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("article_fragment"));
        assertTrue(main.bottomNavigationView.getMenu().findItem(R.id.nav_article).isChecked());
        assertEquals("", SharedPrefManager.getInstance(app).getStringPref("type"));

        SharedPrefManager.getInstance(app).saveStringPref("type", "5");
        // type 5 opens OthersInfoActivity with For set to Food As Medicine on the next resume.
        controller.pause().resume();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OthersInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Food As Medicine", next.getStringExtra("For"));
        // consumed: the next resume stays put
        controller.pause().resume();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void deniedNotificationsAreCountedAndNotAskedAgain() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled the screen requests POST_NOTIFICATIONS as it starts.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = main();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(main).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        // The denial is delivered by hand with the activity's own request code and -1,
        // PERMISSION_DENIED; the handler counts one denial and sets the static flag.
        main.onRequestPermissionsResult(code, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SharedPrefManager.getInstance(app).getIntPref("notiDeniedCount"));
        assertTrue(CommonDisease.notificationDontAllow);
    }

    @Test
    public void deniedLocationRestartsOnHomeAndGrantedShowsTheMapUnderItsHeader() {
        MainActivity main = main();
        main.bottomNavigationView.setSelectedItemId(R.id.nav_profile);
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Denying both location permissions, -1 each, while on the map tab makes the activity
        // start a new screen; that intent is built into a new MainActivity, which must open on
        // Home.
        main.onRequestPermissionsResult(main.permissionRequestCode, location, new int[]{-1, -1});
        MainActivity again = Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> texts(again).contains("What is high blood pressure?"));
        assertEquals(app.getString(R.string.appp_name), ((TextView) again.findViewById(R.id.tvPage)).getText().toString());

        again.bottomNavigationView.setSelectedItemId(R.id.nav_profile);
        shadowOf(app).grantPermissions(location);
        // Granting both and reporting 0, PERMISSION_GRANTED, on the map tab puts up the
        // nearby-users title and shows the add-post button.
        again.onRequestPermissionsResult(again.permissionRequestCode, location, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.nearby_users), ((TextView) again.findViewById(R.id.tvPage)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivAddPost).getVisibility());
    }

    /** Refuses System.exit and reports it, so the exit dialog's "Yes" can run (surefire allows a security manager). */
    static class ExitTrap extends SecurityManager {
        /**
         * Every other permission check passes, so the trap blocks nothing else while installed.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        /**
         * System.exit reaches this check first, so the throw hands control back to the test with
         * the status in the message.
         */
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void backAsksBeforeExitingAndYesExits() {
        MainActivity main = main();
        // Back shows the dialog tagged ExitDialog instead of leaving at once.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog dialog = (CommonDialog) main.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        assertEquals(app.getString(R.string.exit_info), ((TextView) dialog.requireView().findViewById(R.id.tvMessage)).getText().toString());
        // Cancel must dismiss the dialog and keep the activity running.
        dialog.requireView().findViewById(R.id.tvCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ExitDialog"));

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog again = (CommonDialog) main.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        // The trap is installed only around the Yes click and the previous manager is restored in
        // finally, so later tests run with the usual exit handling.
        SecurityManager before = System.getSecurityManager();
        String exit = null;
        System.setSecurityManager(new ExitTrap());
        try {
            again.requireView().findViewById(R.id.tvInfo).performClick();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            System.setSecurityManager(before);
        }
        // exit 0 shows System.exit(0) was reached; the activity must also be finishing.
        assertEquals("exit 0", exit);
        assertTrue(main.isFinishing());
    }

    /** MainActivity as the splash starts it, on Home once its content is in. */
    @Test
    public void theExitDialogKeepsItsTextAndAnswerAfterARotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity as a configuration change does, and the restored dialog
        // fragment must keep its message.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog dialog = (CommonDialog) controller.get().getSupportFragmentManager().findFragmentByTag("ExitDialog");
        assertEquals(app.getString(R.string.exit_info), ((TextView) dialog.requireView().findViewById(R.id.tvMessage)).getText().toString());
        // The response handler must be the recreated activity, not the destroyed one.
        assertEquals(controller.get(), dialog.getResponseHandler());
    }

    /**
     * Builds MainActivity with isSplash true and returns once Home's first question shows.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isSplash", true)).setup().get();
        TestBackend.await(() -> texts(main).contains("What is high blood pressure?"));
        return main;
    }

    /**
     * Selects a bottom item, drains the looper so the fragment transaction commits, checks the
     * page title and the tag of the fragment in frame_container, and returns that fragment.
     */
    private static Fragment tab(MainActivity main, int item, String tag, String title) {
        main.bottomNavigationView.setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, ((TextView) main.findViewById(R.id.tvPage)).getText().toString());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        assertEquals(tag, shown.getTag());
        return shown;
    }

    /**
     * Takes the texts StartApp.collectTexts gathers from the decor view and trims each, so padded
     * labels compare equal to plain strings.
     */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        StartApp.collectTexts(activity.getWindow().getDecorView(), texts);
        texts.replaceAll(String::trim);
        return texts;
    }
}
