/*
 * Wraps Layout.stack_router, whose root is a StackRouterView, and exposes that root twice: through
 * getRoot and as routerView. bind looks up no ids, so it can fail only on a null view or on a root
 * of another type.
 */
package app.ui.binding13;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import androidx.viewbinding.ViewBinding;
import res.Layout;

public final class TordaRoBinding implements ViewBinding {
  @NonNull
  private final StackRouterView rootView;

  @NonNull
  public final StackRouterView routerView;

  private TordaRoBinding(@NonNull StackRouterView rootView,
      @NonNull StackRouterView routerView) {
    this.rootView = rootView;
    this.routerView = routerView;
  }

  @Override
  @NonNull
  public StackRouterView getRoot() {
    return rootView;
  }

  @NonNull
  public static TordaRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the StackRouterView itself rather than parent. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(Layout.stack_router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TordaRoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null view is caught here, with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a StackRouterView throws ClassCastException. routerView and rootView
    // end up as the same object.
    StackRouterView routerView = (StackRouterView) rootView;

    return new TordaRoBinding((StackRouterView) rootView, routerView);
  }
}
