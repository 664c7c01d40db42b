/*
 * Robolectric tests cover the content screens against the test backend: ViewAllDataActivity for
 * each content kind, the doctors list and a doctor's profile, and the diet plan screen. setUp
 * starts the backend and clears the cached preferences manager. viewAll opens the screen with the
 * extras a card tap would put. texts gathers the shown strings of a whole window, so checks do not
 * depend on layout ids. Loads are checked by handing TestBackend.await conditions on the screens'
 * public fields, and a profile is opened from the intent the list itself started.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.activity.DietplanAllDataActivity;
import com.garbedor.commondiseases.activity.DoctorAlldataActivity;
import com.garbedor.commondiseases.activity.DoctorProfileActivity;
import com.garbedor.commondiseases.activity.ViewAllDataActivity;
import com.garbedor.commondiseases.adapter.DoctorAdapter;
import com.garbedor.commondiseases.utils.DataType;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The "view all" screen for each content kind, the doctors list and profile, and the diet plan. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @Before
    public void setUp() {
        // Each test gets a running backend and a preferences manager built anew on its first use.
        TestBackend.start();
        SharedPrefManager.instance = null;
    }

    /** Opens ViewAllDataActivity with the extras HomeFragment's and TreatmentFragment's listeners put. */
    static ViewAllDataActivity viewAll(DataType type, String pageType, String position) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ViewAllDataActivity.class);
        // dataType chooses which content kind is loaded. pageType and dataPos are strings: dataPos
        // is an entry index for about cards and an item's server id for description and listing
        // cards.
        intent.putExtra("dataType", type);
        intent.putExtra("pageType", pageType);
        intent.putExtra("dataPos", position);
        // setup() takes the screen through resume, so its request is already sent when it is
        // returned.
        return Robolectric.buildActivity(ViewAllDataActivity.class, intent).setup().get();
    }

    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // The decor view is given so the search covers the whole window and not only the content
        // layout.
        StartApp.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void viewAllShowsTheAboutEntryTheDescriptionListAndTheListing() {
        // Home's second "about" card: page type 1, the entry at index 1
        ViewAllDataActivity about = viewAll(DataType.ABOUT2, "1", "1");
        // The heading is checked first because the body is only filled by the same answer.
        TestBackend.await(() -> about.contentText.getText().toString().equals("Causes"));
        // Trimmed so whitespace around the shown text does not affect the comparison.
        assertEquals("Age, family history, salt, weight and stress all play a part.", about.dataText.getText().toString().trim());

        // Description and listing cards send their item's server id
        ViewAllDataActivity description = viewAll(DataType.DESC_CONTENT1, "1", "1");
        // containsAll ignores order and any other text on the screen, such as toolbar titles.
        TestBackend.await(() -> texts(description).containsAll(List.of("Home remedies", "Walk 30 minutes a day",
                "Cut down on salt")));

        ViewAllDataActivity listing = viewAll(DataType.LISTING_CONTENT1, "2", "1");
        TestBackend.await(() -> texts(listing).containsAll(List.of("Complications", "Heart attack", "Stroke")));
    }

    @Test
    public void viewAllHidesTheCardWhenTheServerHasNoSuchItem() {
        // Page type 7 and ids 99 match nothing on the server, so each screen should hide its card.
        ViewAllDataActivity about = viewAll(DataType.ABOUT1, "7", "0");
        ViewAllDataActivity description = viewAll(DataType.DESC_CONTENT2, "1", "99");
        ViewAllDataActivity listing = viewAll(DataType.LISTING_CONTENT3, "1", "99");
        TestBackend.await(() -> about.dataCard.getVisibility() == View.GONE
                && description.dataCard.getVisibility() == View.GONE && listing.dataCard.getVisibility() == View.GONE);
        // and no spinner is left turning
        TestBackend.await(() -> about.progressBar.getVisibility() == View.GONE
                && description.progressBar.getVisibility() == View.GONE && listing.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void doctorsAreListedAndATapOpensTheProfileWhosePhotoZooms() {
        // Built without extras; the list screen loads every doctor.
        DoctorAlldataActivity list = Robolectric.buildActivity(DoctorAlldataActivity.class).setup().get();
        // The list gets a DoctorAdapter only once the answer arrives, which is what the offline
        // test relies on.
        TestBackend.await(() -> list.doctorList.getAdapter() instanceof DoctorAdapter);
        // Runs pending layout so the rows exist before their texts are gathered.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(list);
        // The gathered texts are the failure message, so a failing run shows what was on screen.
        assertTrue(shown.toString(), shown.contains("Dr. Meera Shah") && shown.contains("Dr. John Hale"));

        RecyclerView.ViewHolder first = list.doctorList.findViewHolderForAdapterPosition(0);
        // The click goes to the row's lLytDoctor view, which carries the listener that starts the
        // profile.
        first.itemView.findViewById(R.id.lLytDoctor).performClick();
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(DoctorProfileActivity.class.getName(), profile.getComponent().getClassName());

        // The profile is built from the started intent, so it receives exactly the extras the list
        // put.
        DoctorProfileActivity doctor = Robolectric.buildActivity(DoctorProfileActivity.class, profile).setup().get();
        assertEquals("Dr. Meera Shah", doctor.nameView.getText().toString());
        assertEquals("12 Park Road, Mumbai India", doctor.locationView.getText().toString());
        // The screen adds " Years Experience " after the value the server sends, so a value
        // already ending in "years" reads twice and keeps a trailing space.
        assertEquals("12 years Years Experience ", doctor.experienceView.getText().toString());
        assertEquals("Cardiology", doctor.departmentView.getText().toString());
        // The image address points at the local test backend.
        assertTrue(doctor.doctorImageUrl.startsWith("http://127.0.0.1:"));
        assertEquals("Cardiological Society of India", doctor.membershipView.getText().toString());

        // Tapping the photo opens a dialog whose image view is a PhotoView, which gives the zoom.
        doctor.doctorImage.performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertTrue(zoom.findViewById(R.id.imageView) instanceof PhotoView);
    }

    @Test
    public void offlineTheDoctorsListKeepsItsPlaceholder() {
        ConnectivityManager connectivity = (ConnectivityManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the list screen is offline from its first load.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        DoctorAlldataActivity list = Robolectric.buildActivity(DoctorAlldataActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The placeholder adapter is never replaced because no request is made.
        assertFalse(list.doctorList.getAdapter() instanceof DoctorAdapter);
    }

    @Test
    public void dietPlanShowsItsHeaderAndTheBackArrowLeaves() {
        DietplanAllDataActivity diet = Robolectric.buildActivity(DietplanAllDataActivity.class).setup().get();
        // The header text is fixed on this screen and not loaded from the server.
        assertEquals("Diet plan", ((TextView) diet.findViewById(R.id.tvPage)).getText().toString());
        // Interstitials are off, so the arrow's ad fails to show and the screen goes back
        diet.findViewById(R.id.ivBack).performClick();
        // isFinishing shows that the back arrow ended the screen.
        assertTrue(diet.isFinishing());
    }
}
