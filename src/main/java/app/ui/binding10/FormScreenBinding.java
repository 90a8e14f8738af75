/*
 * View binding for a form screen whose root is a FrameLayout. inflate builds the tree from the
 * form layout and passes it to bind. bind looks up ten required views by id, wraps the progress
 * overlay in its own LottieBinding, and returns a binding that exposes them as public fields.
 * Lookups run in a fixed order and stop at the first miss, which ends in a NullPointerException
 * naming that id.
 */
package app.ui.binding10;

import ui.binding.LottieBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.Ids;
import res.Layouts;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.button.Switch;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextInput firstInput;

  @NonNull
  public final Button button;

  @NonNull
  public final TextInput secondInput;

  /**
   * Holds the binding built over the overlay view, not the view itself.
   */
  @NonNull
  public final LottieBinding overlay;

  @NonNull
  public final RouterOverlayLayout routerOverlay;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextInput thirdInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private FormScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull TextInput firstInput, @NonNull Button button, @NonNull TextInput secondInput,
      @NonNull LottieBinding overlay, @NonNull RouterOverlayLayout routerOverlay,
      @NonNull Switch toggleSwitch, @NonNull LinearLayout contentLayout,
      @NonNull TextInput thirdInput, @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.firstInput = firstInput;
    this.button = button;
    this.secondInput = secondInput;
    this.overlay = overlay;
    this.routerOverlay = routerOverlay;
    this.toggleSwitch = toggleSwitch;
    this.contentLayout = contentLayout;
    this.thirdInput = thirdInput;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the root is added
    // below, and a null parent then fails at addView.
    View root = inflater.inflate(Layouts.formScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // This is the same object as the root, exposed both as container and through getRoot(). The
    // cast requires the layout's root to be a FrameLayout.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    // Each lookup that returns null records its id and breaks out of this block, skipping all
    // later lookups, so only a full pass reaches the constructor call. For example, if secondInput
    // and toolbar were both absent, the error would name secondInput, because it is checked first.
    missingId: {
      // The casts assume each id maps to a view of the stated class. A view of any other type
      // throws ClassCastException rather than the missing-id error.
      TextInput firstInput = (TextInput) ViewBindings.findChildViewById(rootView, Ids.firstInput);
      if (firstInput == null) {
        id = Ids.firstInput;
        break missingId;
      }

      // The button is found by the formButton id, not by an id named button.
      Button button = (Button) ViewBindings.findChildViewById(rootView, Ids.formButton);
      if (button == null) {
        id = Ids.formButton;
        break missingId;
      }

      TextInput secondInput = (TextInput) ViewBindings.findChildViewById(rootView, Ids.secondInput);
      if (secondInput == null) {
        id = Ids.secondInput;
        break missingId;
      }

      View overlay = ViewBindings.findChildViewById(rootView, Ids.progressOverlay);
      if (overlay == null) {
        id = Ids.progressOverlay;
        break missingId;
      }
      // This runs only after the null check, so LottieBinding.bind always receives a real view.
      LottieBinding binding_overlay = LottieBinding.bind(overlay);

      RouterOverlayLayout routerOverlay = (RouterOverlayLayout) ViewBindings.findChildViewById(rootView, Ids.routerOverlay);
      if (routerOverlay == null) {
        id = Ids.routerOverlay;
        break missingId;
      }

      Switch toggleSwitch = (Switch) ViewBindings.findChildViewById(rootView, Ids.toggleSwitch);
      if (toggleSwitch == null) {
        id = Ids.toggleSwitch;
        break missingId;
      }

      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, Ids.contentLayout);
      if (contentLayout == null) {
        id = Ids.contentLayout;
        break missingId;
      }

      TextInput thirdInput = (TextInput) ViewBindings.findChildViewById(rootView, Ids.thirdInput);
      if (thirdInput == null) {
        id = Ids.thirdInput;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, Ids.toolbar);
      if (toolbar == null) {
        id = Ids.toolbar;
        break missingId;
      }

      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, Ids.titleText);
      if (titleText == null) {
        id = Ids.titleText;
        break missingId;
      }

      return new FormScreenBinding((FrameLayout) rootView, container, firstInput, button,
          secondInput, binding_overlay, routerOverlay, toggleSwitch, contentLayout, thirdInput,
          toolbar, titleText);
    }
    // id holds whichever lookup failed, and getResourceName turns it into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
