/*
 * Binds a layout whose root view is itself a StackRouterView, exposing it both through getRoot()
 * and as routerView.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

import router.RouterLayoutIds;

public final class TordaRoBinding implements ViewBinding {
  @NonNull
  private final StackRouterView rootView;

  @NonNull
  public final StackRouterView routerView;

  private TordaRoBinding(@NonNull StackRouterView rootView, @NonNull StackRouterView routerView) {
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
    // The parent is used only for layout parameters during inflation; attaching with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(RouterLayoutIds.stackLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TordaRoBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException named rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done, so both fields end up pointing at the same view. A root of another
    // type throws ClassCastException.
    StackRouterView routerView = (StackRouterView) rootView;

    return new TordaRoBinding((StackRouterView) rootView, routerView);
  }
}
