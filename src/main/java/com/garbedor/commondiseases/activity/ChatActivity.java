/*
 * Shows a one-to-one chat: the partner's name and avatar fill the header, and messages stream in
 * from a Firebase node named after the two users' mobile strings. onCreate reads the signed-in
 * user's id and mobile from SharedPrefManager and the partner's details from the launching Intent.
 * It builds one reference per direction of the conversation and attaches a child listener to the
 * current user's node only, so the list shows what is stored under that node. Send and back taps
 * go to ChatSendClickListener in modes 0 and 1, and onDestroy detaches the listener. A back press
 * shows an interstitial when the full_screen_ad preference is set, and ChatAdCallback completes
 * the back action afterwards.
 */
package com.garbedor.commondiseases.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.CommonDisease;
import com.garbedor.commondiseases.adapter.MessagesListAdapter;
import com.garbedor.commondiseases.ads.InterstitialAdManager;
import com.garbedor.commondiseases.model.ChatModel;
import com.garbedor.commondiseases.utiTrackers.view.BaseActivity;
import com.garbedor.commondiseases.utils.SharedPrefManager;
import com.garbedor.commondiseases.utils.Utility;
import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;

public class ChatActivity extends BaseActivity {
    public static final int ZERO_VALUE = 0;
    public ImageView sendButton;
    public EditText messageInput;
    public ImageView backView;
    public String themeColor;
    public View header;
    public ImageView backButton;
    public ScrollView chatScroll;
    public TextView pageTitle;
    public ShapeableImageView profileImage;
    public TextView titleText,nameText;
    public RecyclerView chatList;
    public MessagesListAdapter m;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d yyyy 'at' hh:mm a");
    /**
     * userMobile and chatWith are the two halves of each node name: with userMobile A and chatWith
     * B, currentUserRef ends in messages/A_B and opponentUserRef in messages/B_A.
     */
    public String userMobile, userId, chatWith, partnerName, partnerId, partnerImage;
    /**
     * Only currentUserRef gets a listener in this class; opponentUserRef names the mirrored node
     * for the partner's side of the conversation.
     */
    public Firebase currentUserRef, opponentUserRef;
    private ChildEventListener messagesListener;
    /**
     * Grows by one entry per onChildAdded callback, in arrival order, and the adapter is rebuilt
     * over the whole list each time.
     */
    public final ArrayList<ChatModel> messages = new ArrayList<>();
    /**
     * Reassigned from the preference on every back press rather than cached from onCreate.
     */
    public boolean showFullScreenAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        messageInput = findViewById(R.id.edtMsg);
        chatList = findViewById(R.id.rvchat);
        titleText = findViewById(R.id.tvtitle);
        TextView timeText = findViewById(R.id.tvTime);
        LinearLayout leftLayout = findViewById(R.id.layout1);
        RelativeLayout rightLayout = findViewById(R.id.layout2);
        nameText = findViewById(R.id.idTvName);
        sendButton = findViewById(R.id.idSendMsg);
        chatScroll = findViewById(R.id.scrollView);
        profileImage = findViewById(R.id.ivProfile);
        themeColor = Utility.getThemeColor(ChatActivity.this);

        userId = SharedPrefManager.getInstance(ChatActivity.this).getStringPref("id");
        userMobile = SharedPrefManager.getInstance(ChatActivity.this).getStringPref("mobile");

        Intent intent = getIntent();
        chatWith = intent.getStringExtra("chatWith");
        partnerName = intent.getStringExtra("Name");
        partnerId = intent.getStringExtra("Id");
        partnerImage = intent.getStringExtra("image");

        Log.e("ChatActivity", "chatWith : " + chatWith);
        Log.e("ChatActivity", "Name : " + partnerName);
        Log.e("ChatActivity", "ToId : " + partnerId);
        Log.e("ChatActivity", "profileImage : " + partnerImage);


        // A non-empty image URL is loaded with PartnerImageLoadListener, which falls back to the
        // tinted default avatar on failure; a null or empty value goes straight to that default
        // avatar.
        if (partnerImage != null && partnerImage.length() > 0) {
            Glide.with(this).load(partnerImage).placeholder(R.mipmap.user2)
                    .listener(new PartnerImageLoadListener(this))
                    .into(profileImage);
        } else {
            Glide.with(this).load(R.mipmap.user2).placeholder(R.mipmap.user2).into(profileImage);
            profileImage.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        }

