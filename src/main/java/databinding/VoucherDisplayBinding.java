/*
 * Gives typed access to the voucher_display layout: code, description, balance and expiry texts
 * and a done button, under a LinearLayout root. inflate creates the tree and passes its root to
 * bind, which also accepts a root inflated elsewhere. bind finds the five views by ID in that
 * order and throws a NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.korzinka.go.R;

/**
 * A view binding class for the layout {@code R.layout.voucher_display}, the checked voucher's
 * details (written from voucherdisplay/VoucherDisplayScreen.kt). Use
 * {@link VoucherDisplayBinding#inflate} to create an instance of this class.
 */
public final class VoucherDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView expiryText;

  /**
   * A platform android.widget.Button, unlike the app's own Button class used in RankScreenBinding
   * and VoucherBinding.
   */
  @NonNull
  public final Button doneButton;

  private VoucherDisplayBinding(@NonNull LinearLayout rootView, @NonNull TextView codeText,
      @NonNull TextView descriptionText, @NonNull TextView balanceText,
      @NonNull TextView expiryText, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.descriptionText = descriptionText;
    this.balanceText = balanceText;
    this.expiryText = expiryText;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching to parent, when
    // asked, happens separately before bind.
    View root = inflater.inflate(R.layout.voucher_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so breaking out leaves id naming the missing view.
    missingId: {
      id = R.id.voucherDisplay_codeText;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.voucherDisplay_descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.voucherDisplay_balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.voucherDisplay_expiryText;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = R.id.voucherDisplay_doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new VoucherDisplayBinding((LinearLayout) rootView, codeText, descriptionText,
          balanceText, expiryText, doneButton);
    }
    // Example: if expiryText and doneButton are both absent, the fourth lookup breaks first, so
    // the message names only expiryText's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
