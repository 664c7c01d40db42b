/*
 * One listener class serves several buttons on HomeFragment and ArticlesFragment, and the index
 * given at construction picks its action. Index 0 reloads home data. Indexes 1 to 3 open
 * ViewAllDataActivity for fixed sections at fixed positions. Indexes 4 to 9 open it for one of the
 * first three description or listing items, passing that item's id. Any other index reloads
 * articles. The fragment is cast to the type its index implies, so pairing an index with the wrong
 * fragment throws ClassCastException only when the view is clicked.
 */
package com.garbedor.commondiseases.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.garbedor.commondiseases.activity.ViewAllDataActivity;
import com.garbedor.commondiseases.utils.DataType;

public final class IndexedFragmentClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 9 require a HomeFragment, and any other value
     * requires an ArticlesFragment.
     */
    public final int index;
    /**
     * Held as a plain Fragment and cast per branch, so this one class can serve both fragment
     * types.
     */
    public final Fragment fragment;

    public IndexedFragmentClickListener(int i, Fragment fragment) {
        this.index = i;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            // Index 0 has no isAdded guard, unlike the launch branches below.
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            homeFragment.loadData();
        } else if (i == 1) {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            // Building the Intent needs the hosting Activity, so a click that arrives after the
            // fragment is detached does nothing.
            if (homeFragment.isAdded() && homeFragment.getActivity() != null) {
                // The Intent is kept in homeFragment.launchIntent, replacing whatever an earlier
                // click left there, and then started.
                homeFragment.launchIntent = new Intent(homeFragment.getActivity(), ViewAllDataActivity.class);
                homeFragment.launchIntent.putExtra("dataType", DataType.ABOUT1);
                // Every launch from this listener sets pageType to "1". For the fixed sections,
                // dataPos is the position as a string, "0" to "2".
                homeFragment.launchIntent.putExtra("pageType", "1");
                homeFragment.launchIntent.putExtra("dataPos", "0");
                homeFragment.startActivity(homeFragment.launchIntent);
            }
        } else if (i == 2) {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            if (homeFragment.isAdded() && homeFragment.getActivity() != null) {
                homeFragment.launchIntent = new Intent(homeFragment.getActivity(), ViewAllDataActivity.class);
                homeFragment.launchIntent.putExtra("dataType", DataType.ABOUT2);
                homeFragment.launchIntent.putExtra("pageType", "1");
                homeFragment.launchIntent.putExtra("dataPos", "1");
                homeFragment.startActivity(homeFragment.launchIntent);
            }
        } else if (i == 3) {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            if (homeFragment.isAdded() && homeFragment.getActivity() != null) {
                homeFragment.launchIntent = new Intent(homeFragment.getActivity(), ViewAllDataActivity.class);
                homeFragment.launchIntent.putExtra("dataType", DataType.ABOUT3);
                homeFragment.launchIntent.putExtra("pageType", "1");
                homeFragment.launchIntent.putExtra("dataPos", "2");
                homeFragment.startActivity(homeFragment.launchIntent);
            }
        } else if (i == 4) {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            // Each description branch needs the list to be long enough for its slot. For example,
            // with two descriptions loaded, index 6 needs size > 2, so the tap is ignored, while
            // indexes 4 and 5 still work.
            if (homeFragment.isAdded() && homeFragment.getActivity() != null && homeFragment.descriptions != null && homeFragment.descriptions.size() > 0) {
                // For content items, dataPos carries the item's id instead of a position.
                String id = homeFragment.descriptions.get(0).getId();
                homeFragment.launchIntent = new Intent(homeFragment.getActivity(), ViewAllDataActivity.class);
                homeFragment.launchIntent.putExtra("dataType", DataType.DESC_CONTENT1);
                homeFragment.launchIntent.putExtra("pageType", "1");
                homeFragment.launchIntent.putExtra("dataPos", id);
                homeFragment.startActivity(homeFragment.launchIntent);
            }
        } else if (i == 5) {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            if (homeFragment.isAdded() && homeFragment.getActivity() != null && homeFragment.descriptions != null && homeFragment.descriptions.size() > 1) {
                String id = homeFragment.descriptions.get(1).getId();
                homeFragment.launchIntent = new Intent(homeFragment.getActivity(), ViewAllDataActivity.class);
                homeFragment.launchIntent.putExtra("dataType", DataType.DESC_CONTENT2);
                homeFragment.launchIntent.putExtra("pageType", "1");
                homeFragment.launchIntent.putExtra("dataPos", id);
                homeFragment.startActivity(homeFragment.launchIntent);
            }
        } else if (i == 6) {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            if (homeFragment.isAdded() && homeFragment.getActivity() != null && homeFragment.descriptions != null && homeFragment.descriptions.size() > 2) {
                String id = homeFragment.descriptions.get(2).getId();
                homeFragment.launchIntent = new Intent(homeFragment.getActivity(), ViewAllDataActivity.class);
                homeFragment.launchIntent.putExtra("dataType", DataType.DESC_CONTENT3);
                homeFragment.launchIntent.putExtra("pageType", "1");
                homeFragment.launchIntent.putExtra("dataPos", id);
                homeFragment.startActivity(homeFragment.launchIntent);
            }
        } else if (i == 7) {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            // The listing branches follow the same pattern over listContentItems. Indexes 7, 8 and
            // 9 need sizes above 0, 1 and 2 respectively.
            if (homeFragment.isAdded() && homeFragment.getActivity() != null && homeFragment.listContentItems != null && homeFragment.listContentItems.size() > 0) {
                String id = homeFragment.listContentItems.get(0).getId();
                homeFragment.launchIntent = new Intent(homeFragment.getActivity(), ViewAllDataActivity.class);
                homeFragment.launchIntent.putExtra("dataType", DataType.LISTING_CONTENT1);
                homeFragment.launchIntent.putExtra("pageType", "1");
                homeFragment.launchIntent.putExtra("dataPos", id);
                homeFragment.startActivity(homeFragment.launchIntent);
            }
        } else if (i == 8) {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            if (homeFragment.isAdded() && homeFragment.getActivity() != null && homeFragment.listContentItems != null && homeFragment.listContentItems.size() > 1) {
                String id = homeFragment.listContentItems.get(1).getId();
                homeFragment.launchIntent = new Intent(homeFragment.getActivity(), ViewAllDataActivity.class);
                homeFragment.launchIntent.putExtra("dataType", DataType.LISTING_CONTENT2);
                homeFragment.launchIntent.putExtra("pageType", "1");
                homeFragment.launchIntent.putExtra("dataPos", id);
                homeFragment.startActivity(homeFragment.launchIntent);
            }
        } else if (i == 9) {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            if (homeFragment.isAdded() && homeFragment.getActivity() != null && homeFragment.listContentItems != null && homeFragment.listContentItems.size() > 2) {
                String id = homeFragment.listContentItems.get(2).getId();
                homeFragment.launchIntent = new Intent(homeFragment.getActivity(), ViewAllDataActivity.class);
                homeFragment.launchIntent.putExtra("dataType", DataType.LISTING_CONTENT3);
                homeFragment.launchIntent.putExtra("pageType", "1");
                homeFragment.launchIntent.putExtra("dataPos", id);
                homeFragment.startActivity(homeFragment.launchIntent);
            }
        } else {
            // Every index outside 0 to 9, including negative ones, lands here.
            ArticlesFragment articlesFragment = (ArticlesFragment) this.fragment;
            // Loading waits until the articles adapter exists.
            if (articlesFragment.articlesAdapter != null) {
                // The reload starts from the fragment's current pageOffset, passing false as the
                // second argument.
                articlesFragment.loadArticles(articlesFragment.pageOffset, false);
            }
        }
    }
}