        header=findViewById(R.id.header);
        // backButton and backView are the same ivBack view, so the VISIBLE set through backView
        // overrides the INVISIBLE set through backButton and the arrow ends up shown.
        backButton = header.findViewById(R.id.ivBack);
        backView = header.findViewById(R.id.ivBack);
        backButton.setVisibility(View.INVISIBLE);
        pageTitle = header.findViewById(R.id.tvPage);
        RelativeLayout layout = header.findViewById(R.id.rlHeader);
        layout.setBackgroundColor(Color.parseColor(themeColor));
        pageTitle.setText(partnerName);
        backView.setVisibility(View.VISIBLE);
        // Mode 1 of ChatSendClickListener is bound to the back arrow here, and mode 0 is bound to
        // the send button further down.
        backView.setOnClickListener(new ChatSendClickListener(this,1));
        Utility.hideKeyBoard(ChatActivity.this, messageInput);

        titleText.setText(partnerName);
        nameText.setText(partnerName);
        sendButton.setImageTintList(ColorStateList.valueOf(Color.parseColor(themeColor)));
        chatScroll.fullScroll(View.FOCUS_DOWN);

        // The Firebase Android client needs its context set before any reference below is created.
        Firebase.setAndroidContext(this);

        opponentUserRef = new Firebase("https://chat-db.example/messages/" + chatWith + "_" + userMobile);
        currentUserRef = new Firebase("https://chat-db.example/messages/" + userMobile + "_" + chatWith);

        Log.e("currentUserReference", "" + currentUserRef);
        Log.e("opponentsUserReference", "" + opponentUserRef);

        sendButton.setOnClickListener(new ChatSendClickListener(this,0));

        // onChildAdded fires once for each child already stored when the listener is attached,
        // then once for each new child. Each child is read as a map with message, user and time
        // keys, and a child missing one of these makes its toString call throw.
        messagesListener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Map map = dataSnapshot.getValue(Map.class);

                Log.e("ChatActivity","currentUserReference onChildAdded : "+map.toString());
                String message = map.get("message").toString();
                String userName = map.get("user").toString();
                String time = map.get("time").toString();

                Log.e("ChatActivity", "currentUserReference message : " + message);
                Log.e("ChatActivity", "currentUserReference userName : " + userName);
                Log.e("ChatActivity", "currentUserReference time : " + time);
                //update UI


                if (userName.equals(userMobile)) {
                    messages.add(new ChatModel("1", userName, message,time ));
                } else {
                    messages.add(new ChatModel("2", userName, message, time));
                }

                Log.e("ChatActivity", "currentUserReference MessageList : " + new Gson().toJson(messages));

                // A new layout manager and a new MessagesListAdapter over the full list are
                // installed on every added child, so the RecyclerView is rebuilt from scratch each
                // time.
                chatList.setHasFixedSize(true);
                chatList.setLayoutManager(new LinearLayoutManager(ChatActivity.this));
                m = new MessagesListAdapter(ChatActivity.this, messages);
                chatList.setAdapter(m);
            }

            // Edits, removals, moves and cancellation are ignored, so the displayed list only ever
            // gains rows.
            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        };
        // Delivery starts once the listener is attached, and onDestroy removes this same listener
        // instance.
        currentUserRef.addChildEventListener(messagesListener);

        messageInput.setFocusableInTouchMode(true);
        messageInput.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // Focus goes to the input and the keyboard is forced open, which reverses the hideKeyBoard
        // call made while the header was set up.
        if (imm != null){
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // An interstitial is loaded on every resume so that one can be ready when back is pressed.
        InterstitialAdManager.INSTANCE.loadAd(this, new ChatAdCallback(this));
    }

    @Override
    public void onDestroy() {
        // The null checks cover a destroy that happens before onCreate assigned these fields.
        if (currentUserRef != null && messagesListener != null) {
            currentUserRef.removeEventListener(messagesListener);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        showFullScreenAd=SharedPrefManager.getInstance(ChatActivity.this).getBooleanPreference("full_screen_ad");
        CommonDisease.logBackPressedEvent(this);
        // With the ad enabled, the back action is deferred until ChatAdCallback sees the ad
        // dismissed or failing to show; otherwise normal back handling runs immediately.
        if(showFullScreenAd){
            InterstitialAdManager.INSTANCE.showAd(this);
        }else {
            super.onBackPressed();
            CommonDisease.showLogError("ChatActivity", "onBackPressed");
        }

    }
}
