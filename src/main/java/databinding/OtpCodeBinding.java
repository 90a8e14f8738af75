/*
 * Maps the otp_code_input layout, rooted in a FrameLayout, onto a Toolbar, a hint, the app's
 * OtpCodeView, a resend TextView and a nested progress binding. inflate builds the tree and passes
 * its root to bind. bind resolves the five IDs in order and throws on the first absent one. It
 * then wraps the progress view through LottieBinding.bind before constructing the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.LottieBinding;
import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.otp.OtpCodeView;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/**
 * A view binding class for the layout {@code R.layout.otp_code_input}, the one-time code input
 * for a card's phone. Use {@link OtpCodeBinding#inflate} to create an instance of this class.
 */
public final class OtpCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's ui.view.toolbar.Toolbar and filled from the otpCodeInput_keyboard ID.
   */
  @NonNull
  public final Toolbar keyboard;

  @NonNull
  public final TextView hint;

  @NonNull
  public final OtpCodeView otpCodeView;

  @NonNull
  public final TextView resendOtpCodeTextView;

  /**
   * Holds the binding that LottieBinding.bind builds from the otpCodeInput_progress view, not the
   * view itself.
   */
  @NonNull
  public final LottieBinding progress;

  private OtpCodeBinding(@NonNull FrameLayout rootView, @NonNull Toolbar keyboard,
      @NonNull TextView hint, @NonNull OtpCodeView otpCodeView,
      @NonNull TextView resendOtpCodeTextView, @NonNull LottieBinding progress) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.hint = hint;
    this.otpCodeView = otpCodeView;
    this.resendOtpCodeTextView = resendOtpCodeTextView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root; passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.otp_code_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out with id left at the failed ID. For example, if otpCodeView is missing,
    // keyboard and hint have already been found, but the exception names otpCodeInput_otpCodeView
    // and nothing is constructed.
    missingId: {
      id = R.id.otpCodeInput_keyboard;
      Toolbar keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.otpCodeInput_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.otpCodeInput_otpCodeView;
      OtpCodeView otpCodeView = ViewBindings.findChildViewById(rootView, id);
      if (otpCodeView == null) {
        break missingId;
      }

      id = R.id.otpCodeInput_resendOtpCodeTextView;
      TextView resendOtpCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpCodeTextView == null) {
        break missingId;
      }

      id = R.id.otpCodeInput_progress;
      // Found as a plain View because it is only passed to LottieBinding.bind in the return below.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new OtpCodeBinding((FrameLayout) rootView, keyboard, hint, otpCodeView,
          resendOtpCodeTextView, LottieBinding.bind(progress));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
