/*
 * Binds the views of the brala_ro layout to typed fields, so callers reach the toolbar, alert,
 * phone input, agreement text and confirm button without looking them up again. inflate builds the
 * view tree unattached, adds it to the parent when asked, then passes it to bind. bind looks up
 * each required child by id in a fixed order, and either builds the binding or throws, naming the
 * first id it could not find. The root is cast to RouterOverlayLayout, so the layout's root view
 * must be of that type.
 */
package app.bralaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/**
 * View binding for the brala_ro layout (the tax cashback phone input): an overlay layout whose
 * root is the RouterOverlayLayout itself.
 */
public final class BralaRoBinding implements ViewBinding {
  @NonNull
  private final RouterOverlayLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View bralaRoAlert;

  @NonNull
  public final TextInput phoneInput;

  @NonNull
  public final TextView userAgreementTextView;

  @NonNull
  public final Button confirmButton;

  /**
   * Private: instances come only from bind, which has already checked that every view exists.
   */
  private BralaRoBinding(@NonNull RouterOverlayLayout rootView, @NonNull Toolbar toolbar,
      @NonNull View bralaRoAlert, @NonNull TextInput phoneInput,
      @NonNull TextView userAgreementTextView, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.bralaRoAlert = bralaRoAlert;
    this.phoneInput = phoneInput;
    this.userAgreementTextView = userAgreementTextView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BralaRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the parent supply the root's layout params without
    // attaching it. When attachToParent is true, parent must be non-null, because it is used
    // directly.
    View root = inflater.inflate(R.layout.brala_ro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BralaRoBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    // The labeled block sends every failed lookup to one shared error path. Only the return at its
    // end leaves the method normally.
    missingId: {
      id = R.id.toolbar;
      // The lookup gives null when no child with this id is found, which ends the block.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bralaRoAlert;
      View bralaRoAlert = ViewBindings.findChildViewById(rootView, id);
      if (bralaRoAlert == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInput phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.userAgreementTextView;
      TextView userAgreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTextView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RouterOverlayLayout.
      return new BralaRoBinding((RouterOverlayLayout) rootView, toolbar, bralaRoAlert, phoneInput,
          userAgreementTextView, confirmButton);
    }
    // getResourceName turns the int id into its package:type/entry name, such as
    // package:id/phoneInput, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
