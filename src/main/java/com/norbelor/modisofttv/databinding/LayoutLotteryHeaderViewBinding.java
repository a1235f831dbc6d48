/*
 * Ties the lottery header layout to typed fields for its image, header text and legend
 * RecyclerView. inflate always inflates without attaching, optionally adds the root to parent,
 * then calls bind, which finds the three children in order and throws NullPointerException naming
 * the first one that is absent.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisofttv.R;
import com.norbelor.modisofttv.controls.custom_image_view.CustomImageView;

public final class LayoutLotteryHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomImageView customImageView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final RecyclerView legendRecyclerView;

  private LayoutLotteryHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomImageView customImageView, @NonNull TextView headerTextView,
      @NonNull RecyclerView legendRecyclerView) {
    this.rootView = rootView;
    this.customImageView = customImageView;
    this.headerTextView = headerTextView;
    this.legendRecyclerView = legendRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotteryHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the view for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotteryHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lottery_header_view, parent, false);
    // Adding here rather than through inflate keeps root as the layout's own root, which bind
    // expects; parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotteryHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order; id is updated before each one, so the message after
    // the block names the view that was not found.
    missingId: {
      id = R.id.customImageView;
      CustomImageView customImageView = ViewBindings.findChildViewById(rootView, id);
      if (customImageView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.legendRecyclerView;
      RecyclerView legendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (legendRecyclerView == null) {
        break missingId;
      }

      // Any root that is not a FrameLayout fails this cast.
      return new LayoutLotteryHeaderViewBinding((FrameLayout) rootView, customImageView,
          headerTextView, legendRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
