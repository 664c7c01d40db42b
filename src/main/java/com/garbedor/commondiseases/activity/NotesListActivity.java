/*
 * Shows the notes stored in the local database as a list and lets the user add, edit or delete
 * them, with an optional banner ad and a full-screen ad on leaving. onCreate binds the views and
 * header buttons and does the first load. refreshNotes rebuilds the list and adapter from the
 * database, and it runs again on every resume and after each delete. The adapter reports row taps
 * back to onDeleteClick and onUpdateClick, passing the position and the list it holds.
 * onBackPressed either shows an interstitial, whose callbacks registered in onResume then continue
 * the back navigation, or closes the screen directly.
 */
package com.garbedor.commondiseases.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.dialog.NotesListClickListener;

import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.IosDialog.IOSDialog;
import com.garbedor.commondiseases.IosDialog.IOSDialogBuilder;
import com.garbedor.commondiseases.IosDialog.IOSDialogClickListener;
import com.garbedor.commondiseases.adapter.NotesAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.database.DatabaseHandler;
import com.garbedor.commondiseases.databaseModel.NotesModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;

import java.util.ArrayList;

/**
 * Registers itself as the adapter's update listener, so delete and edit taps from each row arrive
 * here.
 */
public class NotesListActivity extends BaseActivity implements NotesAdapter.OnUpdateListener {

    public ArrayList<NotesModel> notesList = new ArrayList<>();
    public NotesAdapter notesAdapter;
    public RecyclerView notesRecyclerView;
    public TextView emptyView;
    public static final int DEFAULT_FLAG = 0;
    public DatabaseHandler databaseHandler;
    /**
     * Parsed with Color.parseColor for the header and passed to the dialog buttons, so it must be
     * in a format parseColor accepts or the header setup throws.
     */
    public String themeColor;
    public FrameLayout adContainer;
    /**
     * Read fresh from preferences on each back press rather than once at creation.
     */
    public boolean fullScreenAdEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must provide rvNotes, tvNotes, adContainerView and the header include that
        // the lookups below expect.
        setContentView(R.layout.fragments_notes_list);

        //initialize database object
        databaseHandler = new DatabaseHandler(this);

        databaseHandler.getReadableDatabase();
        databaseHandler.getWritableDatabase();
        // set theme color
        themeColor = Utility.getThemeColor(this);
        notesRecyclerView = findViewById(R.id.rvNotes);
        emptyView = findViewById(R.id.tvNotes);
        adContainer = findViewById(R.id.adContainerView);

        // Must run after the three view lookups above, because refreshNotes toggles emptyView and
        // notesRecyclerView.
        refreshNotes();

        // header bind
        View headers = findViewById(R.id.header);
        RelativeLayout header = headers.findViewById(R.id.rlHeader);
        header.setBackgroundColor(Color.parseColor(themeColor));
        ImageView ivBack = headers.findViewById(R.id.ivBack);
        ImageView addImage = headers.findViewById(R.id.ivAddPost);
        TextView page = headers.findViewById(R.id.tvPage);

        page.setVisibility(View.VISIBLE);
        page.setText("Notes");

        addImage.setVisibility(View.VISIBLE);
        // The second argument separates the add button (0) from the back button (1) for the shared
        // listener class.
        addImage.setOnClickListener(new NotesListClickListener(this, 0));

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new NotesListClickListener(this, 1));
        SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        // The container becomes visible only once an ad has loaded and is hidden on load failure;
        // with the preference off it is GONE so it takes no space.
        if (SharedPrefManager.getInstance(this).getBooleanPreference("banner_screen_ad")) {
            CommonDisease.setAdaptiveBannerAd(adContainer, this).setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    adContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adContainer.setVisibility(View.VISIBLE);
                }
            });

        } else {
            adContainer.setVisibility(View.GONE);

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume makes notes added or edited in NotesActivity appear when the
        // user returns.
        refreshNotes();
        // Preloads the interstitial that onBackPressed may show. Dismissal and show failure both
        // trigger back navigation through the dispatcher, so the user still leaves the screen once
        // the ad is gone.
        InterstitialAdManager.INSTANCE.loadAd(this, new InterstitialAdManager.InterstitialAdCallback() {
            @Override
            public void onAdDismissed() {
                getOnBackPressedDispatcher().onBackPressed();

            }

            @Override
            public void onAdError(@Nullable String message) {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdShowError(@Nullable String message) {
                getOnBackPressedDispatcher().onBackPressed();

            }

            @Override
            public void onAdAlreadyLoaded() {

            }
        });

    }

    /**
     * Replaces the list with a fresh database read and builds a new adapter each time instead of
     * updating the old one. A null or empty result shows the empty-state text and hides the list.
     */
    public void refreshNotes() {

        notesList = new ArrayList<>();
        notesList = databaseHandler.getAllNotes();

        if (notesList != null && notesList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            notesRecyclerView.setVisibility(View.VISIBLE);

            // notesAdapter is replaced on every refresh, so later calls on it act on the adapter
            // from the most recent load.
            notesAdapter = new NotesAdapter(this, notesList, this);

            notesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            notesRecyclerView.setAdapter(notesAdapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            notesRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        fullScreenAdEnabled = SharedPrefManager.getInstance(this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        if (fullScreenAdEnabled) {
            // The screen is not closed here; leaving depends on the ad callbacks set up in
            // onResume.
            InterstitialAdManager.INSTANCE.showAd(this);
        } else {
            super.onBackPressed();
            CommonDisease.showLogError("NotesListActivity", "onBackPressed");
        }
    }

    @Override
    public void onDeleteClick(final int position, ArrayList<NotesModel> notesListt) {
        // The id is read from the adapter's list at the tapped position; an id of 0 opens no
        // dialog and deletes nothing.
        final int id = notesListt.get(position).getId();

        if (id != 0) {
            new IOSDialogBuilder(this).setTitle((String) getResources().getText(R.string.appp_name)).setSubtitle("Are you sure want to delete this note?").setBoldPositiveLabel(true).setCancelable(true).setPositiveButtonColor(themeColor).setNegativeButtonColor(themeColor).setPositiveListener("Yes", new IOSDialogClickListener() {
                @Override
                public void onClick(IOSDialog dialog) {
                    // After deleting by id, the row removal is notified and then refreshNotes
                    // rebuilds the whole list, which also switches to the empty view when the last
                    // note is removed.
                    databaseHandler.deleteNotes(String.valueOf(id));

                    notesAdapter.notifyItemRemoved(position);
                    refreshNotes();
                    dialog.dismiss();
                }
            }).setNegativeListener("No", new IOSDialogClickListener() {
                @Override
                public void onClick(IOSDialog dialog) {
                    dialog.dismiss();
                }
            }).build().show();
        }

    }

    @Override
    public void onUpdateClick(int position, ArrayList<NotesModel> notesList1) {

        // The id is sent as a string together with isEdit true and the current title and
        // description, so NotesActivity can open prefilled for editing.
        String id = String.valueOf(notesList1.get(position).getId());
        String desc = notesList1.get(position).getDesc();
        String title = notesList1.get(position).getTitle();

        if (!id.equalsIgnoreCase("") && id.length() > 0) {
            Intent intent = new Intent(this, NotesActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("isEdit", true);
            intent.putExtra("title", title);
            intent.putExtra("desc", desc);
            startActivity(intent);
        }

    }
}
