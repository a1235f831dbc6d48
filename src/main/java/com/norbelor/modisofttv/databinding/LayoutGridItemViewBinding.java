/*
 * Holds the views of one grid tile: a background CustomImageView, two MaterialCardView
 * backgrounds, three TextViews and two ImageViews inside a FrameLayout root. inflate turns the
 * layout resource into a detached or attached root and hands it to bind. bind runs eight id
 * lookups in a fixed order and gives up at the first that fails. It then throws a
 * NullPointerException with that id's resource name; otherwise it builds a holder whose eight
 * public fields are final and non-null, so callers can read them without checks.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisofttv.R;
import com.norbelor.modisofttv.controls.custom_image_view.CustomImageView;

public final class LayoutGridItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomImageView bgCustomImageView;

  @NonNull
  public final MaterialCardView bottomBackView;

  @NonNull
  public final TextView endNumberTextView;

  @NonNull
  public final TextView gamePriceTextView;

  @NonNull
  public final ImageView newTicketLeftImageView;

  @NonNull
  public final ImageView newTicketRightImageView;

  @NonNull
  public final MaterialCardView slotNumberBackView;

  @NonNull
  public final TextView slotNumberTextView;

  private LayoutGridItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomImageView bgCustomImageView, @NonNull MaterialCardView bottomBackView,
      @NonNull TextView endNumberTextView, @NonNull TextView gamePriceTextView,
      @NonNull ImageView newTicketLeftImageView, @NonNull ImageView newTicketRightImageView,
      @NonNull MaterialCardView slotNumberBackView, @NonNull TextView slotNumberTextView) {
    this.rootView = rootView;
    this.bgCustomImageView = bgCustomImageView;
    this.bottomBackView = bottomBackView;
    this.endNumberTextView = endNumberTextView;
    this.gamePriceTextView = gamePriceTextView;
    this.newTicketLeftImageView = newTicketLeftImageView;
    this.newTicketRightImageView = newTicketRightImageView;
    this.slotNumberBackView = slotNumberBackView;
    this.slotNumberTextView = slotNumberTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGridItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGridItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it receives parent-based layout
    // parameters. It is added to parent afterwards only when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_grid_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGridItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the fields are declared, and each assigns id first. If, for
    // example, the first three views are found but gamePriceTextView is missing, the break leaves
    // id on gamePriceTextView and only that name is reported, even if later views are missing too.
    missingId: {
      id = R.id.bgCustomImageView;
      CustomImageView bgCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgCustomImageView == null) {
        break missingId;
      }

      id = R.id.bottomBackView;
      MaterialCardView bottomBackView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackView == null) {
        break missingId;
      }

      id = R.id.endNumberTextView;
      TextView endNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (endNumberTextView == null) {
        break missingId;
      }

      id = R.id.gamePriceTextView;
      TextView gamePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamePriceTextView == null) {
        break missingId;
      }

      id = R.id.newTicketLeftImageView;
      ImageView newTicketLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (newTicketLeftImageView == null) {
        break missingId;
      }

      id = R.id.newTicketRightImageView;
      ImageView newTicketRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (newTicketRightImageView == null) {
        break missingId;
      }

      id = R.id.slotNumberBackView;
      MaterialCardView slotNumberBackView = ViewBindings.findChildViewById(rootView, id);
      if (slotNumberBackView == null) {
        break missingId;
      }

      id = R.id.slotNumberTextView;
      TextView slotNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (slotNumberTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. Its argument order must match the
      // constructor's parameter list, and the root must be a FrameLayout for the cast to hold.
      return new LayoutGridItemViewBinding((FrameLayout) rootView, bgCustomImageView,
          bottomBackView, endNumberTextView, gamePriceTextView, newTicketLeftImageView,
          newTicketRightImageView, slotNumberBackView, slotNumberTextView);
    }
    // Only a break reaches this point; getResourceName converts the last id set into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
