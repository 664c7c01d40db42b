/*
 * Acts as both a swipe-refresh handler and an IOSDialog click handler for several fragments. For
 * refreshes, the index picks the target: 0 reloads articles, 1 posts a HomeFragment task, and any
 * other value posts a TreatmentFragment task. The dialog click ignores the index and always treats
 * the fragment as a MoreFragment, sending the delete-account request. The fragment is cast per
 * use, so a wrong pairing fails only when that callback fires.
 */
package com.garbedor.commondiseases.fragment;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogClickListener;
import com.garbedor.commondiseases.retorfit.ApiClient;
import com.garbedor.commondiseases.utils.Utility;

public final class IndexedFragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener, IOSDialogClickListener {

    public final int index;
    public final Fragment fragment;

    public IndexedFragmentRefreshListener(int i, Fragment fragment) {
        this.index = i;
        this.fragment = fragment;
    }

    public final void onRefresh() {
        int i = this.index;
        if (i == 0) {
            ArticlesFragment articlesFragment = (ArticlesFragment) this.fragment;
            // The spinner is turned on here even when no adapter exists yet, in which case no load
            // follows.
            articlesFragment.swipeRefreshLayout.setRefreshing(true);
            if (articlesFragment.articlesAdapter != null) {
                articlesFragment.loadArticles(articlesFragment.pageOffset, false);
            }
        } else if (i != 1) {
            TreatmentFragment treatmentFragment = (TreatmentFragment) this.fragment;
            // The refresh work is posted to the UI thread as a task built with the code 5.
            // getActivity() must be non-null at this point.
            treatmentFragment.getActivity().runOnUiThread(new TreatmentUpdateRunnable(treatmentFragment, 5));
        } else {
            HomeFragment homeFragment = (HomeFragment) this.fragment;
            // HomeFragment refreshes the same way, through its own task type, which also receives
            // 5.
            homeFragment.getActivity().runOnUiThread(new HomeFragmentTask(homeFragment, 5));
        }
    }

    // Confirmation of the delete-account dialog
    public final void onClick(IOSDialog iOSDialog) {
        // Confirm button of the delete-account dialog, so fragment must be a MoreFragment. The
        // dialog is dismissed and progress shown before the request for the stored userId goes
        // out. DeleteAccountResponseCallback handles the reply.
        MoreFragment moreFragment = (MoreFragment) this.fragment;
        int i = MoreFragment.DEFAULT_INDEX;
        iOSDialog.dismiss();
        String str = moreFragment.userId;
        Utility.showProgress("Please Wait...", moreFragment.requireActivity());
        ApiClient.deleteAccount(moreFragment.requireActivity(), str, new DeleteAccountResponseCallback(moreFragment));
    }
}
