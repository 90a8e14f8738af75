/*
 * Binds a layout whose root is itself a StackRouterView, with no child views to look up. inflate
 * optionally attaches the view, and bind wraps the one root as both rootView and tordaRo.
 */
package views;

import app.screens.ScreenLayouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

public final class TordaRoBinding implements androidx.viewbinding.ViewBinding {
  private final StackRouterView rootView;

  public final StackRouterView tordaRo;

  private TordaRoBinding(StackRouterView rootView, StackRouterView tordaRo) {
    this.rootView = rootView;
    this.tordaRo = tordaRo;
  }

  @Override
  public StackRouterView b() {
    return rootView;
  }

  public static TordaRoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ScreenLayouts.tordaRoScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TordaRoBinding bind(View rootView) {
    // Checked explicitly because no child lookup runs here that could report a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    StackRouterView tordaRo = (StackRouterView) rootView;

    return new TordaRoBinding((StackRouterView) rootView, tordaRo);
  }
}
