/*
 * Binds a list row layout whose RelativeLayout root is also exposed as idRlRelation, plus an
 * ImageView and a MaterialTextView found inside it. inflate creates the row and passes it to bind,
 * which looks up the two children and throws a NullPointerException naming the first id that is
 * absent.
 */
package com.garbedor.commondiseases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbedor.bp.R;
import com.google.android.material.textview.MaterialTextView;

public final class DialogItemListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView idIvSelect;

  @NonNull
  public final RelativeLayout idRlRelation;

  @NonNull
  public final MaterialTextView idTvName;

  public DialogItemListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView idIvSelect,
      @NonNull RelativeLayout idRlRelation, @NonNull MaterialTextView idTvName) {
    this.rootView = rootView;
    this.idIvSelect = idIvSelect;
    this.idRlRelation = idRlRelation;
    this.idTvName = idTvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.dialog_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.idIvSelect;
      ImageView idIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (idIvSelect == null) {
        break missingId;
      }

      // No lookup: the root itself fills this field, so idRlRelation and rootView are the same
      // object and this step can never report a missing view.
      RelativeLayout idRlRelation = (RelativeLayout) rootView;

      id = R.id.idTvName;
      MaterialTextView idTvName = ViewBindings.findChildViewById(rootView, id);
      if (idTvName == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here, so a row whose root is another class throws
      // ClassCastException after both children were found.
      return new DialogItemListBinding((RelativeLayout) rootView, idIvSelect, idRlRelation,
          idTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
