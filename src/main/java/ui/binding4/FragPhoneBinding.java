package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ui.binding.LottieBinding;
import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/**
 * Binding of the pay card's phone input (layout frag_phone): the number, the terms text, confirm,
 * the loading animation, in an overlay layout for the web page.
 */
public final class FragPhoneBinding implements ViewBinding {
  @NonNull
  private final RouterOverlayLayout rootView;

  @NonNull
  public final RouterOverlayLayout routerOverlay;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInput editText;

  @NonNull
  public final TextView userAgreementTextView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LottieBinding phoneProgressBar;

  private FragPhoneBinding(@NonNull RouterOverlayLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextInput editText, @NonNull TextView userAgreementTextView,
      @NonNull Button confirmButton, @NonNull LottieBinding phoneProgressBar) {
    this.rootView = rootView;
    this.routerOverlay = rootView;
    this.toolbar = toolbar;
    this.editText = editText;
    this.userAgreementTextView = userAgreementTextView;
    this.confirmButton = confirmButton;
    this.phoneProgressBar = phoneProgressBar;
  }

  @Override
  @NonNull
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frag_phone_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.frag_phone_input;
      TextInput editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frag_phone_agreement;
      TextView userAgreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTextView == null) {
        break missingId;
      }

      id = R.id.frag_phone_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.frag_phone_progress;
      View phoneProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (phoneProgressBar == null) {
        break missingId;
      }

      return new FragPhoneBinding((RouterOverlayLayout) rootView, toolbar, editText,
          userAgreementTextView, confirmButton, LottieBinding.bind(phoneProgressBar));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
