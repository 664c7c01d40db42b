/*
 * Binds a dialog layout whose root is a MaterialCardView holding one RecyclerView, idRvProfile,
 * which bind must find or else throw a NullPointerException naming that id.
 */
package com.garbedor.commondiseases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbedor.bp.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogLayoutBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final RecyclerView idRvProfile;

  public DialogLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView idRvProfile) {
    this.rootView = rootView;
    this.idRvProfile = idRvProfile;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by addView only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold R.id.idRvProfile when the error path below runs.
    int id;
    missingId: {
      id = R.id.idRvProfile;
      RecyclerView idRvProfile = ViewBindings.findChildViewById(rootView, id);
      if (idRvProfile == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView rather than looked up, so a layout with another root
      // class fails here with ClassCastException.
      return new DialogLayoutBinding((MaterialCardView) rootView, idRvProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
