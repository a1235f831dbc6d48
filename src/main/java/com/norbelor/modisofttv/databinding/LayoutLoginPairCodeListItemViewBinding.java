/*
 * Gives typed access to a list item for showing a pair code: a LinearLayout root with a
 * MaterialCardView background and a TextView for the code. inflate reads the layout resource and
 * calls bind on the new root. bind finds both children by id and returns a holder; the first
 * missing child makes it throw, naming that id.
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

public final class LayoutLoginPairCodeListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backView;

  @NonNull
  public final TextView pairCodeTextView;

  private LayoutLoginPairCodeListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backView, @NonNull TextView pairCodeTextView) {
    this.rootView = rootView;
    this.backView = backView;
    this.pairCodeTextView = pairCodeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginPairCodeListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginPairCodeListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters without becoming the root's owner. Ownership passes
    // to parent only through the explicit addView below.
    View root = inflater.inflate(R.layout.layout_login_pair_code_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginPairCodeListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // backView is checked before pairCodeTextView. If backView is absent, the break leaves id on
    // backView and pairCodeTextView is never looked up.
    missingId: {
      id = R.id.backView;
      MaterialCardView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.pairCodeTextView;
      TextView pairCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (pairCodeTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new LayoutLoginPairCodeListItemViewBinding((LinearLayout) rootView, backView,
          pairCodeTextView);
    }
    // The resource name of the stored id gives the exception a readable pointer to the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
