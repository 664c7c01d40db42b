/*
 * Holds typed references to the views of the rv_tracker_child_item layout, whose root is a
 * LinearLayout: one ImageView, twelve TextViews, one plain View and five LinearLayout sections.
 * inflate creates the layout and passes its root to bind, which fetches the nineteen child views
 * one at a time in a fixed order. The first lookup that comes back null stops the search and is
 * reported by resource name in a NullPointerException. Only when all are found is the binding
 * built. The fields are final and set once by the constructor, so a binding always refers to one
 * inflated tree.
 */
package com.garbedor.commondiseases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbedor.bp.R;

/**
 * Binding for rv_tracker_child_item, one category row of a saved day.
 */
public final class RvTrackerChildItemBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView idIvEdit;

  @NonNull
  public final TextView idTvBacteriaType;

  @NonNull
  public final TextView idTvColonyCount;

  @NonNull
  public final TextView idTvInfectStatus;

  @NonNull
  public final TextView idTvInfectType;

  @NonNull
  public final TextView idTvInfo;

  @NonNull
  public final TextView idTvLeukocyte;

  @NonNull
  public final TextView idTvMedication;

  @NonNull
  public final TextView idTvOfDays;

  @NonNull
  public final TextView idTvResistance;

  @NonNull
  public final TextView idTvTitle;

  @NonNull
  public final TextView idTvUrineBlood;

  @NonNull
  public final TextView idTvUrineNitrate;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View idView;

  @NonNull
  public final LinearLayout idllAntibiotics;

  @NonNull
  public final LinearLayout idllDipstick;

  @NonNull
  public final LinearLayout idllInfectType;

  @NonNull
  public final LinearLayout idllInfection;

  @NonNull
  public final LinearLayout idllUrineCulture;

  /**
   * Stores the views as given with no null check, so the non-null guarantee comes from bind.
   */
  public RvTrackerChildItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView idIvEdit,
      @NonNull TextView idTvBacteriaType, @NonNull TextView idTvColonyCount,
          @NonNull TextView idTvInfectStatus, @NonNull TextView idTvInfectType,
              @NonNull TextView idTvInfo, @NonNull TextView idTvLeukocyte,
                  @NonNull TextView idTvMedication, @NonNull TextView idTvOfDays,
                      @NonNull TextView idTvResistance, @NonNull TextView idTvTitle,
                          @NonNull TextView idTvUrineBlood, @NonNull TextView idTvUrineNitrate,
                              @NonNull View idView, @NonNull LinearLayout idllAntibiotics,
                                  @NonNull LinearLayout idllDipstick,
                                      @NonNull LinearLayout idllInfectType,
                                          @NonNull LinearLayout idllInfection,
                                              @NonNull LinearLayout idllUrineCulture) {
    this.rootView = rootView;
    this.idIvEdit = idIvEdit;
    this.idTvBacteriaType = idTvBacteriaType;
    this.idTvColonyCount = idTvColonyCount;
    this.idTvInfectStatus = idTvInfectStatus;
    this.idTvInfectType = idTvInfectType;
    this.idTvInfo = idTvInfo;
    this.idTvLeukocyte = idTvLeukocyte;
    this.idTvMedication = idTvMedication;
    this.idTvOfDays = idTvOfDays;
    this.idTvResistance = idTvResistance;
    this.idTvTitle = idTvTitle;
    this.idTvUrineBlood = idTvUrineBlood;
    this.idTvUrineNitrate = idTvUrineNitrate;
    this.idView = idView;
    this.idllAntibiotics = idllAntibiotics;
    this.idllDipstick = idllDipstick;
    this.idllInfectType = idllInfectType;
    this.idllInfection = idllInfection;
    this.idllUrineCulture = idllUrineCulture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout itself, which narrows ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static RvTrackerChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so whatever
    // adds the view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvTrackerChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching here would make inflate return the
    // parent rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.rv_tracker_child_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before bind is called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvTrackerChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The labeled block acts as a single exit: any break jumps past the return to the exception,
    // with id still holding the lookup that failed.
    missingId: {
      // Lookups run in declaration order, so if several views are missing only the first in this
      // order, starting with idIvEdit, is named.
      id = R.id.idIvEdit;
      // findChildViewById searches the views below rootView, which is why the root is taken by
      // cast in the constructor call rather than looked up.
      ImageView idIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (idIvEdit == null) {
        break missingId;
      }

      id = R.id.idTvBacteriaType;
      TextView idTvBacteriaType = ViewBindings.findChildViewById(rootView, id);
      if (idTvBacteriaType == null) {
        break missingId;
      }

      id = R.id.idTvColonyCount;
      TextView idTvColonyCount = ViewBindings.findChildViewById(rootView, id);
      if (idTvColonyCount == null) {
        break missingId;
      }

      id = R.id.idTvInfectStatus;
      TextView idTvInfectStatus = ViewBindings.findChildViewById(rootView, id);
      if (idTvInfectStatus == null) {
        break missingId;
      }

      id = R.id.idTvInfectType;
      TextView idTvInfectType = ViewBindings.findChildViewById(rootView, id);
      if (idTvInfectType == null) {
        break missingId;
      }

      id = R.id.idTvInfo;
      TextView idTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (idTvInfo == null) {
        break missingId;
      }

      id = R.id.idTvLeukocyte;
      TextView idTvLeukocyte = ViewBindings.findChildViewById(rootView, id);
      if (idTvLeukocyte == null) {
        break missingId;
      }

      id = R.id.idTvMedication;
      TextView idTvMedication = ViewBindings.findChildViewById(rootView, id);
      if (idTvMedication == null) {
        break missingId;
      }

      id = R.id.idTvOfDays;
      TextView idTvOfDays = ViewBindings.findChildViewById(rootView, id);
      if (idTvOfDays == null) {
        break missingId;
      }

      id = R.id.idTvResistance;
      TextView idTvResistance = ViewBindings.findChildViewById(rootView, id);
      if (idTvResistance == null) {
        break missingId;
      }

      id = R.id.idTvTitle;
      TextView idTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (idTvTitle == null) {
        break missingId;
      }

      id = R.id.idTvUrineBlood;
      TextView idTvUrineBlood = ViewBindings.findChildViewById(rootView, id);
      if (idTvUrineBlood == null) {
        break missingId;
      }

      id = R.id.idTvUrineNitrate;
      TextView idTvUrineNitrate = ViewBindings.findChildViewById(rootView, id);
      if (idTvUrineNitrate == null) {
        break missingId;
      }

      id = R.id.idView;
      // Fetched as a plain View, so any widget type carrying this id passes the check.
      View idView = ViewBindings.findChildViewById(rootView, id);
      if (idView == null) {
        break missingId;
      }

      id = R.id.idllAntibiotics;
      LinearLayout idllAntibiotics = ViewBindings.findChildViewById(rootView, id);
      if (idllAntibiotics == null) {
        break missingId;
      }

      id = R.id.idllDipstick;
      LinearLayout idllDipstick = ViewBindings.findChildViewById(rootView, id);
      if (idllDipstick == null) {
        break missingId;
      }

      id = R.id.idllInfectType;
      LinearLayout idllInfectType = ViewBindings.findChildViewById(rootView, id);
      if (idllInfectType == null) {
        break missingId;
      }

      id = R.id.idllInfection;
      LinearLayout idllInfection = ViewBindings.findChildViewById(rootView, id);
      if (idllInfection == null) {
        break missingId;
      }

      id = R.id.idllUrineCulture;
      LinearLayout idllUrineCulture = ViewBindings.findChildViewById(rootView, id);
      if (idllUrineCulture == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new RvTrackerChildItemBinding((LinearLayout) rootView, idIvEdit, idTvBacteriaType,
          idTvColonyCount, idTvInfectStatus, idTvInfectType, idTvInfo, idTvLeukocyte,
              idTvMedication, idTvOfDays, idTvResistance, idTvTitle, idTvUrineBlood,
                  idTvUrineNitrate, idView, idllAntibiotics, idllDipstick, idllInfectType,
                      idllInfection, idllUrineCulture);
    }
    // getResourceName gives the full package:type/entry name for the message; an id with no
    // resource would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view even though no null was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
