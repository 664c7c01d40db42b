/*
 * Tests AdmobNativeAdAdapter wrapped around an eight-row list with an ad interval of 4. Positions
 * 4 and 9 become ad slots with view type 900, and every other position maps to a wrapped row
 * shifted by the ads before it. Changes to the wrapped list reach the wrapper's observers. An ad
 * holder hides its container when no ad fills, then shows only the medium template once
 * NativeAdLoadedListener delivers an ad.
 */
package com.garbedor.commondiseases.nativeAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.garbedor.bp.R;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Native ads between the rows of a list (NewsActivity, PostActivity, StoryMainActivity). */
@RunWith(RobolectricTestRunner.class)
public class AdmobNativeAdAdapterTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /** A list whose view type is its own position, so the wrapper's offsets show. */
    static class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Eight rows, so with interval 4 the wrapper adds two ad slots.
         */
        final List<String> rows = new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h"));
        /**
         * -1 marks that no row has been bound yet.
         */
        int lastBound = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass is enough here.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            lastBound = position;
        }

        @Override
        public int getItemViewType(int position) {
            // The view type equals the position, so the wrapper's getItemViewType shows which
            // wrapped row a position maps to.
            return position;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    private static AdmobNativeAdAdapter wrap(RowsAdapter rows) {
        // "medium" picks the template that the last test expects to be visible.
        return AdmobNativeAdAdapter.Builder.with("unit", rows, "medium").adItemInterval(4).isFromSingleAds(false).build();
    }

    @Test
    public void everyFifthPositionIsAnAdAndTheRowsShiftPastIt() {
        RowsAdapter rows = new RowsAdapter();
        AdmobNativeAdAdapter adapter = wrap(rows);

        // 8 rows plus 2 ads gives 10: rows 0–3 sit at positions 0–3, an ad at 4, rows 4–7 at 5–8,
        // and an ad at 9.
        assertEquals(10, adapter.getItemCount());
        assertEquals(3, adapter.getItemViewType(3));
        assertEquals(900, adapter.getItemViewType(4));
        // Position 5 comes after one ad slot, so it maps to row 5 − 1 = 4.
        assertEquals(4, adapter.getItemViewType(5));
        assertEquals(900, adapter.getItemViewType(9));

        // Position 8 minus the one ad before it is row 7, so the wrapper must forward the bind
        // with position 7.
        adapter.onBindViewHolder(adapter.onCreateViewHolder(new FrameLayout(context), 7), 8);
        assertEquals(7, rows.lastBound);
    }

    @Test
    public void changesToTheWrappedListReachTheWrapper() {
        RowsAdapter rows = new RowsAdapter();
        AdmobNativeAdAdapter adapter = wrap(rows);
        // A one-element array lets the anonymous observer change the count despite the
        // effectively-final rule.
        int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        rows.rows.add("i");
        rows.notifyItemInserted(8);

        // The wrapper must report the wrapped list's insert as exactly one onChanged call.
        assertEquals(1, changes[0]);
        // 9 rows plus ads at positions 4 and 9 gives 11.
        assertEquals(11, adapter.getItemCount());
    }

    @Test
    public void unfilledSlotHidesThenALoadedAdShowsTheMediumTemplate() {
        AdmobNativeAdAdapter adapter = wrap(new RowsAdapter());
        // View type 900 must produce an AdViewHolder, or this cast fails.
        AdmobNativeAdAdapter.AdViewHolder holder =
                (AdmobNativeAdAdapter.AdViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 900);

        // The ads stand-in answers "no fill".
        adapter.onBindViewHolder(holder, 4);
        // Idling runs the failed-load callback that hides the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, holder.adContainer.getVisibility());

        // The listener is called directly, so this path needs no real ad request.
        new NativeAdLoadedListener(adapter, holder).onNativeAdLoaded(new HeadlineOnlyAd("Clinic near you"));

        assertEquals(View.VISIBLE, holder.adContainer.getVisibility());
        assertEquals(View.VISIBLE, holder.mediumTemplateView.getVisibility());
        assertEquals(View.GONE, holder.smallTemplateView.getVisibility());
        assertEquals(View.GONE, holder.customTemplateView.getVisibility());
        TextView headline = holder.mediumTemplateView.findViewById(R.id.template_headline);
        assertEquals("Clinic near you", headline.getText().toString());
        // getBody returns null, so the body view must be gone rather than empty.
        assertEquals(View.GONE, holder.mediumTemplateView.findViewById(R.id.template_body).getVisibility());
        assertTrue(holder.adLoaded);
    }

    /**
     * Every getter but getHeadline returns null, which tests how the template handles absent ad
     * fields.
     */
    static class HeadlineOnlyAd extends NativeAd {
        final String headline;

        HeadlineOnlyAd(String headline) {
            this.headline = headline;
        }

        @Override public String getHeadline() { return headline; }
        @Override public String getBody() { return null; }
        @Override public String getCallToAction() { return null; }
        @Override public Image getIcon() { return null; }
        @Override public String getPrice() { return null; }
        @Override public String getStore() { return null; }
        @Override public Double getStarRating() { return null; }
        @Override public String getAdvertiser() { return null; }
        @Override public MediaContent getMediaContent() { return null; }
    }
}
