/*
 * Binds a FrameLayout screen holding a label, a shimmer placeholder and a stories list. The
 * container field is not looked up by ID: it is the root FrameLayout itself, so container and
 * getRoot return the same object. bind, also reached through inflate, throws at the first child ID
 * that does not resolve.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.inappstory.sdk.stories.ui.list.StoriesList;

import app.res.IdRes;
import app.res.LayoutRes;

public final class StoriesShimmerBinding implements ViewBinding {
  private final FrameLayout root;

  public final TextView label;

  public final ShimmerFrameLayout shimmer;

  public final FrameLayout container;

  public final StoriesList storiesList;

  private StoriesShimmerBinding(final FrameLayout root, final TextView label,
      final ShimmerFrameLayout shimmer, final FrameLayout container,
      final StoriesList storiesList) {
    this.root = root;
    this.label = label;
    this.shimmer = shimmer;
    this.container = container;
    this.storiesList = storiesList;
  }

  public static StoriesShimmerBinding bind(final View rootView) {
    int $id = IdRes.idSixth;
    missingId: {
      final TextView label = ViewBindings.findChildViewById(rootView, $id);
      if (label == null) {
        break missingId;
      }
      $id = IdRes.idFourteenth;
      final ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, $id);
      if (shimmer == null) {
        break missingId;
      }
      // The root is cast between the second and third lookups, so a non-FrameLayout root fails
      // with ClassCastException after label and shimmer are found but before the stories list is
      // checked.
      final FrameLayout frameLayout = (FrameLayout) rootView;
      $id = IdRes.idFifteenth;
      final StoriesList storiesList = ViewBindings.findChildViewById(rootView, $id);
      if (storiesList == null) {
        break missingId;
      }
      // The root is cast once more here, so root and container share one reference.
      return new StoriesShimmerBinding((FrameLayout) rootView, label, shimmer, frameLayout,
        storiesList);
    }
    final String resourceName = rootView.getResources().getResourceName($id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static StoriesShimmerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Detached inflation, then an optional attach below.
    final View $view = inflater.inflate((LayoutRes.layoutSeventh), parent, false);
    if (attachToParent) {
      parent.addView($view);
    }
    return StoriesShimmerBinding.bind($view);
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
