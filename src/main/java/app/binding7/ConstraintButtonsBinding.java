/*
 * Binds the constraint-buttons layout, a ConstraintLayout root holding three Buttons and two
 * ImageViews. inflate builds LayoutIds.constraintButtons under parent without attaching it, adds
 * it when asked, and passes the root to bind. bind looks the five children up in a fixed order and
 * stops at the first absent one, so the exception always names that view.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import uz.korzinka.go.ui.view.button.Button;

public final class ConstraintButtonsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button firstButton;

  public final Button secondButton;

  public final ImageView firstIcon;

  public final Button thirdButton;

  public final ImageView secondIcon;

  /**
   * Refers to the root itself, set in bind by a cast rather than a lookup, so container and
   * getRoot() return the same object.
   */
  public final ConstraintLayout container;

  private ConstraintButtonsBinding(ConstraintLayout rootView,
      Button firstButton, Button secondButton, ImageView firstIcon,
      Button thirdButton, ImageView secondIcon,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstIcon = firstIcon;
    this.thirdButton = thirdButton;
    this.secondIcon = secondIcon;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintButtonsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.constraintButtons, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConstraintButtonsBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = ViewIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.firstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.thirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // Both casts come after the five lookups, so a missing child is reported before a wrong root
      // type could raise ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ConstraintButtonsBinding((ConstraintLayout) rootView, firstButton, secondButton,
          firstIcon, thirdButton, secondIcon, container);
    }
    // Example: with firstIcon and secondIcon both absent, the break at firstIcon fires first, and
    // the message ends with the resource name of firstIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
