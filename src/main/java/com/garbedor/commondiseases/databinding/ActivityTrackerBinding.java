/*
 * Wraps the tracker screen's layout in one object whose public final fields point at its root and
 * at 37 descendant views, with the included header exposed as its own HeaderBinding. Callers
 * either inflate the layout through inflate, which hands the new view tree to bind, or pass an
 * existing tree straight to bind. bind looks up each view by id in a fixed order and builds the
 * object only when all of them are present. The first missing view ends the search and raises a
 * NullPointerException naming that id. Once built, the fields never change, and getRoot returns
 * the tree's top RelativeLayout.
 */
package com.garbedor.commondiseases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbedor.bp.R;

/**
 * Implements ViewBinding, so code that accepts any binding can still reach the top view through
 * getRoot.
 */
public final class ActivityTrackerBinding implements ViewBinding {
  /**
   * Top of the view tree; bind casts the view it receives to RelativeLayout, so a tree with any
   * other root class fails there with ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  /**
   * Holds a second binding rather than a view, so header children are reached as header.tvPage and
   * the like, and header.getRoot() gives the view found under R.id.header.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final EditText idEdtNotes;

  @NonNull
  public final FrameLayout idFlAdView;

  @NonNull
  public final ImageView idIvBadView;

  @NonNull
  public final ImageView idIvChildCancel;

  @NonNull
  public final ImageView idIvGoodView;

  @NonNull
  public final ImageView idIvStatus;

  @NonNull
  public final ImageView idIvView;

  @NonNull
  public final LinearLayout idRlBaseDropDown;

  @NonNull
  public final RelativeLayout idRlChildDone;

  @NonNull
  public final RelativeLayout idRlStatus;

  @NonNull
  public final RecyclerView idRvChildView;

  @NonNull
  public final RecyclerView idRvView;

  /**
   * Typed LinearLayout; the assignment in bind casts whatever view carries this id, so changing
   * the widget class in the layout without changing this type makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout idTvBack;

  @NonNull
  public final TextView idTvBaseDropDown;

  @NonNull
  public final TextView idTvChildDone;

  @NonNull
  public final TextView idTvChildView;

  @NonNull
  public final TextView idTvDate;

  @NonNull
  public final TextView idTvIntroInfo;

  @NonNull
  public final TextView idTvName;

  /**
   * Also a LinearLayout, like idTvBack and idRlBaseDropDown, so the same cast rule applies.
   */
  @NonNull
  public final LinearLayout idTvNext;

  @NonNull
  public final TextView idTvRCalendarBtn;

  @NonNull
  public final TextView idTvSaveReturn;

  @NonNull
  public final TextView idTvSingleBtn;

  @NonNull
  public final TextView idTvStatus;

  @NonNull
  public final TextView idTvView;

  @NonNull
  public final LinearLayout idllBBottomOption;

  @NonNull
  public final RelativeLayout idllBaseView;

  @NonNull
  public final LinearLayout idllBottomView;

  @NonNull
  public final RelativeLayout idllChildView;

  @NonNull
  public final LinearLayout idllFinish;

  @NonNull
  public final LinearLayout idllIntro;

  @NonNull
  public final LinearLayout idllReturnCalendar;

  @NonNull
  public final LinearLayout idllSaveReturn;

