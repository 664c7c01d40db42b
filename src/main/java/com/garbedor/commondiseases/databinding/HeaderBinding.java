/*
 * Binds the header layout: its RelativeLayout root plus two ImageViews, a TextView and an inner
 * RelativeLayout, all looked up by id. It is inflated on its own here, or built by
 * ActivityTrackerBinding.bind from the view that layout includes under R.id.header, so any layout
 * including it must keep these four ids.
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

public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddPost;

  @NonNull
  public final ImageView ivBack;

  /**
   * Found by lookup among the root's descendants, so it is a separate view inside the header, not
   * the root.
   */
  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvPage;

  public HeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddPost,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlHeader, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.ivAddPost = ivAddPost;
    this.ivBack = ivBack;
    this.rlHeader = rlHeader;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Checks run ivAddPost, ivBack, rlHeader, tvPage; with both ivBack and tvPage absent, the
    // message names ivBack.
    missingId: {
      id = R.id.ivAddPost;
      ImageView ivAddPost = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPost == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      return new HeaderBinding((RelativeLayout) rootView, ivAddPost, ivBack, rlHeader, tvPage);
    }
    // When called from ActivityTrackerBinding.bind, this message names the header child, not
    // R.id.header, so the missing view is inside the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
