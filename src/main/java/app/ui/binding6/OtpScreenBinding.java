/*
 * Binds a frame-layout screen made of a toolbar, title and subtitle texts, a code input view and
 * an included sub-layout. bind walks the ids in a fixed order and jumps out of the labeled block
 * at the first absent view, so the error names exactly that id. Only when all five children exist
 * is a binding built. The included view is not kept as a plain view but wrapped in its own
 * LottieBinding, which becomes the includedBinding field.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.binding.LottieBinding;

import resources.LayoutIds;
import app.resource2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.otp.OtpCodeView;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/**
 * A view binding class for the layout {@code LayoutIds.otpScreen}.
 * Use {@link OtpScreenBinding#inflate} to create
 * an instance of this class.
 */
public final class OtpScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layout;

  /**
   * Nested binding for the included sub-layout; its views are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final LottieBinding includedBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final OtpCodeView otpView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  private OtpScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull LottieBinding includedBinding, @NonNull TextView titleText,
      @NonNull OtpCodeView otpView, @NonNull TextView subtitleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.layout = layout;
    this.includedBinding = includedBinding;
    this.titleText = titleText;
    this.otpView = otpView;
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
    // attachToRoot stays false so that the inflated root, not the parent, is returned for bind;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.otpScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      FrameLayout layout = (FrameLayout) rootView;

      id = ViewIds.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }

      // The included view is bound as soon as it is found, so the nested bind runs before the
      // title, code view, subtitle and toolbar are checked.
      LottieBinding includedBinding = LottieBinding.bind(included);

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.otpView;
      OtpCodeView otpView = (OtpCodeView) ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OtpScreenBinding((FrameLayout) rootView, layout, includedBinding, titleText,
          otpView, subtitleText, toolbar);
    }
    // id still holds the value set just before the failed lookup. For example, it is
    // ViewIds.otpView when only the code view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
