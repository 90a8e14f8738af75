/*
 * Gives typed access to two buttons inside a linear layout root. inflate creates the layout and
 * passes its root to bind. bind finds each button beneath the root and reports the first missing
 * id by name; otherwise it returns a binding whose layout field is the root itself.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.LayoutIds;
import app.resource2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.button.Button;

/**
 * A view binding class for the layout {@code LayoutIds.linearButtons}.
 * Use {@link LinearButtonsBinding#inflate} to create
 * an instance of this class.
 */
public final class LinearButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button secondButton;

  private LinearButtonsBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull LinearLayout layout, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.layout = layout;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, reaches bind; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.linearButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches only beneath rootView, so an id carried by the root itself
      // would not be found here.
      id = ViewIds.firstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a missing first button is reported before a
      // wrong root type is detected.
      LinearLayout layout = (LinearLayout) rootView;

      // The secondButton field is filled from the view with ViewIds.button.
      id = ViewIds.button;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new LinearButtonsBinding((LinearLayout) rootView, firstButton, layout, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
