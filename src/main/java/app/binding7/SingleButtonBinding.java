/*
 * Binds the single-button layout: a LinearLayout root, also kept as contentLayout, and one Button
 * found under ViewIds.singleActionButton. inflate builds LayoutIds.singleButton and delegates to
 * bind, which throws naming that id if the button is absent.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import uz.korzinka.go.ui.view.button.Button;

public final class SingleButtonBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as the root; bind sets both fields from a single cast of rootView.
   */
  public final LinearLayout contentLayout;

  public final Button actionButton;

  private SingleButtonBinding(LinearLayout rootView, LinearLayout contentLayout,
      Button actionButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SingleButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.singleButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleButtonBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even if the button exists.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The button is stored as actionButton but is looked up under the id singleActionButton.
      id = ViewIds.singleActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new SingleButtonBinding((LinearLayout) rootView, contentLayout, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
