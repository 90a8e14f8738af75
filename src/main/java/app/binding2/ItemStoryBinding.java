/*
 * Turns a LinearLayout story row into typed references to two images, a title and a price text.
 * bind resolves the four children in order and throws at the first missing one; inflate builds the
 * view from its layout, attaches it to the parent only when asked, and delegates to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class ItemStoryBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView primaryImage;

  public final ImageView secondaryImage;

  public final TextView titleText;

  public final TextView priceText;

  private ItemStoryBinding(final LinearLayout root, final ImageView primaryImage,
      final ImageView secondaryImage, final TextView titleText,
      final TextView priceText) {
    this.root = root;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
    this.priceText = priceText;
  }

  /**
   * Differs from the product row in IDs: the secondary image uses IdRes.idSeventh, the title
   * IdRes.idSixteenth and the price IdRes.idTwentieth. If the first image exists but the second
   * image and both texts are absent, the message names IdRes.idSeventh, since that is the first
   * break reached.
   */
  public static ItemStoryBinding bind(final View rootView) {
    int $id = IdRes.idThird;
    missingId: {
      final ImageView primaryImage = ViewBindings.findChildViewById(rootView, $id);
      if (primaryImage == null) {
        break missingId;
      }
      $id = IdRes.idSeventh;
      final ImageView secondaryImage = ViewBindings.findChildViewById(rootView, $id);
      if (secondaryImage == null) {
        break missingId;
      }
      $id = IdRes.idSixteenth;
      final TextView titleText = ViewBindings.findChildViewById(rootView, $id);
      if (titleText == null) {
        break missingId;
      }
      $id = IdRes.idTwentieth;
      final TextView priceText = ViewBindings.findChildViewById(rootView, $id);
      if (priceText == null) {
        break missingId;
      }
      return new ItemStoryBinding((LinearLayout) rootView, primaryImage, secondaryImage, titleText,
        priceText);
    }
    final String resourceName = rootView.getResources().getResourceName($id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ItemStoryBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Detached inflation keeps parent-derived layout params; a true flag with a null parent would
    // fail at addView.
    final View $view = inflater.inflate((LayoutRes.layoutEighth), parent, false);
    if (attachToParent) {
      parent.addView($view);
    }
    return ItemStoryBinding.bind($view);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
