/*
 * Gives typed access to a portrait web screen layout: a root FrameLayout holding a drawable frame,
 * a progress bar, a RotateLayout and a WebView. Callers either inflate the layout resource through
 * inflate, which hands the new root to bind, or pass an existing root straight to bind. bind looks
 * up every child by id and builds the holder only when all four are found; otherwise it throws,
 * naming the first id it could not find.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.norbelor.modisofttv.R;

public final class FragmentWebviewPortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout drawableView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RotateLayout rotateLayout;

  @NonNull
  public final WebView webview;

  private FragmentWebviewPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout drawableView, @NonNull ProgressBar progressbar,
      @NonNull RotateLayout rotateLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.drawableView = drawableView;
    this.progressbar = progressbar;
    this.rotateLayout = rotateLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout parameters from
    // parent. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_webview_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewPortraitBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the first missing view in
    // this order. For example, if drawableView is found but progressbar is absent, the message
    // names progressbar.
    missingId: {
      id = R.id.drawableView;
      FrameLayout drawableView = ViewBindings.findChildViewById(rootView, id);
      if (drawableView == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rotateLayout;
      RotateLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentWebviewPortraitBinding((FrameLayout) rootView, drawableView, progressbar,
          rotateLayout, webview);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
