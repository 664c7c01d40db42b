/*
 * Robolectric tests drive the login, sign-up and More-tab screens against the shared test backend.
 * They check what reaches the server rows, the preference store and Firebase. setUp signs Firebase
 * out, grants location and camera permissions and drains the main looper so the start's token
 * fetch lands before any form sends. Tests that create accounts record the emails in made, and
 * tearDown finds each one among the users rows and deletes it through ApiClient, waiting for every
 * answer. nextStarted, type and moreTab are the shared steps: wait for a call's next screen, fill
 * a field by id, and open MainActivity on the More tab.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.LoginActivity;
import com.garbedor.commondiseases.activity.MainActivity;
import com.garbedor.commondiseases.activity.SignUpActivity;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.DeleteModel;
import com.garbedor.commondiseases.retrofitResModel.SignResModel;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Accounts: log in, sign up (photo, country, location), and from the More tab log out and delete the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The Robolectric application, used here for system services, permission shadows, string
     * resources and the preference store.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    // accounts a test made on the shared server, removed afterwards
    private final List<String> made = new ArrayList<>();

    @Before
    public void setUp() {
        // Signing out first means each test starts with no Firebase user, so the sign-up test's
        // non-null check and the delete test's null check reflect only their own steps.
        FirebaseAuth.getInstance().signOut();
        // granted ahead: PermissionX's explanation dialog needs permission groups Robolectric lacks
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA);
        // the start's token fetch lands: login and sign-up send only with a token
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Each recorded email is matched against every users row: an email with several rows has
        // each of them deleted, and one with no row is skipped.
        for (String email : made) {
            for (JsonObject user : TestBackend.server.rows("users")) {
                if (user.get("email").getAsString().equals(email)) {
                    // get blocks until the delete answers, so the next test sees the server
                    // without this account; a failed call surfaces from get as an AssertionError.
                    ApiClientTest.Answer<DeleteModel> gone = new ApiClientTest.Answer<>();
                    ApiClient.deleteAccount(app, user.get("id").getAsString(), gone);
                    gone.get();
                }
            }
        }
    }

    @Test
    public void registeredAccountLogsInToTheMainScreen() {
        // as the More tab's profile row opens it for a signed-out user
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("back", "1")).setup().get();
        // In this entry the Skip link must be gone, leaving login or back as the only ways out.
        assertEquals(View.GONE, login.findViewById(R.id.tvSkip).getVisibility());
        login.emailField.setText("asha@example.com");
        login.passwordField.setText("secret1");
        // The click sends the login call asynchronously, so nothing is read until nextStarted sees
        // the next screen queued.
        login.loginButton.performClick();

        Intent next = nextStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored id and first name come from the profile the server returns for the seeded
        // user.
        assertEquals("1", SharedPrefManager.getInstance(app).getStringPref("id"));
        assertEquals("Asha", SharedPrefManager.getInstance(app).getStringPref("firstname"));
        // the password is not kept on the device
        assertNull(SharedPrefManager.getInstance(app).getStringPref("password"));
    }

    @Test
    public void loginRefusesMissingOrWrongInputAndOffline() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first three cases are refused before any call is sent: an empty email, an email that
        // isn't a valid address, then an empty password, each identified by the toast it leaves.
        assertToast(login, "", "secret1", app.getString(R.string.please_enter_email));
        assertToast(login, "asha", "secret1", app.getString(R.string.please_enter_valid_email));
        assertToast(login, "asha@example.com", "", app.getString(R.string.please_enter_password));

        login.emailField.setText("asha@example.com");
        login.passwordField.setText("secret2");
        login.loginButton.performClick();
        // A wrong password does reach the server, so the toast is awaited rather than read at
        // once, and the server's own message is what the user sees.
        TestBackend.await(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        // When the server refuses, no screen starts and no id is saved.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SharedPrefManager.getInstance(app).getStringPref("id"));

        // With no active network the activity reports no connection; the correct credentials show
        // that this check alone refuses the login.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertToast(login, "asha@example.com", "secret1", app.getString(R.string.check_connection));
    }

    /**
     * Fills both fields, clicks login and reads the latest toast at once, so it fits only cases
     * refused before any network call; a case that reached the server would still show an older
     * toast.
     */
    private static void assertToast(LoginActivity login, String email, String password, String toast) {
        login.emailField.setText(email);
        login.passwordField.setText(password);
        login.loginButton.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpSendsPhotoCountryAndLocation() {
        // The GPS provider is enabled with a last-known fix at 12.97, 77.59 so sign-up has a
        // location to send; the latitude is checked in the stored user row.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Draining the looper after setup lets the screen's posted startup work run before the
        // photo chooser is opened.
        shadowOf(Looper.getMainLooper()).idle();

        // photo: the chooser's "Take Photo", then the camera's thumbnail
        signUp.profileImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(signUp).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The RESULT_OK reply carries an 8 by 8 bitmap under the data extra, the form a camera
        // uses for its thumbnail; the server row's image must then be non-empty.
        shadowOf(signUp).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

        // country from the picker, which also gives the dial code
        signUp.countryView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) signUp.getSupportFragmentManager().findFragmentByTag("CountryPicker");
        ListView countries = ((AlertDialog) picker.getDialog()).getListView();
        // The picker is found by its fragment tag and its list scanned for the label India (+91);
        // if that label were absent nothing is clicked and the country and mobile checks fail.
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            if ("India (+91)".equals(countries.getAdapter().getItem(i))) {
                countries.performItemClick(null, i, i);
            }
        }

        // The email is recorded before the sign-up so tearDown removes the account even when a
        // later assertion fails.
        made.add("cara.t9@example.com");
        type(signUp, R.id.etName, "Cara");
        type(signUp, R.id.etLastName, "Diaz");
        type(signUp, R.id.etEmail, "cara.t9@example.com");
        type(signUp, R.id.etPassword, "secret3");
        type(signUp, R.id.etMobile, "9000000003");
        signUp.signUpButton.performClick();

        // Reaching MainActivity means the sign-up call has answered; only then are the server's
        // users rows read.
        assertEquals(MainActivity.class.getName(), nextStarted(signUp).getComponent().getClassName());
        JsonObject user = null;
        // The loop keeps the last row with this email; if none matched, user stays null and the
        // next line throws.
        for (JsonObject row : TestBackend.server.rows("users")) {
            if (row.get("email").getAsString().equals("cara.t9@example.com")) user = row;
        }
        assertEquals("India", user.get("country").getAsString());
        // The mobile is stored as the picked dial code, a space and the typed number: +91 and
        // 9000000003 give +91 9000000003.
        assertEquals("+91 9000000003", user.get("mobile").getAsString());
        assertEquals(12.97, user.get("latitude").getAsDouble(), 1e-9);
        assertFalse(user.get("image").getAsString().isEmpty());
        // The session id must be the server-assigned one, and a Firebase user must exist after
        // sign-up.
        assertEquals(user.get("id").getAsString(), SharedPrefManager.getInstance(app).getStringPref("id"));
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signUpRefusesMissingNameShortPasswordAndATakenEmail() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(signUp, R.id.etEmail, "asha@example.com");
        type(signUp, R.id.etPassword, "secret1");
        // With email and password set but no first name, the form stops at the first-name check.
        signUp.signUpButton.performClick();
        assertEquals(app.getString(R.string.please_enter_first_name), ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.etName, "Asha");
        // The password is five characters between spaces, and the form must refuse it with the
        // pwd_validation message.
        type(signUp, R.id.etPassword, "  abc12 ");
        signUp.signUpButton.performClick();
        assertEquals(app.getString(R.string.pwd_validation), ShadowToast.getTextOfLatestToast());

        type(signUp, R.id.etPassword, "secret1");
        signUp.signUpButton.performClick();
        TestBackend.await(() -> "Email is already registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void aCancelledCameraLeavesTheSignUpFormAsItWas() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.profileImage.performClick();
        PostEditorTest.choose("Take Photo");
        // The camera intent is taken with its request code so the cancelled reply is routed to the
        // same result handler.
        Intent camera = shadowOf(signUp).getNextStartedActivityForResult().intent;
        // A RESULT_CANCELED reply with an empty intent must leave profileImageBase64 null and the
        // form open.
        shadowOf(signUp).receiveResult(camera, Activity.RESULT_CANCELED, new Intent());
        assertNull(signUp.profileImageBase64);
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void logoutFromMoreClearsTheSessionAndOpensLogin() {
        // A saved id is what marks the user signed in, which the visible logout row confirms.
        SharedPrefManager.getInstance(app).saveStringPref("id", "1");
        MainActivity main = moreTab();
        View logout = main.findViewById(R.id.llLogout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button confirms; draining the looper lets the logout's toast, session
        // clearing and navigation run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Logout Successfully", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPrefManager.getInstance(app).getStringPref("id"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login is opened with back set to 1, the same entry in which the login test expects Skip
        // hidden.
        assertEquals("1", next.getStringExtra("back"));
    }

    @Test
    public void deleteAccountFromMoreRemovesItEverywhere() {
        // Recorded before anything else so tearDown deletes the account if the test fails before
        // the in-app delete.
        made.add("dev.t9@example.com");
        ApiClientTest.Answer<SignResModel> signed = new ApiClientTest.Answer<>();
        // The account is created straight through ApiClient rather than the form, with a matching
        // Firebase user, and its returned profile is saved as the signed-in session.
        ApiClient.signUp(app, "Dev", "dev.t9@example.com", "secret4", "India", "", 0, 0, "token", "Rao", "10", null, signed);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("dev.t9@example.com", "secret4");
        SharedPrefManager.getInstance(app).saveModelPref(signed.get().getProfileListModel());
        // The server-assigned id is kept so the end of the test can show that no users row carries
        // it.
        String id = signed.get().getProfileListModel().getId();

        MainActivity main = moreTab();
        // onResume hides the row, but its listener is bound
        View delete = main.findViewById(R.id.llDeleteAccount);
        assertEquals(View.GONE, delete.getVisibility());
        delete.performClick();
        // The custom dialog's positive view confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.iosDialogPositive).performClick();

        // Login opens once the delete call answers; by then the session id and the Firebase user
        // must be gone and no server row may carry the id.
        Intent next = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Account deleted successfully", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPrefManager.getInstance(app).getStringPref("id"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        for (JsonObject user : TestBackend.server.rows("users")) {
            assertFalse(user.get("id").getAsString().equals(id));
        }
    }

    /**
     * Builds MainActivity with isSplash true, as the splash starts it, switches the bottom bar to
     * More and drains the looper so the tab's fragment and rows exist.
     */
    private static MainActivity moreTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isSplash", true)).setup().get();
        main.bottomNavigationView.setSelectedItemId(R.id.nav_more);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Sets text on the view found by id; an id that isn't an EditText fails with a
     * ClassCastException.
     */
    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The next screen the activity starts, once its call has answered. */
    static Intent nextStarted(Activity activity) {
        // Peeks so the intent stays queued, then takes it off with getNextStartedActivity once it
        // exists.
        TestBackend.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
