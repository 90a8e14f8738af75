/*
 * View binding for a layout made of a single StackRouterView. inflate builds it, and bind only
 * checks and casts the root with no child lookups, so container and getRoot() return the same
 * view.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import res.Layouts;
import androidx.viewbinding.ViewBinding;

public final class RouterViewBinding implements ViewBinding {
  @NonNull
  private final StackRouterView rootView;

  @NonNull
  public final StackRouterView container;

  private RouterViewBinding(@NonNull StackRouterView rootView,
      @NonNull StackRouterView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public StackRouterView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.routerView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouterViewBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a message naming the parameter, since the cast below would
    // otherwise let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a StackRouterView.
    StackRouterView container = (StackRouterView) rootView;
    return new RouterViewBinding((StackRouterView) rootView, container);
  }
}
