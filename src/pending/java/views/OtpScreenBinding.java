/*
 * Binds the OTP screen layout to typed views, following the same inflate-then-bind path as the
 * form binding. bind casts the root to FrameLayout as container. It then looks up the header,
 * title, code view, subtitle and toolbar in that order, and throws NullPointerException naming the
 * first id not found. The root is returned through b().
 */
package views;

import app.screens.ScreenIds;
import app.screens.ScreenLayouts;

import ui.binding.LottieBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import uz.korzinka.go.ui.view.otp.OtpCodeView;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class OtpScreenBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken by casting the root rather than by a child lookup.
   */
  public final FrameLayout container;

  public final LottieBinding headerBinding;

  public final TextView titleText;

  public final OtpCodeView otpView;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  private OtpScreenBinding(FrameLayout rootView, FrameLayout container,
      LottieBinding headerBinding, TextView titleText,
      OtpCodeView otpView, TextView subtitleText, Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.headerBinding = headerBinding;
    this.titleText = titleText;
    this.otpView = otpView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout b() {
    return rootView;
  }

  public static OtpScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is not attached while inflating; it is added afterwards only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(ScreenLayouts.otpScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OtpScreenBinding bind(View rootView) {
    // The first missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      // A root that is not a FrameLayout fails here with ClassCastException, before any id is
      // checked, so no resource name is reported.
      FrameLayout container = (FrameLayout) rootView;

      id = ScreenIds.header;
      View headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs only after the header view is known to exist; the header's own children are handled
      // by LottieBinding.
      LottieBinding headerBinding = LottieBinding.bind(headerView);

      id = ScreenIds.otpTitleText;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ScreenIds.otpCodeView;
      OtpCodeView otpView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = ScreenIds.otpSubtitleText;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ScreenIds.toolbar;
      Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OtpScreenBinding((FrameLayout) rootView, container, headerBinding, titleText,
          otpView, subtitleText, toolbar);
    }
    // id holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
