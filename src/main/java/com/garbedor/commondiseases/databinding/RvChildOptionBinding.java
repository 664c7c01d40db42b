/*
 * Gives typed access to the three views of the rv_child_option layout. inflate creates the view
 * tree, adds it to a parent when asked, and passes the root to bind. bind looks up the image and
 * text children by id and throws with the resource name of the first one absent. The root must be
 * a RelativeLayout, since bind casts it.
 */
package com.garbedor.commondiseases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbedor.bp.R;

/**
 * Binding for rv_child_option, one answer of a follow-up question. The root is
 * idRlChildOptionView.
 */
public final class RvChildOptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvQuestion;

  /**
   * The same object as rootView, so a change made through either field affects the same view.
   */
  @NonNull
  public final RelativeLayout idRlChildOptionView;

  @NonNull
  public final TextView idTvChildOption;

  public RvChildOptionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idIvQuestion,
      @NonNull RelativeLayout idRlChildOptionView, @NonNull TextView idTvChildOption) {
    this.rootView = rootView;
    this.idIvQuestion = idIvQuestion;
    this.idRlChildOptionView = idRlChildOptionView;
    this.idTvChildOption = idTvChildOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvChildOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvChildOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only supplies layout params, and the view
    // is added below when requested.
    View root = inflater.inflate(R.layout.rv_child_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvChildOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.idIvQuestion;
      ImageView idIvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (idIvQuestion == null) {
        break missingId;
      }

      // idRlChildOptionView is the root itself: no lookup.
      RelativeLayout idRlChildOptionView = (RelativeLayout) rootView;

      id = R.id.idTvChildOption;
      TextView idTvChildOption = ViewBindings.findChildViewById(rootView, id);
      if (idTvChildOption == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as idRlChildOptionView.
      return new RvChildOptionBinding((RelativeLayout) rootView, idIvQuestion,
          idRlChildOptionView, idTvChildOption);
    }
    // id can only be idIvQuestion or idTvChildOption here, because the root step never breaks out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
