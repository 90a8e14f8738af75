/*
 * View binding for the PIN verification layout: inflate builds the view tree from
 * R.layout.pin_verification_screen, and bind collects its four required children into public final
 * fields. The root must itself be a RouterOverlayLayout, and it is stored twice, as rootView for
 * getRoot and as overlayLayout. A missing child aborts bind with a NullPointerException naming the
 * missing resource. A layout change that drops or renames one of those IDs therefore fails at bind
 * time rather than later.
 */
package ui.pin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

import uz.korzinka.go.ui.view.pin.PinCodeView;
import uz.korzinka.go.ui.view.pinpad.PinKeyboard;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

public final class PinScreenBinding implements ViewBinding {
  @NonNull
  private final RouterOverlayLayout rootView;

  @NonNull
  public final RouterOverlayLayout overlayLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PinCodeView pinCodeView;

  @NonNull
  public final PinKeyboard pinKeyboard;

  @NonNull
  public final TextView subtitleText;

  private PinScreenBinding(@NonNull RouterOverlayLayout rootView,
      @NonNull RouterOverlayLayout overlayLayout, @NonNull TextView titleText,
      @NonNull PinCodeView pinCodeView, @NonNull PinKeyboard pinKeyboard,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.overlayLayout = overlayLayout;
    this.titleText = titleText;
    this.pinCodeView = pinCodeView;
    this.pinKeyboard = pinKeyboard;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that parent only supplies layout parameters; attaching
    // is done by hand below. Passing attachToParent true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.pin_verification_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing ends in the exception below.
    int id;
    missingId: {
      // Unchecked cast: a root of any other type fails here with a ClassCastException before any
      // child is searched.
      RouterOverlayLayout overlayLayout = (RouterOverlayLayout) rootView;

      // id is updated before each lookup so that, after a break, it holds the ID that was not
      // found. For example, if titleText and pinView exist but keypad does not, the message names
      // the resource of R.id.keypad.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pinView;
      PinCodeView pinCodeView = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeView == null) {
        break missingId;
      }

      id = R.id.keypad;
      PinKeyboard pinKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyboard == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is passed twice, filling both rootView and overlayLayout with the same object.
      return new PinScreenBinding(overlayLayout, overlayLayout, titleText, pinCodeView,
          pinKeyboard, subtitleText);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
