/*
 * Binds Layout.item_card, a FrameLayout root with a title, divider, subtitle and image, each of
 * them required. inflate builds the layout unattached, adds it to parent on request and passes it
 * to bind. bind searches the ids one at a time and builds the binding only when all four are
 * present.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Id;
import res.Layout;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleView;

  private ItemCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull View divider, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.divider = divider;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated view itself, which bind needs as its root.
    // Attaching, if requested, happens separately below.
    View root = inflater.inflate(Layout.item_card, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // titleView is read from the view with id label, not from a title id. The order label,
      // divider, item_subtitle, image decides which id a failure reports.
      id = Id.label;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Id.item_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = Id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The FrameLayout cast happens after all four views are found. A root of another type fails
      // with ClassCastException rather than with the missing-view message.
      return new ItemCardBinding((FrameLayout) rootView, imageView, titleView, divider,
          subtitleView);
    }
    // id is the id of the first view that could not be found. The message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
