/*
 * Wraps a list item layout whose LinearLayout root contains a single GridItemView. inflate creates
 * the root from the layout resource and passes it to bind, which finds the GridItemView by id and
 * pairs it with the root. If the child is missing, bind throws a NullPointerException naming the
 * id; if the root is not a LinearLayout, the cast in bind fails.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisofttv.R;
import com.norbelor.modisofttv.controls.grid_control.GridItemView;

public final class LayoutGridCenterAlignListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridItemView gridItemView;

  private LayoutGridCenterAlignListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull GridItemView gridItemView) {
    this.rootView = rootView;
    this.gridItemView = gridItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridCenterAlignListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridCenterAlignListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the layout parameters for the inflated root. Attaching
    // happens separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_grid_center_align_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridCenterAlignListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup, so the only way out through break is a missing gridItemView, and the
    // message then always names that id.
    missingId: {
      id = R.id.gridItemView;
      GridItemView gridItemView = ViewBindings.findChildViewById(rootView, id);
      if (gridItemView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutGridCenterAlignListItemViewBinding((LinearLayout) rootView, gridItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
