/*
 * Binds the frame_text layout: inflate() inflates it under an optional parent and bind() requires
 * a TextView child, returning it together with the FrameLayout root. A missing TextView ends in a
 * NullPointerException that carries the view's resource name.
 */
package ui.binding;

import resourceids.LayoutIds;
import resourceids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameTextBinding implements ViewBinding {
  private final FrameLayout rootView;
  
  public final TextView textView;
  
  private FrameTextBinding(FrameLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }
  
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
  
  public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the result is this layout, not the parent; the view is added to the
    // parent only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.frame_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  public static FrameTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.frameTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      
      return new FrameTextBinding((FrameLayout) rootView, textView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
