/*
 * Wraps a layout whose root is a FrameLayout and exposes nothing but that root through getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutRes;

public final class RootFrameBinding implements ViewBinding {
  private final FrameLayout root;

  private RootFrameBinding(final FrameLayout root) {
    this.root = root;
  }

  /**
   * Rejects null explicitly; a non-null root that is not a FrameLayout instead fails with
   * ClassCastException at the cast.
   */
  public static RootFrameBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RootFrameBinding((FrameLayout) rootView);
  }

  public static RootFrameBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Detached inflation keeps parent layout params; attachment happens below.
    final View $view = inflater.inflate((LayoutRes.layoutFirst), parent, false);
    if (attachToParent) {
      parent.addView($view);
    }
    return bind($view);
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
