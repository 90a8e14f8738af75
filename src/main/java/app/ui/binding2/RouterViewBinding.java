/*
 * Binds a layout whose root view is itself a StackRouterView, with no child lookups: inflate
 * builds the tree and bind only casts the root, so root and routerView always refer to the same
 * view.
 */
package app.ui.binding2;

import secondary.SecondaryLayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import androidx.viewbinding.ViewBinding;

public final class RouterViewBinding implements ViewBinding {
  @NonNull
  private final StackRouterView root;

  @NonNull
  public final StackRouterView routerView;

  private RouterViewBinding(@NonNull StackRouterView rootView,
      @NonNull StackRouterView routerView) {
    this.root = rootView;
    this.routerView = routerView;
  }

  @Override
  @NonNull
  public StackRouterView getRoot() {
    return root;
  }

  @NonNull
  public static RouterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(SecondaryLayoutIds.rowLayout, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouterViewBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException naming rootView; a non-null root of another class instead fails
    // with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    StackRouterView routerView = (StackRouterView) rootView;

    return new RouterViewBinding((StackRouterView) rootView, routerView);
  }
}
