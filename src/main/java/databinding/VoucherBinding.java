/*
 * Gives typed access to the check_voucher_input layout: a close icon, the voucher text input, the
 * check button and a loading view under a FrameLayout root. inflate builds the tree and passes its
 * root to bind. bind finds the four views by ID in order and throws a NullPointerException naming
 * the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.LottieBinding;
import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;

/**
 * A view binding class for the layout {@code R.layout.check_voucher_input}, the check voucher code
 * input (written from voucher8/VoucherScreen.kt). Use {@link VoucherBinding#inflate} to create an
 * instance of this class.
 */
public final class VoucherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextInput voucherInput;

  @NonNull
  public final Button checkVoucherButton;

  /**
   * A LottieBinding built over the loading view by bind, not the view itself.
   */
  @NonNull
  public final LottieBinding loadingLayout;

  private VoucherBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextInput voucherInput, @NonNull Button checkVoucherButton,
      @NonNull LottieBinding loadingLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.voucherInput = voucherInput;
    this.checkVoucherButton = checkVoucherButton;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root. Attaching to parent, if asked, is a
    // separate step.
    View root = inflater.inflate(R.layout.check_voucher_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup skips the return and leaves id on the ID that was not found.
    missingId: {
      id = R.id.checkVoucher_closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.checkVoucher_voucherInput;
      // TextInput and Button here are the app's own view classes. The result is cast to them on
      // assignment, so a view of another class throws ClassCastException.
      TextInput voucherInput = ViewBindings.findChildViewById(rootView, id);
      if (voucherInput == null) {
        break missingId;
      }

      id = R.id.checkVoucher_checkVoucherButton;
      Button checkVoucherButton = ViewBindings.findChildViewById(rootView, id);
      if (checkVoucherButton == null) {
        break missingId;
      }

      id = R.id.checkVoucher_loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new VoucherBinding((FrameLayout) rootView, closeButton, voucherInput,
          checkVoucherButton, LottieBinding.bind(loadingLayout));
    }
    // Example: if only checkVoucherButton is absent, id is R.id.checkVoucher_checkVoucherButton
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
