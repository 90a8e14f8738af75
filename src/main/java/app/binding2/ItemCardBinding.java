/*
 * Binds a LinearLayout card holding two images and two text lines to typed fields. inflate creates
 * the view from its layout and hands it to bind, so both entry points enforce the same rule: all
 * four children must be present or a NullPointerException naming the first missing ID is thrown.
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

public final class ItemCardBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView primaryImage;

  public final ImageView secondaryImage;

  public final TextView titleText;

  public final TextView subtitleText;

  private ItemCardBinding(final LinearLayout root, final ImageView primaryImage,
      final ImageView secondaryImage, final TextView titleText,
      final TextView subtitleText) {
    this.root = root;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Checks children in the order primary image, secondary image, title, subtitle; because $id is
   * reassigned just before each lookup, a failure on the title leaves $id at IdRes.idNinth, and
   * getResourceName turns that into the readable name in the message.
   */
  public static ItemCardBinding bind(final View rootView) {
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
      $id = IdRes.idNinth;
      final TextView titleText = ViewBindings.findChildViewById(rootView, $id);
      if (titleText == null) {
        break missingId;
      }
      $id = IdRes.idEighteenth;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, $id);
      if (subtitleText == null) {
        break missingId;
      }
      return new ItemCardBinding((LinearLayout) rootView, primaryImage, secondaryImage, titleText,
        subtitleText);
    }
    final String resourceName = rootView.getResources().getResourceName($id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ItemCardBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Passing false here keeps the layout params computed against parent while leaving attachment
    // to the addView call below.
    final View $view = inflater.inflate((LayoutRes.layoutFourth), parent, false);
    if (attachToParent) {
      parent.addView($view);
    }
    return ItemCardBinding.bind($view);
  }

  /**
   * Returns the same LinearLayout that bind cast from rootView.
   */
  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
