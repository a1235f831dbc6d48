/*
 * Wraps the portrait lottery layout in one object that holds its views as typed, final fields.
 * Callers either call inflate, which inflates the layout unattached and attaches it only on
 * request, or pass an existing root to bind. Both routes end in bind, which looks up all twelve
 * child views by ID and builds the object only once every lookup succeeds. The root view must be a
 * FrameLayout, since bind casts it to one.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.norbelor.modisofttv.R;
import com.norbelor.modisofttv.activity.playlistplay.lottery_module.LotteryFooterView;
import com.norbelor.modisofttv.activity.playlistplay.lottery_module.LotteryHeaderView;
import com.norbelor.modisofttv.controls.custom_image_view.CustomImageView;
import com.norbelor.modisofttv.controls.grid_control.GridControlView;

/**
 * Each public field is set once in the private constructor and is never null, so code holding a
 * binding can use any view directly, with no further lookup or null check.
 */
public final class FragmentLotteryPortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomImageView backgroundCustomImageView;

  @NonNull
  public final LotteryFooterView centerLotteryFooterView;

  @NonNull
  public final LotteryHeaderView centerLotteryHeaderView;

  @NonNull
  public final FrameLayout drawableView;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final GridControlView gridControlView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final LotteryFooterView leftLotteryFooterView;

  @NonNull
  public final LotteryHeaderView leftLotteryHeaderView;

  @NonNull
  public final LotteryFooterView rightLotteryFooterView;

  @NonNull
  public final LotteryHeaderView rightLotteryHeaderView;

  @NonNull
  public final RotateLayout rotateLayout;

  /**
   * Only bind calls this, and only after it has found every view, which is why every parameter can
   * be marked non-null.
   */
  private FragmentLotteryPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull CustomImageView backgroundCustomImageView,
      @NonNull LotteryFooterView centerLotteryFooterView,
      @NonNull LotteryHeaderView centerLotteryHeaderView, @NonNull FrameLayout drawableView,
      @NonNull LinearLayout footerView, @NonNull GridControlView gridControlView,
      @NonNull LinearLayout headerView, @NonNull LotteryFooterView leftLotteryFooterView,
      @NonNull LotteryHeaderView leftLotteryHeaderView,
      @NonNull LotteryFooterView rightLotteryFooterView,
      @NonNull LotteryHeaderView rightLotteryHeaderView, @NonNull RotateLayout rotateLayout) {
    this.rootView = rootView;
    this.backgroundCustomImageView = backgroundCustomImageView;
    this.centerLotteryFooterView = centerLotteryFooterView;
    this.centerLotteryHeaderView = centerLotteryHeaderView;
    this.drawableView = drawableView;
    this.footerView = footerView;
    this.gridControlView = gridControlView;
    this.headerView = headerView;
    this.leftLotteryFooterView = leftLotteryFooterView;
    this.leftLotteryHeaderView = leftLotteryHeaderView;
    this.rightLotteryFooterView = rightLotteryFooterView;
    this.rightLotteryHeaderView = rightLotteryHeaderView;
    this.rotateLayout = rotateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was handed to bind, whether inflate created it or the caller
    // supplied it.
    return rootView;
  }

  @NonNull
  public static FragmentLotteryPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters for the root, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLotteryPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself rather than the parent, which
    // bind needs; the parent is still used to build layout parameters.
    View root = inflater.inflate(R.layout.fragment_lottery_portrait, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs, so if a view is missing the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLotteryPortraitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // Each step sets id before its lookup, so after a break id still holds the ID that failed. The
    // lookup order decides which view is reported: if both backgroundCustomImageView and
    // rotateLayout are missing, only backgroundCustomImageView is named.
    missingId: {
      id = R.id.backgroundCustomImageView;
      CustomImageView backgroundCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCustomImageView == null) {
        break missingId;
      }

      id = R.id.centerLotteryFooterView;
      LotteryFooterView centerLotteryFooterView = ViewBindings.findChildViewById(rootView, id);
      if (centerLotteryFooterView == null) {
        break missingId;
      }

      id = R.id.centerLotteryHeaderView;
      LotteryHeaderView centerLotteryHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (centerLotteryHeaderView == null) {
        break missingId;
      }

      id = R.id.drawableView;
      FrameLayout drawableView = ViewBindings.findChildViewById(rootView, id);
      if (drawableView == null) {
        break missingId;
      }

      id = R.id.footerView;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.gridControlView;
      GridControlView gridControlView = ViewBindings.findChildViewById(rootView, id);
      if (gridControlView == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.leftLotteryFooterView;
      LotteryFooterView leftLotteryFooterView = ViewBindings.findChildViewById(rootView, id);
      if (leftLotteryFooterView == null) {
        break missingId;
      }

      id = R.id.leftLotteryHeaderView;
      LotteryHeaderView leftLotteryHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (leftLotteryHeaderView == null) {
        break missingId;
      }

      id = R.id.rightLotteryFooterView;
      LotteryFooterView rightLotteryFooterView = ViewBindings.findChildViewById(rootView, id);
      if (rightLotteryFooterView == null) {
        break missingId;
      }

      id = R.id.rightLotteryHeaderView;
      LotteryHeaderView rightLotteryHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (rightLotteryHeaderView == null) {
        break missingId;
      }

      id = R.id.rotateLayout;
      RotateLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded. The cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new FragmentLotteryPortraitBinding((FrameLayout) rootView, backgroundCustomImageView,
          centerLotteryFooterView, centerLotteryHeaderView, drawableView, footerView, gridControlView,
          headerView, leftLotteryFooterView, leftLotteryHeaderView, rightLotteryFooterView,
          rightLotteryHeaderView, rotateLayout);
    }
    // getResourceName returns the full name in the form package:id/entry, so the message names the
    // exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a mismatch between the layout and this
    // binding fail at bind time instead of later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
