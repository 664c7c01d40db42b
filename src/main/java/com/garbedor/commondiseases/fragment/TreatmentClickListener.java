/*
 * Handles taps on the treatment screen's views. Each listener is built with a fixed position
 * number, and a click either refreshes the owning TreatmentFragment or opens ViewAllDataActivity.
 * Positions 1 to 3 send a fixed index as the data position. Positions 4 to 8, and any other value,
 * send the id of an item read from the fragment's description or listing list. Every launch reuses
 * the fragment's shared intent field, which overwrites whatever Intent it held before, and fires
 * only while the fragment is attached to an activity.
 */
package com.garbedor.commondiseases.fragment;

import android.content.Intent;
import android.view.View;

import com.garbedor.commondiseases.activity.ViewAllDataActivity;
import com.garbedor.commondiseases.utils.DataType;

/**
 * Each clickable view gets its own instance, and because both fields are final, the position
 * chosen at construction decides the action for every later click.
 */
public final class TreatmentClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick: 0 refreshes, 1 to 8 open a specific section, and any
     * other value, negative or above 8, falls to the default branch.
     */
    public final int position;
    /**
     * The fragment's lists, intent field and attachment state are read at click time, not at
     * construction, so the click sees list contents that were loaded later.
     */
    public final TreatmentFragment fragment;

    /**
     * No branch reads past the end of a list, because each one checks the size before calling get,
     * so a tap does nothing when the data is missing or the fragment is detached.
     */
    @Override
    public final void onClick(final View view) {
        switch (position) {
            case 0:
                /**
                 * Refresh layout view
                 */
                fragment.refreshTreatmentData();
                break;
            case 1:
                /**
                 * Intent to Description 1 viewall
                 */
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    fragment.intent = new Intent(fragment.getActivity(), ViewAllDataActivity.class);
                    fragment.intent.putExtra("dataType", DataType.ABOUT1);
                    // pageType is the same "2" in every branch; here dataPos is a fixed string
                    // index, not a content id, and the next two sections pass "1" and "2".
                    fragment.intent.putExtra("pageType", "2");
                    fragment.intent.putExtra("dataPos", "0");
                    fragment.startActivity(fragment.intent);
                }
                break;
            case 2:
                /**
                 * Intent to Description 2 viewall
                 */
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    fragment.intent = new Intent(fragment.getActivity(), ViewAllDataActivity.class);
                    fragment.intent.putExtra("dataType", DataType.ABOUT2);
                    fragment.intent.putExtra("pageType", "2");
                    fragment.intent.putExtra("dataPos", "1");
                    fragment.startActivity(fragment.intent);
                }
                break;
            case 3:
                /**
                 * Intent to Description 3 viewall
                 */
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    fragment.intent = new Intent(fragment.getActivity(), ViewAllDataActivity.class);
                    fragment.intent.putExtra("dataType", DataType.ABOUT3);
                    fragment.intent.putExtra("pageType", "2");
                    fragment.intent.putExtra("dataPos", "2");
                    fragment.startActivity(fragment.intent);
                }
                break;
            case 4:
                /**
                 * Intent to Description content1 viewall
                 */
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    // The size check must cover the index read below: position 4 needs at least
                    // one item, 5 at least two and 6 at least three, so a descriptionList of size
                    // 2 opens 4 and 5 but makes 6 do nothing.
                    if (fragment.descriptionList != null && fragment.descriptionList.size() > 0) {
                        String contentId = fragment.descriptionList.get(0).getId();
                        fragment.intent = new Intent(fragment.getActivity(), ViewAllDataActivity.class);
                        fragment.intent.putExtra("dataType", DataType.DESC_CONTENT1);
                        fragment.intent.putExtra("pageType", "2");
                        // dataPos carries the item's own id string rather than an index, so the
                        // target screen receives whatever getId returns.
                        fragment.intent.putExtra("dataPos", contentId);
                        fragment.startActivity(fragment.intent);
                    }
                }
                break;
            case 5:
                /**
                 * Intent to Description content2 viewall
                 */
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    if (fragment.descriptionList != null && fragment.descriptionList.size() > 1) {
                        String contentId = fragment.descriptionList.get(1).getId();
                        fragment.intent = new Intent(fragment.getActivity(), ViewAllDataActivity.class);
                        fragment.intent.putExtra("dataType", DataType.DESC_CONTENT2);
                        fragment.intent.putExtra("pageType", "2");
                        fragment.intent.putExtra("dataPos", contentId);
                        fragment.startActivity(fragment.intent);
                    }
                }
                break;
            case 6:
                /**
                 * Intent to Description content3 viewall
                 */
                if (fragment.descriptionList != null && fragment.descriptionList.size() > 2) {

                    if (fragment.isAdded() && fragment.getActivity() != null) {
                        String contentId = fragment.descriptionList.get(2).getId();
                        fragment.intent = new Intent(fragment.getActivity(), ViewAllDataActivity.class);
                        fragment.intent.putExtra("dataType", DataType.DESC_CONTENT3);
                        fragment.intent.putExtra("pageType", "2");
                        fragment.intent.putExtra("dataPos", contentId);
                        fragment.startActivity(fragment.intent);
                    }
                }
                break;
            case 7:
                /**
                 * Intent to Listing content1 viewall
                 */
                if (fragment.listingContentList != null && fragment.listingContentList.size() > 0) {

                    if (fragment.isAdded() && fragment.getActivity() != null) {
                        String contentId = fragment.listingContentList.get(0).getId();
                        fragment.intent = new Intent(fragment.getActivity(), ViewAllDataActivity.class);
                        fragment.intent.putExtra("dataType", DataType.LISTING_CONTENT1);
                        fragment.intent.putExtra("pageType", "2");
                        fragment.intent.putExtra("dataPos", contentId);
                        fragment.startActivity(fragment.intent);
                    }
                }
                break;
            case 8:
                /**
                 * Intent to Listing content2 viewall
                 */
                if (fragment.listingContentList != null && fragment.listingContentList.size() > 1) {

                    if (fragment.isAdded() && fragment.getActivity() != null) {
                        String contentId = fragment.listingContentList.get(1).getId();
                        fragment.intent = new Intent(fragment.getActivity(), ViewAllDataActivity.class);
                        fragment.intent.putExtra("dataType", DataType.LISTING_CONTENT2);
                        fragment.intent.putExtra("pageType", "2");
                        fragment.intent.putExtra("dataPos", contentId);
                        fragment.startActivity(fragment.intent);
                    }
                }
                break;
            default:
                /**
                 * Intent to Listing content3 viewall
                 */
                if (fragment.listingContentList != null && fragment.listingContentList.size() > 2) {
                    if (fragment.isAdded() && fragment.getActivity() != null) {
                        String contentId = fragment.listingContentList.get(2).getId();
                        fragment.intent = new Intent(fragment.getActivity(), ViewAllDataActivity.class);
                        fragment.intent.putExtra("dataType", DataType.LISTING_CONTENT3);
                        fragment.intent.putExtra("pageType", "2");
                        fragment.intent.putExtra("dataPos", contentId);
                        fragment.startActivity(fragment.intent);
                    }
                }
                break;
        }
    }

    /**
     * Stores the arguments without checking them; a null fragment would only fail on the first
     * click.
     */
    public TreatmentClickListener(TreatmentFragment fragment, int num) {
        this.position = num;
        this.fragment = fragment;
    }
}
