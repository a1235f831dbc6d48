/*
 * Binds a page layout whose FrameLayout root contains both a RecyclerView and a GridView. inflate
 * creates the root from the layout resource and passes it to bind. bind finds the RecyclerView
 * first and then the GridView, and returns a holder with both only if both exist. A missing view
 * stops bind with a NullPointerException carrying that view's resource name.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisofttv.R;

public final class LayoutGridPageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView gridRecyclerView;

  @NonNull
  public final GridView gridview;

  private LayoutGridPageViewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView gridRecyclerView, @NonNull GridView gridview) {
    this.rootView = rootView;
    this.gridRecyclerView = gridRecyclerView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridPageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridPageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself rather
    // than parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.layout_grid_page_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridPageViewBinding bind(@NonNull View rootView) {
    int id;
    // Because the RecyclerView is checked before the GridView, a layout lacking both reports only
    // gridRecyclerView.
    missingId: {
      id = R.id.gridRecyclerView;
      RecyclerView gridRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gridRecyclerView == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; this line runs only after both children were found.
      return new LayoutGridPageViewBinding((FrameLayout) rootView, gridRecyclerView, gridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
