/*
 * Handles the server reply that lists users for ChatHistoryActivity. On an HTTP success with
 * status "1", it stores the user list and base URL on the activity, sorts the list, and installs a
 * UserDataListAdapter built with the activity's current coordinates. An empty or absent list hides
 * the shimmer, the RecyclerView and its container instead.
 */
package com.garbedor.commondiseases.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garbedor.commondiseases.adapter.UserDataListAdapter;
import com.garbedor.commondiseases.model.UserListModel;
import com.garbedor.commondiseases.retrofitResModel.UserResModel;
import com.garbedor.commondiseases.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ChatHistoryUsersCallback implements Callback<UserResModel> {
    public final ChatHistoryActivity activity;

    public ChatHistoryUsersCallback(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<UserResModel> call, Throwable t) {
        Log.e("ChatHistoryActivity", "User onFailure :" + t.getMessage());
        // A network failure only clears the progress indicator and logs; nothing is shown to the
        // user.
        Utility.dismissProgress();
    }

    @Override
    public void onResponse(Call<UserResModel> call, Response<UserResModel> response) {
        boolean hasFixedSize = true;
        Utility.dismissProgress();
        if(response.isSuccessful()) {
            // The status comparison ignores case; any status other than "1" only logs the server
            // message and leaves the list untouched.
            if(response.body().getStatus().equalsIgnoreCase("1")) {
                this.activity.users = response.body().getUserListModelArrayList();
                this.activity.baseUrl = response.body().getBase_url();

                Log.e("ChatHistoryActivity", "getMessage--" + response.body().getMessage());
                Log.e("ChatHistoryActivity", "getStatus--" + response.body().getStatus());
                if(this.activity.users != null) {
                    // Sorting happens before the adapter is built, so the adapter sees the list in
                    // DistanceComparator order.
                    Collections.sort(this.activity.users,new DistanceComparator(this));
                }

                ArrayList<UserListModel> users = this.activity.users;
                String baseUrl = this.activity.baseUrl;
                if(users != null) {
                    if(users.size() != 0) {
                        // The coordinates are read at this moment, so a location from
                        // ChatHistoryLocationListener counts only if it arrived first; otherwise
                        // the adapter gets 0.0, 0.0.
                        this.activity.userAdapter = new UserDataListAdapter(this.activity, users, baseUrl,this.activity.longitude,this.activity.latitude);
                        this.activity.userRecyclerView.setHasFixedSize(hasFixedSize);
                        this.activity.userRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
                        this.activity.userRecyclerView.setAdapter(this.activity.userAdapter);
                        return;
                    }

                    // A null list and an empty list end the same way: the shimmer is stopped and
                    // both the list and the flUser container are hidden.
                    this.activity.userRecyclerView.hideShimmerAdapter();
                    this.activity.userRecyclerView.setVisibility(View.GONE);
                    this.activity.userListContainer.setVisibility(View.GONE);
                    return;
                }

                this.activity.userRecyclerView.hideShimmerAdapter();
                this.activity.userRecyclerView.setVisibility(View.GONE);
                this.activity.userListContainer.setVisibility(View.GONE);
                return;
            }

            Log.e("ChatHistoryActivity", "getMessage--" + response.body().getMessage());
            return;
        }

        // A non-2xx reply shows the HTTP status message in a long toast.
        Toast.makeText(this.activity, response.message(), Toast.LENGTH_LONG).show();
    }
}
