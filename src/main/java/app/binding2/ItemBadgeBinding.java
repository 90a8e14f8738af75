/*
 * Wraps a LinearLayout row and gives typed access to its badge container, icon and label. Callers
 * either pass an existing view to bind or call inflate, which inflates the row layout, optionally
 * adds it to the parent, and then runs the same bind checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class ItemBadgeBinding implements ViewBinding {
  private final LinearLayout root;

  public final FrameLayout badgeContainer;

  public final ImageView icon;

  public final TextView label;

  private ItemBadgeBinding(final LinearLayout root, final FrameLayout badgeContainer,
      final ImageView icon, final TextView label) {
    this.root = root;
    this.badgeContainer = badgeContainer;
    this.icon = icon;
    this.label = label;
  }

  /**
   * Looks up each required child in a fixed order and breaks out at the first null, with $id
   * always holding the ID of the lookup that failed. For example, if the container is found but
   * the icon is not, $id is IdRes.idEleventh and the exception names that resource. The
   * LinearLayout cast runs only after all three lookups succeed.
   */
  public static ItemBadgeBinding bind(final View rootView) {
    int $id = IdRes.idFifth;
    missingId: {
      final FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, $id);
      if (badgeContainer == null) {
        break missingId;
      }
      $id = IdRes.idEleventh;
      final ImageView icon = ViewBindings.findChildViewById(rootView, $id);
      if (icon == null) {
        break missingId;
      }
      $id = IdRes.idTwelfth;
      final TextView label = ViewBindings.findChildViewById(rootView, $id);
      if (label == null) {
        break missingId;
      }
      return new ItemBadgeBinding((LinearLayout) rootView, badgeContainer, icon, label);
    }
    final String resourceName = rootView.getResources().getResourceName($id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ItemBadgeBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflates detached so the parent supplies layout params; a true attachToParent needs a
    // non-null parent for addView.
    final View $view = inflater.inflate((LayoutRes.layoutNinth), parent, false);
    if (attachToParent) {
      parent.addView($view);
    }
    return ItemBadgeBinding.bind($view);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
