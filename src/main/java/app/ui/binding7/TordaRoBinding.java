/*
 * Wraps a layout whose root is a StackRouterView, exposing that root through both getRoot and
 * routerView. inflate uses the resource ColorIds.colorFive. bind does no child lookups, so it
 * never takes a missing-view path.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import resource.ids.gamma.ColorIds;

public final class TordaRoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final StackRouterView root;

  @NonNull
  public final StackRouterView routerView;

  private TordaRoBinding(@NonNull StackRouterView rootView, @NonNull StackRouterView routerView) {
    this.root = rootView;
    this.routerView = routerView;
  }

  @Override
  @NonNull
  public StackRouterView getRoot() {
    return root;
  }

  @NonNull
  public static TordaRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only if requested, so a null parent with attachToParent true
    // throws NullPointerException.
    final @NonNull View root = inflater.inflate(ColorIds.colorFive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TordaRoBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is just the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    StackRouterView routerView = (StackRouterView) rootView;

    return new TordaRoBinding((StackRouterView) rootView, routerView);
  }
}
