/*
 * Wraps an inflated rv_option layout, a RelativeLayout root holding one TextView, in typed
 * references. inflate builds the view tree and hands its root to bind, which looks up the text
 * view and either returns the binding or throws, naming the missing id.
 */
package com.garbedor.commondiseases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbedor.bp.R;

/**
 * Binding for rv_option, one option of a tracker page. The root is idRlOptionView.
 */
public final class RvOptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout idRlOptionView;

  @NonNull
  public final TextView idTvOption;

  public RvOptionBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout idRlOptionView,
      @NonNull TextView idTvOption) {
    this.rootView = rootView;
    this.idRlOptionView = idRlOptionView;
    this.idTvOption = idTvOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and is never attached here, because attaching
    // would make inflate return the parent instead of the new root.
    View root = inflater.inflate(R.layout.rv_option, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Breaking out of this block skips the return and lands on the throw below.
    missingId: {
      // idRlOptionView is the root itself: no lookup.
      RelativeLayout idRlOptionView = (RelativeLayout) rootView;

      id = R.id.idTvOption;
      TextView idTvOption = ViewBindings.findChildViewById(rootView, id);
      if (idTvOption == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new RvOptionBinding((RelativeLayout) rootView, idRlOptionView, idTvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
