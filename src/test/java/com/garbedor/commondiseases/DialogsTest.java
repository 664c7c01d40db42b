/*
 * Robolectric tests cover the app's own dialogs without a backend: IOSDialog made through
 * IOSDialogBuilder, the SpotlightView overlay that puts itself on the activity's decor view, and
 * the CountryPicker dialog fragment. Each test builds a bare activity of its own. The helpers
 * supply a 100 by 100 target view as the whole content, a fully configured spotlight builder keyed
 * by a usage id, a scan of the decor view's direct children for overlays, and a down/up touch pair
 * at one point.
 */
package com.garbedor.commondiseases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogBuilder;
import com.garbedor.commondiseases.Spotlight.SpotlightView;
import com.garbedor.commondiseases.dialog.Country;
import com.garbedor.commondiseases.dialog.CountryPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The app's own dialogs: the iOS-style confirm, the one-time spotlight and the country picker. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void iosDialogButtonsCallTheirListenersWithTheDialog() {
        // A plain Activity is enough; the dialog needs only a window to attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        List<IOSDialog> given = new ArrayList<>();
        // Each listener is given the dialog itself. Only the positive one dismisses it, which lets
        // the test show that a button click alone does not close the dialog.
        IOSDialog dialog = new IOSDialogBuilder(activity).setTitle("Common Diseases")
                .setSubtitle("Are you sure want to delete this note?").setBoldPositiveLabel(true).setCancelable(true)
                .setPositiveButtonColor("#05284d").setNegativeButtonColor("#05284d")
                .setPositiveListener("Yes", d -> {
                    clicks.add("Yes");
                    given.add(d);
                    d.dismiss();
                })
                .setNegativeListener("No", d -> clicks.add("No"))
                .build();
        dialog.show();

        // The negative button is clicked first; its listener records the click but leaves the
        // dialog open.
        dialog.findViewById(R.id.iosDialogNegative).performClick();
        // the dialog stays until a listener dismisses it
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iosDialogPositive).performClick();

        // Clicks are recorded in the order the buttons were pressed.
        assertEquals(List.of("No", "Yes"), clicks);
        // The listener receives the very dialog that was built, not a copy or wrapper.
        assertSame(dialog, given.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void iosDialogWithOneListenerShowsOneButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only a positive listener is set, and IOSDialog::dismiss is passed as that listener.
        IOSDialog dialog = new IOSDialogBuilder(activity).setTitle("Common Diseases").setSubtitle("Disclaimer")
                .setPositiveListener("OK", IOSDialog::dismiss).build();
        dialog.show();

        // With no negative listener the builder hides that button.
        assertEquals(View.GONE, dialog.findViewById(R.id.iosDialogNegative).getVisibility());
        dialog.findViewById(R.id.iosDialogPositive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void spotlightShowsOncePerUsageId() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The target is the activity's only content view, so it sits at the window's content
        // origin.
        View target = target(activity);
        spotlight(activity, target, "AddPost").show();
        spotlight(activity, target, "AddPost").show();
        // Showing the same usage id twice in one activity adds only one overlay to the decor view.
        assertEquals(1, spotlights(activity).size());

        // a later screen: the id already shown stays hidden, a new one shows
        Activity later = Robolectric.buildActivity(Activity.class).setup().get();
        View laterTarget = target(later);
        spotlight(later, laterTarget, "AddPost").show();
        // The id shown in the first activity is remembered, so a new activity gets no overlay for
        // it.
        assertEquals(0, spotlights(later).size());
        spotlight(later, laterTarget, "Profile").show();
        // A usage id not seen before still shows.
        assertEquals(1, spotlights(later).size());
    }

    @Test
    public void spotlightDismissesOnTouchOnlyOnceShownAndClicksTheTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View target = target(activity);
        List<View> clicked = new ArrayList<>();
        target.setOnClickListener(clicked::add);
        spotlight(activity, target, "Members").show();
        View overlay = spotlights(activity).get(0);
        // This tap comes before the animations end. dismissOnTouch is set, but so is
        // enableDismissAfterShown, so the overlay stays.
        tap(overlay, 50, 50);
        assertEquals(1, spotlights(activity).size());

        // intro, line and text fade: 400 ms each; then a tap in the hole over the target
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int[] at = new int[2];
        // Window coordinates are used because the overlay is laid over the whole decor view.
        target.getLocationInWindow(at);
        // The target is 100 by 100, so adding 50 to its corner lands in its middle, inside the
        // hole over it.
        tap(overlay, at[0] + 50, at[1] + 50);
        assertEquals(0, spotlights(activity).size());
        // performClick(true) makes the dismissing tap click the target once.
        assertEquals(List.of(target), clicked);
    }

    @Test
    public void countryPickerHandsTheTappedCountryToItsListener() {
        // A FragmentActivity is needed because the picker is shown through a support
        // FragmentManager.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Country> chosen = new ArrayList<>();
        CountryPicker picker = new CountryPicker.Builder().with(activity).listener(chosen::add).build();
        picker.showDialog(activity.getSupportFragmentManager());
        // Runs the pending fragment transaction so the dialog exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The picker adds its fragment under the tag "CountryPicker".
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CountryPicker");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        ListView list = dialog.getListView();
        // Stays -1 if no row matches, and getView(-1) below would then fail; rows read as "name
        // (dial code)".
        int india = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("India (+91)".equals(list.getAdapter().getItem(i))) {
                india = i;
            }
        }
        // A row view from the adapter is passed with the same position and id, as a real list
        // click would.
        list.performItemClick(list.getAdapter().getView(india, null, list), india, india);

        assertEquals(1, chosen.size());
        assertEquals("India", chosen.get(0).getName());
        assertEquals("+91", chosen.get(0).getDialCode());
        // Choosing a country also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void countryPickerFindsACountryByNameIgnoringCase() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener does nothing; only the lookup is tested.
        CountryPicker picker = new CountryPicker.Builder().with(activity).listener(country -> { }).build();
        // The name is given in lower case, so a match shows that the lookup ignores case.
        assertEquals("+880", picker.getCountryByName("bangladesh").getDialCode());
        // An unknown name gives null rather than an exception.
        assertNull(picker.getCountryByName("Atlantis"));
    }

    /**
     * Setting this frame as the content makes the view measured and placed at 100 by 100, which
     * the tap coordinates rely on.
     */
    private static View target(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        View target = new View(activity);
        root.addView(target, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(root);
        return target;
    }

    private static SpotlightView.Builder spotlight(Activity activity, View target, String usageId) {
        // The intro, line and text-fade durations are each 400 ms, which the two-second idle in
        // the touch test covers. The usage id comes last, so each call differs only in that id.
        return new SpotlightView.Builder(activity).introAnimationDuration(400).enableRevealAnimation(true)
                .performClick(true).fadeinTextDuration(400).headingTvColor(Color.RED).headingTvSize(32)
                .headingTvText("Add post").subHeadingTvColor(Color.WHITE).subHeadingTvSize(16)
                .subHeadingTvText("Tap on + to add a post").maskColor(Color.parseColor("#dc000000")).target(target)
                .lineAnimDuration(400).lineAndArcColor(Color.RED).dismissOnTouch(true).dismissOnBackPress(true)
                .enableDismissAfterShown(true).usageId(usageId);
    }

    private static List<View> spotlights(Activity activity) {
        // Only direct children of the decor view are scanned, since that is where a shown
        // spotlight is added.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof SpotlightView) {
                found.add(decor.getChildAt(i));
            }
        }
        return found;
    }

    private static void tap(View view, float x, float y) {
        // Down and up share one time and point, so the pair reads as a tap and not as a drag or a
        // long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
