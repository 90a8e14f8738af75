/*
 * Binds a layout whose root is itself a stack router view, with no children to look up, so bind
 * only casts the root and stores it twice, as rootView and routerView.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the layout {@code LayoutIds.tordaRo}.
 * Use {@link TordaRoBinding#inflate} to create
 * an instance of this class.
 */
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
    // Inflating unattached returns the router view itself, which bind needs.
    View root = inflater.inflate(LayoutIds.tordaRo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TordaRoBinding bind(@NonNull View rootView) {
    // A null root would pass the cast and yield a binding holding nulls; this check fails early
    // with a clear message instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    StackRouterView routerView = (StackRouterView) rootView;
    return new TordaRoBinding((StackRouterView) rootView, routerView);
  }
}
