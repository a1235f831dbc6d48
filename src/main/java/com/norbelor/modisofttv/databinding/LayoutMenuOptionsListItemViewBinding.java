/*
 * Wraps the menu option list item layout, exposing its single MSActionButton as a field. inflate
 * inflates unattached, adds the root to parent on request and passes it to bind, which requires
 * the button and otherwise throws NullPointerException with the id's resource name.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisofttv.R;
import com.norbelor.modisofttv.controls.action_buttons.MSActionButton;

public final class LayoutMenuOptionsListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MSActionButton menuOptionMSActionButton;

  private LayoutMenuOptionsListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MSActionButton menuOptionMSActionButton) {
    this.rootView = rootView;
    this.menuOptionMSActionButton = menuOptionMSActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuOptionsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuOptionsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, so the returned root is the item layout itself;
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_options_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuOptionsListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required, so the block either returns the binding or falls through to the
    // error.
    missingId: {
      id = R.id.menuOptionMSActionButton;
      MSActionButton menuOptionMSActionButton = ViewBindings.findChildViewById(rootView, id);
      if (menuOptionMSActionButton == null) {
        break missingId;
      }

      return new LayoutMenuOptionsListItemViewBinding((LinearLayout) rootView,
          menuOptionMSActionButton);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
