/*
 * Binds the confirm_buttons layout: ExtendedButtons under positiveButton and negativeButton, and
 * the LinearLayout root repeated as buttonsLayout. Lookups run positive first, then negative, and
 * the first missing one ends binding with a NullPointerException naming its resource.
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

public final class ConfirmButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedButton positiveButton;

  @NonNull
  public final ExtendedButton negativeButton;

  @NonNull
  public final LinearLayout buttonsLayout;

  private ConfirmButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedButton positiveButton, @NonNull ExtendedButton negativeButton,
      @NonNull LinearLayout buttonsLayout) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.buttonsLayout = buttonsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so parent can supply layout parameters; addView runs
    // only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.confirm_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.positiveButton;
      ExtendedButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ViewIds.negativeButton;
      // This line is reached only when positiveButton was found; if both buttons are absent, the
      // message names positiveButton.
      ExtendedButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // buttonsLayout needs no lookup because it is the root cast as LinearLayout; another root
      // type throws ClassCastException here.
      LinearLayout buttonsLayout = (LinearLayout) rootView;

      // rootView and buttonsLayout hold the same view, so getRoot and buttonsLayout return one
      // object.
      return new ConfirmButtonsBinding((LinearLayout) rootView, positiveButton, negativeButton,
          buttonsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
