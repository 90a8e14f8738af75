/*
 * View binding for a layout whose root is a LinearLayout holding a required custom Button. inflate
 * builds the view tree and hands it to bind, which finds the button and either wraps both views in
 * a binding or throws an exception naming the missing id.
 */
package app.ui.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.Ids;
import res.Layouts;
import uz.korzinka.go.ui.view.button.Button;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button button;

  private ButtonLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull Button button) {
    this.rootView = rootView;
    this.container = container;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. Attaching is
    // done below only on request, and then parent must not be null.
    View root = inflater.inflate(Layouts.buttonLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonLayoutBinding bind(@NonNull View rootView) {
    LinearLayout container = (LinearLayout) rootView;

    int id;
    // A missing button breaks out of this labeled block to the throw below. container and rootView
    // are the same object.
    missingId: {
      Button button = (Button) ViewBindings.findChildViewById(rootView, Ids.button);
      if (button == null) {
        id = Ids.button;
        break missingId;
      }

      return new ButtonLayoutBinding((LinearLayout) rootView, container, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
