/*
 * Gives typed access to the views of the report_dialog layout. inflate builds the view tree from
 * the layout, adds it to a parent when asked, and hands the root to bind. bind looks up each
 * required child by id in a fixed order and constructs the binding only when all thirteen are
 * found. The first missing view ends the search and throws with that view's resource name. The
 * root must be a LinearLayout, because bind casts it.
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
 * Binding for report_dialog, the sample lab report that ReportDialog shows.
 */
public final class ReportDialogBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every view field is final and, when built through bind, non-null, because bind only calls the
   * constructor after each lookup has found a view.
   */
  @NonNull
  public final ImageView idIvClose;

  @NonNull
  public final TextView idTvAntiMicrobial;

  @NonNull
  public final TextView idTvBloModerate;

  @NonNull
  public final TextView idTvCefePimeValue;

  @NonNull
  public final TextView idTvCeftriaxoneValue;

  @NonNull
  public final TextView idTvComment;

  @NonNull
  public final TextView idTvDocRptInfo;

  @NonNull
  public final TextView idTvLeuSmall;

  @NonNull
  public final TextView idTvNitPositive;

  @NonNull
  public final TextView idTvReportName;

  @NonNull
  public final TextView idTvUriniteType;

  /**
   * Typed as LinearLayout, so a view with this id of another class fails with a ClassCastException
   * in bind instead of being stored.
   */
  @NonNull
  public final LinearLayout idllDipstick;

  @NonNull
  public final LinearLayout idllResistance;

  /**
   * Stores the views exactly as given, with no checks of its own; the non-null rule comes from
   * bind.
   */
  public ReportDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView idIvClose,
      @NonNull TextView idTvAntiMicrobial, @NonNull TextView idTvBloModerate,
          @NonNull TextView idTvCefePimeValue, @NonNull TextView idTvCeftriaxoneValue,
              @NonNull TextView idTvComment, @NonNull TextView idTvDocRptInfo,
                  @NonNull TextView idTvLeuSmall, @NonNull TextView idTvNitPositive,
                      @NonNull TextView idTvReportName, @NonNull TextView idTvUriniteType,
                          @NonNull LinearLayout idllDipstick,
                              @NonNull LinearLayout idllResistance) {
    this.rootView = rootView;
    this.idIvClose = idIvClose;
    this.idTvAntiMicrobial = idTvAntiMicrobial;
    this.idTvBloModerate = idTvBloModerate;
    this.idTvCefePimeValue = idTvCefePimeValue;
    this.idTvCeftriaxoneValue = idTvCeftriaxoneValue;
    this.idTvComment = idTvComment;
    this.idTvDocRptInfo = idTvDocRptInfo;
    this.idTvLeuSmall = idTvLeuSmall;
    this.idTvNitPositive = idTvNitPositive;
    this.idTvReportName = idTvReportName;
    this.idTvUriniteType = idTvUriniteType;
    this.idllDipstick = idllDipstick;
    this.idllResistance = idllResistance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root params are not resolved against any container
   * and nothing is attached.
   */
  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params, and the
    // view is added by hand below when requested.
    View root = inflater.inflate(R.layout.report_dialog, parent, false);
    // Passing attachToParent true needs a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing, the root is already in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // The labelled block lets any failed lookup jump past the constructor straight to the error at
    // the end, with id still holding the id that failed.
    missingId: {
      id = R.id.idIvClose;
      ImageView idIvClose = ViewBindings.findChildViewById(rootView, id);
      if (idIvClose == null) {
        break missingId;
      }

      id = R.id.idTvAntiMicrobial;
      TextView idTvAntiMicrobial = ViewBindings.findChildViewById(rootView, id);
      if (idTvAntiMicrobial == null) {
        break missingId;
      }

      id = R.id.idTvBloModerate;
      TextView idTvBloModerate = ViewBindings.findChildViewById(rootView, id);
      if (idTvBloModerate == null) {
        break missingId;
      }

      id = R.id.idTvCefePimeValue;
      TextView idTvCefePimeValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvCefePimeValue == null) {
        break missingId;
      }

      id = R.id.idTvCeftriaxoneValue;
      TextView idTvCeftriaxoneValue = ViewBindings.findChildViewById(rootView, id);
      if (idTvCeftriaxoneValue == null) {
        break missingId;
      }

      id = R.id.idTvComment;
      TextView idTvComment = ViewBindings.findChildViewById(rootView, id);
      if (idTvComment == null) {
        break missingId;
      }

      id = R.id.idTvDocRptInfo;
      TextView idTvDocRptInfo = ViewBindings.findChildViewById(rootView, id);
      if (idTvDocRptInfo == null) {
        break missingId;
      }

      id = R.id.idTvLeuSmall;
      TextView idTvLeuSmall = ViewBindings.findChildViewById(rootView, id);
      if (idTvLeuSmall == null) {
        break missingId;
      }

      id = R.id.idTvNitPositive;
      TextView idTvNitPositive = ViewBindings.findChildViewById(rootView, id);
      if (idTvNitPositive == null) {
        break missingId;
      }

      id = R.id.idTvReportName;
      TextView idTvReportName = ViewBindings.findChildViewById(rootView, id);
      if (idTvReportName == null) {
        break missingId;
      }

      id = R.id.idTvUriniteType;
      TextView idTvUriniteType = ViewBindings.findChildViewById(rootView, id);
      if (idTvUriniteType == null) {
        break missingId;
      }

      id = R.id.idllDipstick;
      LinearLayout idllDipstick = ViewBindings.findChildViewById(rootView, id);
      if (idllDipstick == null) {
        break missingId;
      }

      id = R.id.idllResistance;
      LinearLayout idllResistance = ViewBindings.findChildViewById(rootView, id);
      if (idllResistance == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; the cast throws a ClassCastException
      // if the root is not a LinearLayout.
      return new ReportDialogBinding((LinearLayout) rootView, idIvClose, idTvAntiMicrobial,
          idTvBloModerate, idTvCefePimeValue, idTvCeftriaxoneValue, idTvComment, idTvDocRptInfo,
              idTvLeuSmall, idTvNitPositive, idTvReportName, idTvUriniteType, idllDipstick,
                  idllResistance);
    }
    // For example, if idTvComment is missing, id still holds R.id.idTvComment and the message ends
    // with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
