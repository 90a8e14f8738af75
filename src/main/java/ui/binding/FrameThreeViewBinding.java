/*
 * Binds the frame_three layout: bind() looks up a TextView and two further child views in a fixed
 * order and returns them with the FrameLayout root. The first lookup that finds nothing stops the
 * search, and a NullPointerException names that view's resource. inflate() builds the layout
 * unattached and adds it to the parent only on request.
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

public final class FrameThreeViewBinding implements ViewBinding {
  private final FrameLayout rootView;
  
  public final TextView textView;
  
  public final View firstViewId;
  
  public final View secondViewId;
  
  private FrameThreeViewBinding(FrameLayout rootView, TextView textView, View firstViewId,
      View secondViewId) {
    this.rootView = rootView;
    this.textView = textView;
    this.firstViewId = firstViewId;
    this.secondViewId = secondViewId;
  }
  
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
  
  public static FrameThreeViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.frame_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  public static FrameThreeViewBinding bind(View rootView) {
    int id;
    // The three lookups run in order and each overwrites id first, so when one fails id still
    // holds its value; for example, if textView is found but firstViewId is not, the break leaves
    // id at ViewIds.firstViewId and the message names that view, not textView.
    missingId: {
      id = ViewIds.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      
      id = ViewIds.firstViewId;
      View firstViewId = ViewBindings.findChildViewById(rootView, id);
      if (firstViewId == null) {
        break missingId;
      }
      
      id = ViewIds.secondViewId;
      View secondViewId = ViewBindings.findChildViewById(rootView, id);
      if (secondViewId == null) {
        break missingId;
      }
      
      // The root cast happens only after all three children are found, so a wrong root type is
      // reported as ClassCastException here rather than as a missing view.
      return new FrameThreeViewBinding((FrameLayout) rootView, textView, firstViewId,
          secondViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
