/*
 * Gives typed access to the single list view in a landscape dashboard layout. inflate creates the
 * layout and passes its root to bind. bind looks up the list and either wraps root and list in a
 * new instance or throws naming the missing id.
 */
package com.norbelor.modisofttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisofttv.R;

public final class FragmentDashboardTvLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView playListRecyclerView;

  /**
   * Only bind calls this, after the lookup has succeeded, so both fields are non-null.
   */
  private FragmentDashboardTvLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView playListRecyclerView) {
    this.rootView = rootView;
    this.playListRecyclerView = playListRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardTvLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardTvLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching happens below and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.fragment_dashboard_tv_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardTvLandscapeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.playListRecyclerView;
      RecyclerView playListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (playListRecyclerView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentDashboardTvLandscapeBinding((FrameLayout) rootView, playListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
