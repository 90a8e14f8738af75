/*
 * Binds a LinearLayout section made of a title text, a RecyclerView list and a footer text. Both
 * bind and inflate end in the same checks, so callers receive all three views or get a
 * NullPointerException naming the first absent ID.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;

public final class ListTextBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView title;

  public final RecyclerView list;

  public final TextView footer;

  private ListTextBinding(final LinearLayout root, final TextView title,
      final RecyclerView list, final TextView footer) {
    this.root = root;
    this.title = title;
    this.list = list;
    this.footer = footer;
  }

  /**
   * The list is resolved with IdRes.idThirteenth, the same ID the router list binding uses for its
   * RecyclerView; the footer shares IdRes.idTwentieth with the price texts. Since $id tracks the
   * current lookup, a missing list leaves it at IdRes.idThirteenth.
   */
  public static ListTextBinding bind(final View rootView) {
    int $id = IdRes.idTenth;
    missingId: {
      final TextView title = ViewBindings.findChildViewById(rootView, $id);
      if (title == null) {
        break missingId;
      }
      $id = IdRes.idThirteenth;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, $id);
      if (list == null) {
        break missingId;
      }
      $id = IdRes.idTwentieth;
      final TextView footer = ViewBindings.findChildViewById(rootView, $id);
      if (footer == null) {
        break missingId;
      }
      return new ListTextBinding((LinearLayout) rootView, title, list, footer);
    }
    final String resourceName = rootView.getResources().getResourceName($id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ListTextBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated detached, then attached only if requested.
    final View $view = inflater.inflate((LayoutRes.layoutThird), parent, false);
    if (attachToParent) {
      parent.addView($view);
    }
    return ListTextBinding.bind($view);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
