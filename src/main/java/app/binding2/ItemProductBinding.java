/*
 * Exposes the two images, title and subtitle of a LinearLayout product row as public final fields
 * set once in the private constructor. Instances come only from bind, which inflate also calls
 * after creating and optionally attaching the view, so a returned binding never holds a null
 * child.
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

public final class ItemProductBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView primaryImage;

  public final ImageView secondaryImage;

  public final TextView titleText;

  public final TextView subtitleText;

  private ItemProductBinding(final LinearLayout root, final ImageView primaryImage,
      final ImageView secondaryImage, final TextView titleText,
      final TextView subtitleText) {
    this.root = root;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Same pattern as the other row bindings but with different IDs: here the title is looked up
   * with IdRes.idEighteenth, the ID that the card binding uses for its subtitle, and the subtitle
   * with IdRes.idNineteenth. A missing title therefore reports IdRes.idEighteenth.
   */
  public static ItemProductBinding bind(final View rootView) {
    int $id = IdRes.idThird;
    missingId: {
      final ImageView primaryImage = ViewBindings.findChildViewById(rootView, $id);
      if (primaryImage == null) {
        break missingId;
      }
      $id = IdRes.idEighth;
      final ImageView secondaryImage = ViewBindings.findChildViewById(rootView, $id);
      if (secondaryImage == null) {
        break missingId;
      }
      $id = IdRes.idEighteenth;
      final TextView titleText = ViewBindings.findChildViewById(rootView, $id);
      if (titleText == null) {
        break missingId;
      }
      $id = IdRes.idNineteenth;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, $id);
      if (subtitleText == null) {
        break missingId;
      }
      // The root cast to LinearLayout runs last, so a wrong root type is only detected after all
      // child lookups pass.
      return new ItemProductBinding((LinearLayout) rootView, primaryImage, secondaryImage, titleText,
        subtitleText);
    }
    final String resourceName = rootView.getResources().getResourceName($id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ItemProductBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View $view = inflater.inflate((LayoutRes.layoutEleventh), parent, false);
    if (attachToParent) {
      parent.addView($view);
    }
    return ItemProductBinding.bind($view);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
