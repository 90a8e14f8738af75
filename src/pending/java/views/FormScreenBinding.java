package views;

import app.screens.ScreenIds;
import app.screens.ScreenLayouts;

import ui.binding.LottieBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/**
 * Holds the form screen's views. b() returns the root FrameLayout.
 */
public final class FormScreenBinding implements s0.a_2 {
  private final FrameLayout rootView;

  public final TextInput emailInput;

  public final TextInput passwordInput;

  public final FrameLayout formContainer;

  public final TextView titleText;

  public final Button submitButton;

  public final NestedScrollView scrollView;

  public final LottieBinding headerBinding;

  public final TextInput phoneInput;

  public final TextInput codeInput;

  public final TextInput nameInput;

  public final Toolbar toolbar;

  private FormScreenBinding(FrameLayout rootView, TextInput emailInput,
      TextInput passwordInput, FrameLayout formContainer,
      TextView titleText, Button submitButton,
      NestedScrollView scrollView, LottieBinding headerBinding,
      TextInput phoneInput, TextInput codeInput, TextInput nameInput,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.formContainer = formContainer;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.headerBinding = headerBinding;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.nameInput = nameInput;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout b() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, and adds the root
   * afterwards when asked. A null parent with attachToParent true fails at addView.
   */
  public static FormScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ScreenLayouts.formScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view is required. Lookups run in field order, so the thrown NullPointerException names
   * the first missing id.
   */
  public static FormScreenBinding bind(View rootView) {
    // The first missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = ScreenIds.emailInput;
      TextInput emailInput = s0.b_2.a(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ScreenIds.passwordInput;
      TextInput passwordInput = s0.b_2.a(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // formContainer is the root itself. A root that is not a FrameLayout throws
      // ClassCastException here, before any later lookup.
      FrameLayout formContainer = (FrameLayout) rootView;

      id = ScreenIds.titleText;
      TextView titleText = s0.b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ScreenIds.submitButton;
      Button submitButton = s0.b_2.a(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ScreenIds.scrollView;
      NestedScrollView scrollView = s0.b_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ScreenIds.header;
      View headerView = s0.b_2.a(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is bound only after its null check, so LottieBinding.bind never receives null
      // here.
      LottieBinding headerBinding = LottieBinding.bind(headerView);

      id = ScreenIds.phoneInput;
      TextInput phoneInput = s0.b_2.a(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ScreenIds.codeInput;
      TextInput codeInput = s0.b_2.a(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ScreenIds.nameInput;
      TextInput nameInput = s0.b_2.a(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ScreenIds.toolbar;
      Toolbar toolbar = s0.b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FormScreenBinding((FrameLayout) rootView, emailInput, passwordInput, formContainer,
          titleText, submitButton, scrollView, headerBinding, phoneInput, codeInput, nameInput,
          toolbar);
    }
    // Runs only after a lookup returned null; it turns the int id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
