/*
 * Gives typed access to the fragment_shop_map layout: a floating action button, an info view, a
 * map container and the CoordinatorLayout root. bind looks up three child ids and takes the fourth
 * field straight from the root. It throws a NullPointerException naming the first missing id, or a
 * ClassCastException if the root is not a CoordinatorLayout.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uz.anglesey_food.korzinka.R;

public final class FragmentShopMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A Material components FloatingActionButton, so its Material API is usable without a cast.
   */
  @NonNull
  public final FloatingActionButton fabMapUserLocation;

  /**
   * Typed only as View, and no field covers the views inside it, so callers must look those up
   * themselves.
   */
  @NonNull
  public final View llShopMapInfo;

  /**
   * Refers to the same object that getRoot returns, since bind takes it from the root itself
   * rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  /**
   * A FrameLayout container; bind only finds it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout mapView;

  private FragmentShopMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabMapUserLocation, @NonNull View llShopMapInfo,
      @NonNull CoordinatorLayout mainContent, @NonNull FrameLayout mapView) {
    this.rootView = rootView;
    this.fabMapUserLocation = fabMapUserLocation;
    this.llShopMapInfo = llShopMapInfo;
    this.mainContent = mainContent;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is what bind receives, because attachToRoot is false;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_shop_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopMapBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = uz.loyalty.korzinka.R.id.fab_map_user_location;
      FloatingActionButton fabMapUserLocation = rootView.findViewById(id);
      if (fabMapUserLocation == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.ll_shop_map_info;
      View llShopMapInfo = rootView.findViewById(id);
      if (llShopMapInfo == null) {
        break missingId;
      }

      // Uses the root directly, with no findViewById and no change to id, so the error message can
      // never name it. A root that is not a CoordinatorLayout fails here with ClassCastException
      // before map_view is checked.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.map_view;
      FrameLayout mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      return new FragmentShopMapBinding((CoordinatorLayout) rootView, fabMapUserLocation,
          llShopMapInfo, mainContent, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
