/*
 * Maps the confirmation layout, rooted in a LinearLayout, onto an agreement TextView and two
 * buttons. inflate creates the tree and passes its root to bind, which checks the three IDs in
 * order and throws on the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.button.Button;

/**
 * A view binding class for the layout {@code R.layout.confirmation}, the SelriRen card payment
 * confirmation (written from checkout/confirmation/ui/ConfirmationViewBuilder.kt). Use
 * {@link ConfirmationBinding#inflate} to create an instance of this class.
 */
public final class ConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userAgreementTextView;

  /**
   * Both buttons use the app's own ui.view.button.Button type, not android.widget.Button, so the
   * lookups below are typed against that class.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private ConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userAgreementTextView, @NonNull Button confirmButton,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.userAgreementTextView = userAgreementTextView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; setting attachToParent to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing view breaks out with id still holding its ID, skipping the
    // constructor and reaching the throw.
    missingId: {
      id = R.id.confirmation_user_agreement;
      TextView userAgreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTextView == null) {
        break missingId;
      }

      id = R.id.confirmation_confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmation_cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ConfirmationBinding((LinearLayout) rootView, userAgreementTextView, confirmButton,
          cancelButton);
    }
    // Only the first missing ID in lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
