/*
 * View binding for a screen rooted at a FrameLayout. inflate builds the tree from the OTP layout
 * and calls bind. bind looks up five required views under the root in a fixed order (progress
 * overlay, title, code view, subtitle, toolbar), wraps the overlay in a LottieBinding, and builds
 * the binding. The first missing id aborts with a NullPointerException naming it.
 */
package app.ui.binding10;

import ui.binding.LottieBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.Ids;
import res.Layouts;
import uz.korzinka.go.ui.view.otp.OtpCodeView;
import uz.korzinka.go.ui.view.toolbar.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OtpScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * A binding built over the progressOverlay view, not the view itself.
   */
  @NonNull
  public final LottieBinding progressView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final OtpCodeView codeView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  private OtpScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LottieBinding progressView, @NonNull TextView titleText,
      @NonNull OtpCodeView codeView, @NonNull TextView subtitleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.progressView = progressView;
    this.titleText = titleText;
    this.codeView = codeView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens below on request and
    // then needs a non-null parent.
    View root = inflater.inflate(Layouts.otpScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpScreenBinding bind(@NonNull View rootView) {
    // container and getRoot() return the same FrameLayout, and a root of any other class fails
    // this cast.
    FrameLayout container = (FrameLayout) rootView;

    int id;
    // A lookup that misses stores its id and jumps past the constructor to the throw. For example,
    // with codeView and toolbar both missing, only codeView's id is reported, because it is
    // checked first.
    missingId: {
      View progressView = ViewBindings.findChildViewById(rootView, Ids.progressOverlay);
      if (progressView == null) {
        id = Ids.progressOverlay;
        break missingId;
      }
      LottieBinding binding_progressView = LottieBinding.bind(progressView);

      // The title and subtitle fields map to the codeTitle and codeSubtitle ids.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, Ids.codeTitle);
      if (titleText == null) {
        id = Ids.codeTitle;
        break missingId;
      }

      OtpCodeView codeView = (OtpCodeView) ViewBindings.findChildViewById(rootView, Ids.codeView);
      if (codeView == null) {
        id = Ids.codeView;
        break missingId;
      }

      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, Ids.codeSubtitle);
      if (subtitleText == null) {
        id = Ids.codeSubtitle;
        break missingId;
      }

      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, Ids.toolbar);
      if (toolbar == null) {
        id = Ids.toolbar;
        break missingId;
      }

      return new OtpScreenBinding((FrameLayout) rootView, container, binding_progressView, titleText,
          codeView, subtitleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
