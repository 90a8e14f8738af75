/*
 * Ties the consent layout's four child views to typed fields. inflate builds the layout and passes
 * it to bind, which looks up each view by id. bind either returns a binding holding all four views
 * or throws, naming the first view it could not find.
 */
package app.consent.databinding;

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
 * Binding of the consent to add the account's own pay card (layout consent_view): the phone
 * number, the terms text, confirm and cancel.
 */
public final class ConsentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView userAgreementTextView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private ConsentViewBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull TextView userAgreementTextView, @NonNull Button confirmButton,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.message = message;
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
  public static ConsentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. When the flag is true the view is added on the next line, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.consent_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentViewBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.consent_view_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.consent_view_agreement;
      TextView userAgreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTextView == null) {
        break missingId;
      }

      id = R.id.consent_view_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.consent_view_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so binding a view whose root is another type
      // throws ClassCastException.
      return new ConsentViewBinding((LinearLayout) rootView, message, userAgreementTextView,
          confirmButton, cancelButton);
    }
    // Lookups run in the order message, agreement, confirm, cancel, and only the first missing one
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
