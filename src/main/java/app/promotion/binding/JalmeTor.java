/*
 * Wraps the router layout, whose root is itself the StackRouterView, so bind does no child lookups
 * and routerView and getRoot return the same view.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.res.ids.LayoutIds;
import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

public final class JalmeTor implements ViewBinding {
  @NonNull
  private final StackRouterView rootView;

  @NonNull
  public final StackRouterView routerView;

  private JalmeTor(@NonNull StackRouterView rootView, @NonNull StackRouterView routerView) {
    this.rootView = rootView;
    this.routerView = routerView;
  }

  @Override
  @NonNull
  public StackRouterView getRoot() {
    return rootView;
  }

  @NonNull
  public static JalmeTor inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and joins parent only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.router, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalmeTor bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with a NullPointerException naming rootView
    // before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    StackRouterView routerView = (StackRouterView) rootView;

    return new JalmeTor((StackRouterView) rootView, routerView);
  }
}
