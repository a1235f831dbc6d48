/*
 * Holds direct references to the legend list item's card and price text. inflate builds the layout
 * and hands it to bind, which looks up each required child by id and throws with the missing
 * view's resource name if one is absent.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisofttv.R;

public final class LayoutLotteryHeaderLegendListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backView;

  @NonNull
  public final TextView legendPriceTextView;

  private LayoutLotteryHeaderLegendListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backView, @NonNull TextView legendPriceTextView) {
    this.rootView = rootView;
    this.backView = backView;
    this.legendPriceTextView = legendPriceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotteryHeaderLegendListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotteryHeaderLegendListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added afterwards, so bind sees the layout's own root rather
    // than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lottery_header_legend_list_item_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotteryHeaderLegendListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so breaking out names the first missing view in the error.
    missingId: {
      id = R.id.backView;
      MaterialCardView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.legendPriceTextView;
      TextView legendPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (legendPriceTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new LayoutLotteryHeaderLegendListItemViewBinding((LinearLayout) rootView,
          backView, legendPriceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
