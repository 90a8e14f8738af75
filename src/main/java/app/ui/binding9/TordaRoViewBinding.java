/*
 * View binding for a layout whose root is a Decompose StackRouterView. inflate() inflates it
 * without attaching, adds it to the parent only when addIds is true, and calls bind(), which
 * rejects a null view and casts it to StackRouterView.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import app.ui.R;

import androidx.viewbinding.ViewBinding;

public final class TordaRoViewBinding implements ViewBinding {
  private final StackRouterView routerView;

  /**
   * Same object as the root returned by getRoot(). The cast in bind makes both fields point to one view.
   */
  public final StackRouterView tordaRoView;

  private TordaRoViewBinding(StackRouterView routerView,
      StackRouterView stc) {
    this.routerView = routerView;
    this.tordaRoView = stc;
  }

  @Override
  public StackRouterView getRoot() {
    return routerView;
  }

  /**
   * No child lookup is needed because the root itself is the only bound view; a null view throws
   * NullPointerException with the message rootView.
   */
  public static TordaRoViewBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    StackRouterView stc = (StackRouterView)view;
    return new TordaRoViewBinding(stc, stc);
  }

  public static TordaRoViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean addIds) {
    int layoutRes = R.layout.stack_router_view;
    View rootView = inflater.inflate(layoutRes, root, false);
    if (addIds) {
      root.addView(rootView);
    }
    return bind(rootView);
  }
}
