/*
 * Binds the overview_item layout: the LinearLayout root, also exposed as container, plus six
 * children looked up by id in field order from titleView to badgeView. inflate builds the tree and
 * passes it to bind, and the first missing child ends binding with a NullPointerException naming
 * its resource.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import uz.korzinka.go.feature.promotion.details.feature.overview.view.widget.CounterView;

public final class OverviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final CounterView counterView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView badgeView;

  private OverviewItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull CounterView counterView, @NonNull TextView priceView, @NonNull ImageView iconView,
      @NonNull TextView badgeView) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.counterView = counterView;
    this.priceView = priceView;
    this.iconView = iconView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent set layout parameters; the row is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.overview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // container is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when all children exist.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.counterView;
      // The generic lookup casts to the assigned type, so a view of another class at counterView
      // throws ClassCastException here instead of reporting a missing id.
      CounterView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = ViewIds.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ViewIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // rootView is cast again, so getRoot and container return the same LinearLayout.
      return new OverviewItemBinding((LinearLayout) rootView, container, titleView, subtitleView,
          counterView, priceView, iconView, badgeView);
    }
    // For example, with only priceView absent the message names priceView, and the icon and badge
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
