/*
 * Holds typed references to the eight required child views of Layout.card_detail, whose root is a
 * FrameLayout. Callers either call inflate, which creates the layout and passes it to bind, or
 * call bind on a view they already inflated. bind resolves every id before the constructor runs,
 * so a returned instance never holds a null view. The fields are final and public, and getRoot
 * returns the FrameLayout the views were found under.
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

public final class CardDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView badgeView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private CardDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView badgeView,
      @NonNull TextView captionView, @NonNull View divider, @NonNull Guideline guideline,
      @NonNull ImageView imageView, @NonNull TextView priceView, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.captionView = captionView;
    this.divider = divider;
    this.guideline = guideline;
    this.imageView = imageView;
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
  public static CardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. With true, LayoutInflater.inflate
    // returns parent rather than the new view, and bind would then search the wrong root. When
    // parent is given, it still supplies the layout params.
    View root = inflater.inflate(Layout.card_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run in this order, not in field order: title, subtitle, caption, divider,
      // guideline, image, badge, price. If both detail_title and badge are absent, the message
      // names detail_title because it is checked first.
      id = Id.detail_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Id.detail_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Id.caption;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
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

      id = Id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Id.badge;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = Id.detail_price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all eight lookups succeed. A root of another type
      // therefore throws ClassCastException instead of the missing-id NullPointerException.
      return new CardDetailBinding((FrameLayout) rootView, badgeView, captionView, divider,
          guideline, imageView, priceView, subtitleView, titleView);
    }
    // This point is reached only through a break, so id holds the first id that failed.
    // getResourceName gives the full package:type/entry name and throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
