/*
 * Binds a small image layout whose FrameLayout root holds an item image, a placeholder image and a
 * progress bar. inflate builds the view tree from the layout resource and delegates to bind. bind
 * resolves the three children by id in a fixed order and returns a holder that keeps the root and
 * the children as final fields. Any child that is absent makes bind throw a NullPointerException
 * naming its resource id.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisofttv.R;

public final class LayoutCustomImageViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final ImageView placeHolderImageView;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutCustomImageViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemImageView, @NonNull ImageView placeHolderImageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.itemImageView = itemImageView;
    this.placeHolderImageView = placeHolderImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. It is added to parent only on request, so parent may be null
    // just when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_custom_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomImageViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as an early exit: the first failed lookup breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.place_holder_image_view;
      ImageView placeHolderImageView = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The holder is built only after all three lookups succeed, so none of its public fields is
      // ever null.
      return new LayoutCustomImageViewBinding((FrameLayout) rootView, itemImageView,
          placeHolderImageView, progressBar);
    }
    // Reached only by a break. The id is converted to its resource name so the error shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
