/*
 * Binds the buttons_row layout: two ExtendedButtons found under firstButton and secondButton, plus
 * the LinearLayout root exposed again as buttonsLayout. bind looks up the first button, then the
 * second, and throws NullPointerException naming the first id not found.
 */
package app.qr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.qr.ids.LayoutIds;
import app.res.ids.ViewIds;
import uz.korzinka.go.ui.view.button.ExtendedButton;

public final class ButtonsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedButton firstButton;

  @NonNull
  public final ExtendedButton secondButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  private ButtonsRowBinding(@NonNull LinearLayout rootView, @NonNull ExtendedButton firstButton,
      @NonNull ExtendedButton secondButton, @NonNull LinearLayout buttonsLayout) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonsLayout = buttonsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonsRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent supplies layout parameters; the row is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.buttons_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.firstButton;
      ExtendedButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      ExtendedButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // buttonsLayout is the root itself and needs no id; a root that is not a LinearLayout throws
      // ClassCastException here, after both buttons are found.
      LinearLayout buttonsLayout = (LinearLayout) rootView;

      // The second cast of the same root means getRoot and buttonsLayout return one object.
      return new ButtonsRowBinding((LinearLayout) rootView, firstButton, secondButton,
          buttonsLayout);
    }
    // getResourceName turns the failed id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
