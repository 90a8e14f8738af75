/*
 * Wraps a layout root of any View type with no child references, so bind only checks for null and
 * inflate only inflates, optionally attaches and wraps.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;

public final class PlainViewBinding implements ViewBinding {
  private final View root;

  private PlainViewBinding(final View root) {
    this.root = root;
  }

  /**
   * Unlike the child-bearing bindings there are no ID lookups, so this null check is the only
   * failure path.
   */
  public static PlainViewBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PlainViewBinding(rootView);
  }

  public static PlainViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View $view = inflater.inflate((LayoutRes.layoutFifth), parent, false);
    if (attachToParent) {
      parent.addView($view);
    }
    return bind($view);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