  @NonNull
  public final LinearLayout idllStaus;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores the references as given and checks nothing; bind is the path that verifies each one
   * exists, so a direct caller must supply non-null views itself.
   */
  public ActivityTrackerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerView, @NonNull HeaderBinding header,
      @NonNull EditText idEdtNotes, @NonNull FrameLayout idFlAdView, @NonNull ImageView idIvBadView,
      @NonNull ImageView idIvChildCancel, @NonNull ImageView idIvGoodView,
      @NonNull ImageView idIvStatus, @NonNull ImageView idIvView,
      @NonNull LinearLayout idRlBaseDropDown, @NonNull RelativeLayout idRlChildDone,
      @NonNull RelativeLayout idRlStatus, @NonNull RecyclerView idRvChildView,
      @NonNull RecyclerView idRvView, @NonNull LinearLayout idTvBack,
      @NonNull TextView idTvBaseDropDown, @NonNull TextView idTvChildDone,
      @NonNull TextView idTvChildView, @NonNull TextView idTvDate, @NonNull TextView idTvIntroInfo,
      @NonNull TextView idTvName, @NonNull LinearLayout idTvNext,
      @NonNull TextView idTvRCalendarBtn, @NonNull TextView idTvSaveReturn,
      @NonNull TextView idTvSingleBtn, @NonNull TextView idTvStatus, @NonNull TextView idTvView,
      @NonNull LinearLayout idllBBottomOption, @NonNull RelativeLayout idllBaseView,
      @NonNull LinearLayout idllBottomView, @NonNull RelativeLayout idllChildView,
      @NonNull LinearLayout idllFinish, @NonNull LinearLayout idllIntro,
      @NonNull LinearLayout idllReturnCalendar, @NonNull LinearLayout idllSaveReturn,
      @NonNull LinearLayout idllStaus, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    this.header = header;
    this.idEdtNotes = idEdtNotes;
    this.idFlAdView = idFlAdView;
    this.idIvBadView = idIvBadView;
    this.idIvChildCancel = idIvChildCancel;
    this.idIvGoodView = idIvGoodView;
    this.idIvStatus = idIvStatus;
    this.idIvView = idIvView;
    this.idRlBaseDropDown = idRlBaseDropDown;
    this.idRlChildDone = idRlChildDone;
    this.idRlStatus = idRlStatus;
    this.idRvChildView = idRvChildView;
    this.idRvView = idRvView;
    this.idTvBack = idTvBack;
    this.idTvBaseDropDown = idTvBaseDropDown;
    this.idTvChildDone = idTvChildDone;
    this.idTvChildView = idTvChildView;
    this.idTvDate = idTvDate;
    this.idTvIntroInfo = idTvIntroInfo;
    this.idTvName = idTvName;
    this.idTvNext = idTvNext;
    this.idTvRCalendarBtn = idTvRCalendarBtn;
    this.idTvSaveReturn = idTvSaveReturn;
    this.idTvSingleBtn = idTvSingleBtn;
    this.idTvStatus = idTvStatus;
    this.idTvView = idTvView;
    this.idllBBottomOption = idllBBottomOption;
    this.idllBaseView = idllBaseView;
    this.idllBottomView = idllBottomView;
    this.idllChildView = idllChildView;
    this.idllFinish = idllFinish;
    this.idllIntro = idllIntro;
    this.idllReturnCalendar = idllReturnCalendar;
    this.idllSaveReturn = idllSaveReturn;
    this.idllStaus = idllStaus;
    this.progressBar = progressBar;
  }

  /**
   * Returns the same RelativeLayout on each call; the narrowed return type spares callers a cast
   * from View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested; passing parent still
    // lets the inflater build layout params that fit that container, and the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_tracker, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; inflate(inflater) never reaches this with true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached, so a layout missing an id fails
    // here too.
    return bind(root);
  }

  /**
   * Works on an existing tree as well as one from inflate; views are only found and cast here,
   * never created.
   */
  @NonNull
  public static ActivityTrackerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Labelled block: each successful lookup falls through to the next, and any null jumps past
    // the return to the error path below, with id still set to the missing view's id.
    missingId: {
      // Lookups run in a fixed order, so if both idEdtNotes and progressBar were absent, the error
      // would name idEdtNotes, the earlier one.
      id = R.id.adContainerView;
      // findChildViewById searches the root's descendants, so an id placed on the root itself
      // would not be found.
      FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View because only its children are typed; its own class is not checked
      // here.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header at this point means a header missing ivBack throws from
      // HeaderBinding.bind with that id, before the later ids here are checked.
      HeaderBinding headerBinding = HeaderBinding.bind(header);

      id = R.id.idEdtNotes;
      EditText idEdtNotes = ViewBindings.findChildViewById(rootView, id);
      if (idEdtNotes == null) {
        break missingId;
      }

      id = R.id.idFlAdView;
      FrameLayout idFlAdView = ViewBindings.findChildViewById(rootView, id);
      if (idFlAdView == null) {
        break missingId;
      }

      id = R.id.idIvBadView;
      ImageView idIvBadView = ViewBindings.findChildViewById(rootView, id);
      if (idIvBadView == null) {
        break missingId;
      }

      id = R.id.idIvChildCancel;
      ImageView idIvChildCancel = ViewBindings.findChildViewById(rootView, id);
      if (idIvChildCancel == null) {
        break missingId;
      }

      id = R.id.idIvGoodView;
      ImageView idIvGoodView = ViewBindings.findChildViewById(rootView, id);
      if (idIvGoodView == null) {
        break missingId;
      }

      id = R.id.idIvStatus;
      ImageView idIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (idIvStatus == null) {
        break missingId;
      }

      id = R.id.idIvView;
      ImageView idIvView = ViewBindings.findChildViewById(rootView, id);
      if (idIvView == null) {
        break missingId;
      }

      id = R.id.idRlBaseDropDown;
      LinearLayout idRlBaseDropDown = ViewBindings.findChildViewById(rootView, id);
      if (idRlBaseDropDown == null) {
        break missingId;
      }

      id = R.id.idRlChildDone;
      RelativeLayout idRlChildDone = ViewBindings.findChildViewById(rootView, id);
      if (idRlChildDone == null) {
        break missingId;
      }

      id = R.id.idRlStatus;
      RelativeLayout idRlStatus = ViewBindings.findChildViewById(rootView, id);
      if (idRlStatus == null) {
        break missingId;
      }

      id = R.id.idRvChildView;
      RecyclerView idRvChildView = ViewBindings.findChildViewById(rootView, id);
      if (idRvChildView == null) {
        break missingId;
      }

      id = R.id.idRvView;
      RecyclerView idRvView = ViewBindings.findChildViewById(rootView, id);
      if (idRvView == null) {
        break missingId;
      }

      id = R.id.idTvBack;
      LinearLayout idTvBack = ViewBindings.findChildViewById(rootView, id);
      if (idTvBack == null) {
        break missingId;
      }

      id = R.id.idTvBaseDropDown;
      TextView idTvBaseDropDown = ViewBindings.findChildViewById(rootView, id);
      if (idTvBaseDropDown == null) {
        break missingId;
      }

      id = R.id.idTvChildDone;
      TextView idTvChildDone = ViewBindings.findChildViewById(rootView, id);
      if (idTvChildDone == null) {
        break missingId;
      }

      id = R.id.idTvChildView;
      TextView idTvChildView = ViewBindings.findChildViewById(rootView, id);
      if (idTvChildView == null) {
        break missingId;
      }

      id = R.id.idTvDate;
      TextView idTvDate = ViewBindings.findChildViewById(rootView, id);
      if (idTvDate == null) {
        break missingId;
      }

      id = R.id.idTvIntroInfo;
      TextView idTvIntroInfo = ViewBindings.findChildViewById(rootView, id);
      if (idTvIntroInfo == null) {
        break missingId;
      }

      id = R.id.idTvName;
      TextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      id = R.id.idTvNext;
      LinearLayout idTvNext = ViewBindings.findChildViewById(rootView, id);
      if (idTvNext == null) {
        break missingId;
      }

      id = R.id.idTvRCalendarBtn;
      TextView idTvRCalendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (idTvRCalendarBtn == null) {
        break missingId;
      }

      id = R.id.idTvSaveReturn;
      TextView idTvSaveReturn = ViewBindings.findChildViewById(rootView, id);
      if (idTvSaveReturn == null) {
        break missingId;
      }

      id = R.id.idTvSingleBtn;
      TextView idTvSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (idTvSingleBtn == null) {
        break missingId;
      }

      id = R.id.idTvStatus;
      TextView idTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (idTvStatus == null) {
        break missingId;
      }

      id = R.id.idTvView;
      TextView idTvView = ViewBindings.findChildViewById(rootView, id);
      if (idTvView == null) {
        break missingId;
      }

      id = R.id.idllBBottomOption;
      LinearLayout idllBBottomOption = ViewBindings.findChildViewById(rootView, id);
      if (idllBBottomOption == null) {
        break missingId;
      }

      id = R.id.idllBaseView;
      RelativeLayout idllBaseView = ViewBindings.findChildViewById(rootView, id);
      if (idllBaseView == null) {
        break missingId;
      }

      id = R.id.idllBottomView;
      LinearLayout idllBottomView = ViewBindings.findChildViewById(rootView, id);
      if (idllBottomView == null) {
        break missingId;
      }

      id = R.id.idllChildView;
      RelativeLayout idllChildView = ViewBindings.findChildViewById(rootView, id);
      if (idllChildView == null) {
        break missingId;
      }

      id = R.id.idllFinish;
      LinearLayout idllFinish = ViewBindings.findChildViewById(rootView, id);
      if (idllFinish == null) {
        break missingId;
      }

      id = R.id.idllIntro;
      LinearLayout idllIntro = ViewBindings.findChildViewById(rootView, id);
      if (idllIntro == null) {
        break missingId;
      }

      id = R.id.idllReturnCalendar;
      LinearLayout idllReturnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (idllReturnCalendar == null) {
        break missingId;
      }

      id = R.id.idllSaveReturn;
      LinearLayout idllSaveReturn = ViewBindings.findChildViewById(rootView, id);
      if (idllSaveReturn == null) {
        break missingId;
      }

      id = R.id.idllStaus;
      LinearLayout idllStaus = ViewBindings.findChildViewById(rootView, id);
      if (idllStaus == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all 37 lookups succeeded; rootView is cast only now, so a missing child
      // is reported before a wrong root class would be.
      return new ActivityTrackerBinding((RelativeLayout) rootView, adContainerView, headerBinding,
          idEdtNotes, idFlAdView, idIvBadView, idIvChildCancel, idIvGoodView, idIvStatus, idIvView,
          idRlBaseDropDown, idRlChildDone, idRlStatus, idRvChildView, idRvView, idTvBack,
          idTvBaseDropDown, idTvChildDone, idTvChildView, idTvDate, idTvIntroInfo, idTvName,
          idTvNext, idTvRCalendarBtn, idTvSaveReturn, idTvSingleBtn, idTvStatus, idTvView,
          idllBBottomOption, idllBaseView, idllBottomView, idllChildView, idllFinish, idllIntro,
          idllReturnCalendar, idllSaveReturn, idllStaus, progressBar);
    }
    // id still holds the last id tried, the one whose lookup returned null; getResourceName turns
    // it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block; the layout and this class
    // must agree on ids for binding to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
