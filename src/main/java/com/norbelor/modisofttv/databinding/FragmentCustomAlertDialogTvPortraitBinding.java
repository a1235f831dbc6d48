/*
 * Binds the views of a portrait alert dialog layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * finds the five required children in a fixed order and builds the instance only when all are
 * present; otherwise it throws naming the first absent one.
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

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.norbelor.modisofttv.R;

public final class FragmentCustomAlertDialogTvPortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout drawableView;

  @NonNull
  public final RecyclerView menuOptionsRecyclerView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final RotateLayout rotateLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so that only bind can build an instance, and it does so only after checking each
   * child, which keeps every field non-null.
   */
  private FragmentCustomAlertDialogTvPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout drawableView, @NonNull RecyclerView menuOptionsRecyclerView,
      @NonNull TextView messageTextView, @NonNull RotateLayout rotateLayout,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.drawableView = drawableView;
    this.menuOptionsRecyclerView = menuOptionsRecyclerView;
    this.messageTextView = messageTextView;
    this.rotateLayout = rotateLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomAlertDialogTvPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to turn into layout params,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomAlertDialogTvPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent while
    // leaving attachment to the next step; parent must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_custom_alert_dialog_tv_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomAlertDialogTvPortraitBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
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

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.rotateLayout;
      RotateLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentCustomAlertDialogTvPortraitBinding((FrameLayout) rootView, drawableView,
          menuOptionsRecyclerView, messageTextView, rotateLayout, titleTextView);
    }
    // Example: if drawableView is found but menuOptionsRecyclerView is not, id still holds the
    // recycler's id at the break, so the message names that view and the later lookups are never
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
