/*
 * Binds a linear layout holding two extended buttons, with its layout and view ids taken from the
 * buttonresources classes instead of LayoutIds and ViewIds. inflate creates the layout, and bind
 * finds both buttons beneath the root. bind throws with the resource name of the first absent
 * button; otherwise the root doubles as the layout field.
 */
package buttons2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import buttonresources.ButtonLayoutIds;
import buttonresources.ButtonViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.button.ExtendedButton;

/**
 * A view binding class for the layout {@code ButtonLayoutIds.extendedButtons}.
 * Use {@link ExtendedButtonsBinding#inflate} to create
 * an instance of this class.
 */
public final class ExtendedButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ExtendedButton firstButton;

  @NonNull
  public final ExtendedButton secondButton;

  private ExtendedButtonsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ExtendedButton firstButton, @NonNull ExtendedButton secondButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated root is returned for bind. It is added to parent
    // afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(ButtonLayoutIds.extendedButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout fails before any button lookup.
      LinearLayout layout = (LinearLayout) rootView;

      id = ButtonViewIds.firstExtendedButton;
      ExtendedButton firstButton = (ExtendedButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ButtonViewIds.secondExtendedButton;
      ExtendedButton secondButton = (ExtendedButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new ExtendedButtonsBinding((LinearLayout) rootView, layout, firstButton, secondButton);
    }
    // If only the second button is missing, id holds ButtonViewIds.secondExtendedButton here and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
