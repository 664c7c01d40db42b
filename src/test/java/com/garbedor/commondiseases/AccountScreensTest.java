/*
 * Robolectric tests drive the account screens against TestBackend: they fill fields, click
 * buttons, then wait with TestBackend.await for a toast or for the screen to finish, and check
 * toasts, views and the server's stored user rows. setUp starts the backend and drops the cached
 * SharedPrefManager before each test. signUp creates a member through ApiClient and signIn copies
 * that member's server row into the prefs as the signed-in profile. Call signUp before signIn for
 * a new email: signIn looks the row up by email and fails the test when it is not there.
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
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.ChangePasswordActivity;
import com.garbedor.commondiseases.activity.EditProfileActivity;
import com.garbedor.commondiseases.activity.ForgotPasswordActivity;
import com.garbedor.commondiseases.activity.ProfileActivity;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.retrofitResModel.LoginResModel;
import com.garbedor.commondiseases.retrofitResModel.ProfileListModel;
import com.garbedor.commondiseases.retrofitResModel.SignResModel;
import com.garbedor.commondiseases.utiTrackers.view.TrackerActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Password reset and change, own and other members' profiles, and editing one's profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * The Robolectric application context, used for string resources, system services and prefs.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        TestBackend.start();
        // getInstance builds a new manager after this, so a manager kept from the previous test's
        // context does not carry into this one.
        SharedPrefManager.instance = null;
    }

    /** Signs in as LoginResponseCallback does: the profile the server answers goes to the prefs. */
    static void signIn(Context context, String email) {
        // The server's row is parsed straight into ProfileListModel, so the prefs hold the fields
        // the server stored, such as firstname.
        SharedPrefManager.getInstance(context).saveModelPref(new Gson().fromJson(user(email), ProfileListModel.class));
    }

    /** A member of the test's own, so that changing it leaves the seed's members as they are. */
    static void signUp(String email) {
        // Answer collects the callback; get() gives the response, and status "1" is success. The
        // password "secret3" is the old password the change test types, "Shah" is the "Last" extra
        // checked later, and the edit screen shows "+91 9000000001" as "9000000001".
        ApiClientTest.Answer<SignResModel> answer = new ApiClientTest.Answer<>();
        ApiClient.signUp(ApplicationProvider.getApplicationContext(), "Dev", email, "secret3", "India", "+91 9000000001",
                0, 0, "", "Shah", "10", "", answer);
        assertEquals("1", answer.get().getStatus());
    }

    static JsonObject user(String email) {
        // Scans the server's "users" rows in order; the first row whose email matches is returned.
        for (JsonObject user : TestBackend.server.rows("users")) {
            if (user.get("email").getAsString().equals(email)) {
                return user;
            }
        }
        // An email with no row fails the test, with the email as the message.
        throw new AssertionError(email);
    }

    @Test
    public void forgotPasswordSendsTheResetAndGoesBack() {
        // setup() takes the activity through create, start and resume.
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // The spaces around the address check that a padded address still gets the success toast.
        activity.emailField.setText(" asha@example.com ");
        activity.sendButton.performClick();
        // Finishing is the success path, so the toast is read only after it.
        TestBackend.await(activity::isFinishing);
        assertEquals("We have sent password to your email!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordChecksTheAddressThenShowsTheServersRefusal() {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // The empty field and then "asha@" are refused before any request, so the toast is read at
        // once, without await.
        activity.sendButton.performClick();
        assertEquals(app.getString(R.string.please_enter_email), ShadowToast.getTextOfLatestToast());
        activity.emailField.setText("asha@");
        activity.sendButton.performClick();
        assertEquals(app.getString(R.string.please_enter_valid_email), ShadowToast.getTextOfLatestToast());

        // A well-formed but unknown address reaches the server; the test waits for the server's
        // text and the screen stays open.
        activity.emailField.setText("nobody@example.com");
        activity.sendButton.performClick();
        TestBackend.await(() -> "Email is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // the "Please Wait..." progress, which can't be cancelled, goes with the refusal
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changePasswordChecksTheFieldsThenTheNewOneLogsIn() {
        // The test's own member, so the password change leaves the seeded members alone.
        signUp("dev.pwd@example.com");
        signIn(app, "dev.pwd@example.com");
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Empty old password first; then the new and confirm fields differ only in their last
        // letter.
        activity.btnSubmit.performClick();
        assertEquals("Enter Old Password", ShadowToast.getTextOfLatestToast());
        activity.edtOldPwd.setText("secret3");
        activity.edtNewPwd.setText("walk2day");
        activity.edtConfirmPwd.setText("walk2dai");
        activity.btnSubmit.performClick();
        assertEquals("Password Doesn't Match", ShadowToast.getTextOfLatestToast());

        activity.edtConfirmPwd.setText("walk2day");
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the screen shows snackbar_text as a toast; the saved info is put
        // back so the later requests go out.
        shadowOf(network).setActiveNetworkInfo(null);
        activity.btnSubmit.performClick();
        assertEquals(app.getString(R.string.snackbar_text), ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);

        // A wrong old password is refused by the server, and the progress dialog closes with the
        // refusal.
        activity.edtOldPwd.setText("wrong");
        activity.btnSubmit.performClick();
        TestBackend.await(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.edtOldPwd.setText("secret3");
        activity.btnSubmit.performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals("Password changed successfully ", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows the change reached the server.
        ApiClientTest.Answer<LoginResModel> login = new ApiClientTest.Answer<>();
        ApiClient.login(app, "dev.pwd@example.com", "walk2day", "token", "10", login);
        assertEquals("1", login.get().getStatus());
    }

    @Test
    public void ownProfileShowsTheSignedInUserAndOthersHideTheEditButtonAndLeaveTheGreeting() {
        signIn(app, "asha@example.com");
        ProfileActivity own = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TestBackend.await(() -> own.nameText.getText().length() > 0);
        assertEquals("Asha Rao", own.nameText.getText().toString());
        assertEquals("+91 9876543210", own.phoneText.getText().toString());
        assertEquals("Living with high blood pressure since 2015.", own.aboutText.getText().toString());
        assertEquals(View.VISIBLE, own.editPicButton.getVisibility());

        // as PostActivity and StoryMainActivity open a member's profile
        Intent intent = new Intent(app, ProfileActivity.class).putExtra("ProfileId", "2").putExtra("isanonymous", "0");
        // ProfileId "2" with isanonymous "0" opens another member: about section and edit button
        // are gone.
        ProfileActivity other = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        TestBackend.await(() -> other.nameText.getText().length() > 0);
        assertEquals("Ben Cole", other.nameText.getText().toString());
        assertEquals("United Kingdom", other.countryText.getText().toString());
        assertEquals(View.GONE, other.aboutLayout.getVisibility());
        assertEquals(View.GONE, other.editPicButton.getVisibility());
        // the tracker still greets the user, not the member viewed last
        Intent today = new Intent(app, TrackerActivity.class).putExtra("date", "16/12/2026");
        // The greeting comes from the signed-in user, so viewing Ben Cole left the stored profile
        // unchanged.
        TrackerActivity tracker = Robolectric.buildActivity(TrackerActivity.class, today).setup().get();
        TestBackend.await(() -> tracker.binding.idTvName.getText().length() > 0);
        assertEquals("Hi, Asha!", tracker.binding.idTvName.getText().toString());
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheProfile() {
        signUp("dev.edit@example.com");
        signIn(app, "dev.edit@example.com");
        // A non-empty push token; the last test shows the profile is not sent while it is empty.
        SharedPrefManager.getInstance(app).saveStringPref("mFirebaseToken", "token-1");
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        TestBackend.await(() -> profile.get().nameText.getText().length() > 0);
        profile.get().editPicButton.performClick();
        // The edit button starts EditProfileActivity with the profile's fields as extras, and that
        // intent builds the edit screen.
        Intent next = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals("Shah", next.getStringExtra("Last"));
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, next).setup().get();
        assertEquals("9000000001", edit.mobileEdit.getText().toString());

        edit.nameEdit.setText("Devika");
        // idle runs the spinner's posted selection callback, which sets the dialling code shown
        // next to the mobile field.
        edit.countrySpinner.setSelection(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+1", edit.mobileCodeText.getText().toString());
        // countryText opens the "CountryPicker" dialog; picking "Brazil (+55)" sets the country,
        // and the saved mobile is that code, a space, then the number.
        edit.countryText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pickCountry(edit, "Brazil (+55)");
        assertEquals("Brazil", edit.countryText.getText().toString());
        edit.mobileEdit.setText("11987654321");
        edit.aboutEdit.setText("Cycling to work.");

        // With these granted, the picture icon opens the choice dialog straight away instead of
        // asking for permissions.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        edit.editPicIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 starts the camera; its result is answered with an 8x8 bitmap in the "data" extra,
        // which the screen turns into base64Image.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, photo);
        assertNotNull(edit.base64Image);

        edit.updateButton.performClick();
        TestBackend.await(edit::isFinishing);
        assertEquals("Profile uploaded successfully :)", ShadowToast.getTextOfLatestToast());
        // The server row shows each edited field, and the prefs' firstname follows the saved
        // profile.
        JsonObject saved = user("dev.edit@example.com");
        assertEquals("Devika", saved.get("firstname").getAsString());
        assertEquals("Brazil", saved.get("country").getAsString());
        assertEquals("+55 11987654321", saved.get("mobile").getAsString());
        assertTrue(saved.get("image").getAsString().endsWith("profile.jpg"));
        assertEquals("Devika", SharedPrefManager.getInstance(app).getStringPref("firstname"));

        // back on the profile, which reloads as it resumes
        profile.pause().resume();
        TestBackend.await(() -> profile.get().nameText.getText().toString().equals("Devika Shah"));
        assertEquals("Cycling to work.", profile.get().aboutText.getText().toString());
    }

    @Test
    public void profileIsNotSentBeforeThePushTokenArrives() {
        signIn(app, "asha@example.com");
        // the token the start asked for lands first, then goes
        shadowOf(Looper.getMainLooper()).idle();
        SharedPrefManager.getInstance(app).saveStringPref("mFirebaseToken", "");
        Intent intent = new Intent(app, EditProfileActivity.class).putExtra("name", "Asha").putExtra("country", "India");
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        edit.nameEdit.setText("Changed");
        edit.updateButton.performClick();
        // the progress shows only once a request goes out
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(edit.isFinishing());
    }

    private static void pickCountry(EditProfileActivity edit, String item) {
        // The picker is found by its fragment tag; items are matched by exact text and the first
        // match is clicked.
        DialogFragment fragment = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("CountryPicker");
        ListView list = ((AlertDialog) fragment.getDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // A country not in the list fails the test, with the item as the message.
        throw new AssertionError(item);
    }
}
