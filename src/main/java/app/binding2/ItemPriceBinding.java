/*
 * Maps a LinearLayout price row to typed references for two images, a title and a price text.
 * Construction goes through bind, directly or via inflate, and only succeeds when every child ID
 * resolves; otherwise the first unresolved ID is reported in a NullPointerException.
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

public final class ItemPriceBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView primaryImage;

  public final TextView titleText;

  public final ImageView secondaryImage;

  public final TextView priceText;

  private ItemPriceBinding(final LinearLayout root, final ImageView primaryImage,
      final TextView titleText, final ImageView secondaryImage,
      final TextView priceText) {
    this.root = root;
    this.primaryImage = primaryImage;
    this.titleText = titleText;
    this.secondaryImage = secondaryImage;
    this.priceText = priceText;
  }

  /**
   * Lookup order sets which missing view is reported when several are absent: with both title and
   * price missing, the break fires at the title and the message names IdRes.idFourth. The
   * secondary image uses the same ID constant, IdRes.idEighth, as the card and product bindings.
   */
  public static ItemPriceBinding bind(final View rootView) {
    int $id = IdRes.idThird;
    missingId: {
      final ImageView primaryImage = ViewBindings.findChildViewById(rootView, $id);
      if (primaryImage == null) {
        break missingId;
      }
      $id = IdRes.idFourth;
      final TextView titleText = ViewBindings.findChildViewById(rootView, $id);
      if (titleText == null) {
        break missingId;
      }
      $id = IdRes.idEighth;
      final ImageView secondaryImage = ViewBindings.findChildViewById(rootView, $id);
      if (secondaryImage == null) {
        break missingId;
      }
      // The price text shares IdRes.idTwentieth with the story price and the list footer bindings,
      // so these layouts reuse one ID.
      $id = IdRes.idTwentieth;
      final TextView priceText = ViewBindings.findChildViewById(rootView, $id);
      if (priceText == null) {
        break missingId;
      }
      return new ItemPriceBinding((LinearLayout) rootView, primaryImage, titleText, secondaryImage,
        priceText);
    }
    final String resourceName = rootView.getResources().getResourceName($id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ItemPriceBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated detached; addView below attaches it only on request.
    final View $view = inflater.inflate((LayoutRes.layoutTwelfth), parent, false);
    if (attachToParent) {
      parent.addView($view);
    }
    return ItemPriceBinding.bind($view);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
