/*
 * Binds six required children of a portrait login layout to typed fields, including a RotateLayout
 * and the same pair code list, instruction texts and progress bar as the landscape form. The
 * inflate overloads build the layout and pass its root to bind. bind checks the children in a
 * fixed order and builds the binding only when all are found; otherwise it throws naming the first
 * missing one. The binding then holds the root and children as final references.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.norbelor.modisofttv.R;

public final class FragmentLoginPhonePortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout drawableView;

  @NonNull
  public final TextView instruction1TextView;

  @NonNull
  public final TextView instruction2TextView;

  @NonNull
  public final RecyclerView pairCodeRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RotateLayout rotateLayout;

  /**
   * Private; bind is the only caller and supplies a non-null view for every argument.
   */
  private FragmentLoginPhonePortraitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout drawableView, @NonNull TextView instruction1TextView,
      @NonNull TextView instruction2TextView, @NonNull RecyclerView pairCodeRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull RotateLayout rotateLayout) {
    this.rootView = rootView;
    this.drawableView = drawableView;
    this.instruction1TextView = instruction1TextView;
    this.instruction2TextView = instruction2TextView;
    this.pairCodeRecyclerView = pairCodeRecyclerView;
    this.progressBar = progressBar;
    this.rotateLayout = rotateLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhonePortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container, and
    // the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhonePortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the root here; attaching is done separately below and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login_phone_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhonePortraitBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.drawableView;
      FrameLayout drawableView = ViewBindings.findChildViewById(rootView, id);
      if (drawableView == null) {
        break missingId;
      }

      id = R.id.instruction1TextView;
      TextView instruction1TextView = ViewBindings.findChildViewById(rootView, id);
      if (instruction1TextView == null) {
        break missingId;
      }

      id = R.id.instruction2TextView;
      TextView instruction2TextView = ViewBindings.findChildViewById(rootView, id);
      if (instruction2TextView == null) {
        break missingId;
      }

      id = R.id.pairCodeRecyclerView;
      RecyclerView pairCodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pairCodeRecyclerView == null) {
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

      // Reached only after all six lookups succeed; a root that is not a FrameLayout fails at this
      // cast with ClassCastException.
      return new FragmentLoginPhonePortraitBinding((FrameLayout) rootView, drawableView,
          instruction1TextView, instruction2TextView, pairCodeRecyclerView, progressBar,
          rotateLayout);
    }
    // Example: with drawableView and both texts present but pairCodeRecyclerView absent, id equals
    // that list's id when the break runs. The exception therefore names it, and the progressBar
    // and rotateLayout lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
