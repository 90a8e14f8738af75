/*
 * Binds a PIN screen laid out in a constraint layout: a guideline, a title, a code display, a
 * keypad and a footer text. bind looks up the children in that order and throws naming the first
 * absent id; if all exist it builds the binding. The contentLayout field is the root itself rather
 * than a looked-up child, so it and getRoot return the same object.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import resources.LayoutIds;
import app.resource2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.pin.PinCodeView;
import uz.korzinka.go.ui.view.pinpad.PinKeyboard;

/**
 * A view binding class for the layout {@code LayoutIds.pinScreen}.
 * Use {@link PinScreenBinding#inflate} to create
 * an instance of this class.
 */
public final class PinScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so a layout without this guideline fails before any other child is checked.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PinCodeView pinView;

  @NonNull
  public final PinKeyboard keypad;

  @NonNull
  public final TextView footerText;

  private PinScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView titleText, @NonNull ConstraintLayout contentLayout,
      @NonNull PinCodeView pinView, @NonNull PinKeyboard keypad, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.pinView = pinView;
    this.keypad = keypad;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the layout params while the
    // inflated root is returned. The root is attached only if attachToParent is set, which then
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.pinScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This cast sits between lookups, so a wrong root type is only detected after the guideline
      // and title were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.pinView;
      PinCodeView pinView = (PinCodeView) ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = ViewIds.keypad;
      PinKeyboard keypad = (PinKeyboard) ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }

      // The footerText field is filled from the view with ViewIds.bottomText.
      id = ViewIds.bottomText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new PinScreenBinding((ConstraintLayout) rootView, guideline, titleText, contentLayout,
          pinView, keypad, footerText);
    }
    // For example, if the guideline and title exist but the keypad does not, id equals
    // ViewIds.keypad here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
