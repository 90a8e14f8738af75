/*
 * Binds the promotions dashboard layout: a LinearLayout root holding a title container, a title
 * text, a navigation text and a SnapRecyclerView. bind looks each one up by id and exposes it as a
 * public field.
 */
package listbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.recycler.SnapRecyclerView;

/** The promotions dashboard's view (listscreen.ListViewFactory): its title row, link and banner list. */
public final class ListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout titleContainer;

  public final TextView titleTextView;

  public final TextView navigationTextView;

  public final SnapRecyclerView recyclerView;

  private ListBinding(LinearLayout rootView, LinearLayout titleContainer, TextView titleTextView, TextView navigationTextView, SnapRecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleContainer = titleContainer;
    this.titleTextView = titleTextView;
    this.navigationTextView = navigationTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view to the parent happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListBinding bind(View rootView) {
    int id;
    // Lookups run in field order; the first missing view breaks out of the block with id set to
    // its resource id.
    missingId: {
      id = R.id.promotion_dashboard_title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.promotion_dashboard_title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.promotion_dashboard_navigation;
      TextView navigationTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigationTextView == null) {
        break missingId;
      }

      // The generic lookup returns the declared type, so a view of another class under this id
      // fails with a ClassCastException on assignment.
      id = R.id.promotion_dashboard_list;
      SnapRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ListBinding((LinearLayout) rootView, titleContainer, titleTextView, navigationTextView, recyclerView);
    }
    // For example, with every view present except the list, the message ends with the resource
    // name of promotion_dashboard_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
