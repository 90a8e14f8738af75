/*
 * Binds seven required views of Layout.detail_card to public final fields under a FrameLayout
 * root, using the same inflate-then-bind path as the other bindings in this package. It shares
 * field names with CardDetailBinding but fills them from other ids: titleView from card_title,
 * subtitleView from label, priceView from price and iconView from image. bind finds each id before
 * constructing the object, so an instance built here holds no null view.
 */
package app.ui.binding13;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Id;
import res.Layout;

public final class DetailCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private DetailCardBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeView,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull ImageView iconView,
      @NonNull TextView priceView, @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.divider = divider;
    this.guideline = guideline;
    this.iconView = iconView;
    this.priceView = priceView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false, with a separate addView below, ensures bind always receives the inflated root
    // rather than parent. The inflater uses parent, if given, only to build layout params.
    View root = inflater.inflate(Layout.detail_card, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run card_title, label, divider, guideline, price, image, badge. This order, not
      // the field order, decides which id a failure names.
      id = Id.card_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Id.label;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = Id.price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = Id.image;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = Id.badge;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeds. A root of another type
      // throws ClassCastException here.
      return new DetailCardBinding((FrameLayout) rootView, badgeView, divider, guideline, iconView,
          priceView, subtitleView, titleView);
    }
    // id still holds the value set just before the failing lookup. For example, it is Id.price
    // when the price view is missing but all earlier ones were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
