/*
 * Binds a screen whose root is a RouterOverlayLayout containing a RecyclerView and a
 * SwipeRefreshLayout. The root is exposed twice, through getRoot and as overlayLayout, and both
 * refer to the same object. inflate creates the view, attaches it on request and defers to bind
 * for the checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutRes;
import uz.korzinka.go.ui.view.refresh.SwipeRefreshLayout;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

public final class RouterListBinding implements ViewBinding {
  private final RouterOverlayLayout root;

  public final RouterOverlayLayout overlayLayout;

  public final RecyclerView list;

  public final SwipeRefreshLayout refresh;

  private RouterListBinding(final RouterOverlayLayout root,
      final RouterOverlayLayout overlayLayout, final RecyclerView list,
      final SwipeRefreshLayout refresh) {
    this.root = root;
    this.overlayLayout = overlayLayout;
    this.list = list;
    this.refresh = refresh;
  }

  public static RouterListBinding bind(final View rootView) {
    // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
    // even when the children are present, and never reaches the missing-ID message.
    final RouterOverlayLayout overlayLayout = (RouterOverlayLayout) rootView;
    int $id = IdRes.idThirteenth;
    missingId: {
      final RecyclerView list = ViewBindings.findChildViewById(rootView, $id);
      if (list == null) {
        break missingId;
      }
      $id = IdRes.idSeventeenth;
      final SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, $id);
      if (refresh == null) {
        break missingId;
      }
      // rootView is cast again here, giving root the same reference as overlayLayout.
      return new RouterListBinding((RouterOverlayLayout) rootView, overlayLayout, list, refresh);
    }
    final String resourceName = rootView.getResources().getResourceName($id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static RouterListBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated detached; addView attaches it only when requested.
    final View $view = inflater.inflate((LayoutRes.layoutSecond), parent, false);
    if (attachToParent) {
      parent.addView($view);
    }
    return RouterListBinding.bind($view);
  }

  @Override
  public RouterOverlayLayout getRoot() {
    return root;
  }
}
