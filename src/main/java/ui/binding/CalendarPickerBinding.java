/*
 * View binding for the calendar picker layout: inflate() builds the layout and bind() finds its
 * one required CalendarPicker child and wraps it with the LinearLayout root. A missing child fails
 * at once with a NullPointerException naming the resource.
 */
package ui.binding;

import resourceids.LayoutIds;
import resourceids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import uz.korzinka.go.ui.view.calendar.CalendarPicker;

public final class CalendarPickerBinding implements ViewBinding {
  private final LinearLayout rootView;
  
  public final CalendarPicker picker;
  
  private CalendarPickerBinding(LinearLayout rootView, CalendarPicker picker) {
    this.rootView = rootView;
    this.picker = picker;
  }
  
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
  
  public static CalendarPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the view by hand when asked, so root stays the inflated
    // layout; inflating with attach true would return the parent instead.
    View root = inflater.inflate(LayoutIds.calendar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  
  public static CalendarPickerBinding bind(View rootView) {
    int id;
    // The labeled block gives the lookup a shared exit to the error path, with id still holding
    // the id that was not found.
    missingId: {
      id = ViewIds.picker;
      CalendarPicker picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }
      
      return new CalendarPickerBinding((LinearLayout) rootView, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
