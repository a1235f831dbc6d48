/*
 * Binds a landscape login layout's two instruction texts, pair code list and progress bar to typed
 * fields. inflate builds the layout and forwards its root to bind. bind searches for the four
 * children in declaration order and constructs the binding only if each is found; the first absent
 * one stops the search and is reported by resource name. getRoot returns the same root view the
 * children were found under.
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

import com.norbelor.modisofttv.R;

public final class FragmentLoginPhoneLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView instruction1TextView;

  @NonNull
  public final TextView instruction2TextView;

  @NonNull
  public final RecyclerView pairCodeRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reached only from bind, once every lookup has returned non-null, which is what makes the
   * NonNull fields hold.
   */
  private FragmentLoginPhoneLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView instruction1TextView, @NonNull TextView instruction2TextView,
      @NonNull RecyclerView pairCodeRecyclerView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.instruction1TextView = instruction1TextView;
    this.instruction2TextView = instruction2TextView;
    this.pairCodeRecyclerView = pairCodeRecyclerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPhoneLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPhoneLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and calling addView afterward still returns the root itself
    // rather than parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_phone_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPhoneLandscapeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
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

      // The root is cast to FrameLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new FragmentLoginPhoneLandscapeBinding((FrameLayout) rootView, instruction1TextView,
          instruction2TextView, pairCodeRecyclerView, progressBar);
    }
    // If, say, both instruction texts exist but pairCodeRecyclerView does not, the break leaves id
    // on that list's id, and progressBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
