/*
 * Binding for the linear layout that keeps only its LinearLayout root, with no child views to look
 * up.
 */
package ui.binding;

import resourceids.LayoutIds;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class LinearBinding implements ViewBinding {
  private final LinearLayout rootView;
  
  private LinearBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }
  
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
  
  public static LinearBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, then adds to the parent only when asked, so the returned root is always
    // this layout.
    View root = inflater.inflate(LayoutIds.linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  public static LinearBinding bind(View rootView) {
    // With no children to find, the only check is on the root itself; a non-null view of another
    // type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    return new LinearBinding((LinearLayout) rootView);
  }
}
