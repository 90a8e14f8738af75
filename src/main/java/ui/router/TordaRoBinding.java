/*
 * Binding for screenLayout, a FrameLayout root holding two StackRouterView children. bind() casts
 * the root first, then looks up each router view in turn and reports the first missing one by
 * resource name through a NullPointerException. rootView and rootLayout refer to the same object,
 * and inflate() attaches to the parent only on request.
 */
package ui.router;

import resourceids.LayoutIds;
import resourceids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.arkivanov.decompose.extensions.android.stack.StackRouterView;

public final class TordaRoBinding implements ViewBinding {
  private final FrameLayout rootView;
  
  public final FrameLayout rootLayout;
  
  public final StackRouterView firstViewId;
  
  public final StackRouterView secondViewId;
  
  private TordaRoBinding(FrameLayout rootView, FrameLayout rootLayout,
      StackRouterView firstViewId, StackRouterView secondViewId) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.firstViewId = firstViewId;
    this.secondViewId = secondViewId;
  }
  
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
  
  public static TordaRoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.screenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  public static TordaRoBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when both children exist.
      FrameLayout rootLayout = (FrameLayout) rootView;
      id = ViewIds.firstViewId;
      // findChildViewById returns its result through an unchecked generic cast, so a child with
      // this id that is not a StackRouterView throws ClassCastException at this assignment rather
      // than reaching the missing-id error.
      StackRouterView firstViewId = ViewBindings.findChildViewById(rootView, id);
      if (firstViewId == null) {
        break missingId;
      }
      
      // If firstViewId was found but this one is not, id is left at ViewIds.secondViewId and the
      // error message names that view.
      id = ViewIds.secondViewId;
      StackRouterView secondViewId = ViewBindings.findChildViewById(rootView, id);
      if (secondViewId == null) {
        break missingId;
      }
      
      // The same root is passed twice, once as rootView and once as the already cast rootLayout.
      return new TordaRoBinding((FrameLayout) rootView, rootLayout, firstViewId, secondViewId
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
