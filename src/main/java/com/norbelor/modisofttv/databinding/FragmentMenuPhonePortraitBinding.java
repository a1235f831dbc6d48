/*
 * Wraps the portrait phone menu layout, with its version text, back image, options list, progress
 * bar and rotate container, in one object of typed, final fields. Both inflate overloads go
 * through bind, which finds all six views by ID before building the object. The root view must be
 * a FrameLayout.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.norbelor.modisofttv.R;

/**
 * Every field is assigned once, from a successful lookup in bind, so none is ever null.
 */
public final class FragmentMenuPhonePortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appVersionTextView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final FrameLayout drawableView;

  @NonNull
  public final RecyclerView menuOptionsRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RotateLayout rotateLayout;

  private FragmentMenuPhonePortraitBinding(@NonNull FrameLayout rootView,
      @NonNull TextView appVersionTextView, @NonNull ImageView backImageView,
      @NonNull FrameLayout drawableView, @NonNull RecyclerView menuOptionsRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull RotateLayout rotateLayout) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.backImageView = backImageView;
    this.drawableView = drawableView;
    this.menuOptionsRecyclerView = menuOptionsRecyclerView;
    this.progressBar = progressBar;
    this.rotateLayout = rotateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuPhonePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuPhonePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root rather than the parent. When
    // attachToParent is true, parent must be non-null before it is added to below.
    View root = inflater.inflate(R.layout.fragment_menu_phone_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the root is already attached, a missing view throws only after it has been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMenuPhonePortraitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its ID can be reported.
    int id;
    // id is updated before each lookup so that the break leaves the failing ID behind. With
    // several views missing, the first in this order (appVersionTextView first) is the one
    // reported.
    missingId: {
      id = R.id.appVersionTextView;
      TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.drawableView;
      FrameLayout drawableView = ViewBindings.findChildViewById(rootView, id);
      if (drawableView == null) {
        break missingId;
      }

      id = R.id.menuOptionsRecyclerView;
      RecyclerView menuOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rotateLayout;
      RotateLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }

      // This is reached only after all six views were found; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new FragmentMenuPhonePortraitBinding((FrameLayout) rootView, appVersionTextView,
          backImageView, drawableView, menuOptionsRecyclerView, progressBar, rotateLayout);
    }
    // This turns the failing numeric ID into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
