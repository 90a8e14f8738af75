/*
 * Binds the form screen layout to typed view fields. inflate builds the view tree without
 * attaching it, adds it to the parent only on request, and then calls bind. bind looks up each
 * required child by id in a fixed order and builds the binding only when every one is found. If a
 * lookup returns null, it throws NullPointerException with the resource name of the first id that
 * failed. The header child is wrapped in its own LottieBinding as part of the lookup.
 */
package views;

import app.screens.ScreenIds;
import app.screens.ScreenLayouts;

import ui.binding.LottieBinding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/**
 * Holds the form screen's views. getRoot() returns the root FrameLayout.
 */
public final class FormScreenBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextInput birthDateInput;

  public final TextInput cardNumberInput;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child.
   */
  public final FrameLayout formContainer;

  public final TextView contactSupportTextView;

  public final Button continueButton;

  public final NestedScrollView scrollView;

  public final LottieBinding headerBinding;

  public final TextInput nameInput;

  public final TextInput patronymicInput;

  public final TextInput surnameInput;

  public final Toolbar toolbar;

  private FormScreenBinding(FrameLayout rootView, TextInput birthDateInput,
      TextInput cardNumberInput, FrameLayout formContainer,
      TextView contactSupportTextView, Button continueButton,
      NestedScrollView scrollView, LottieBinding headerBinding,
      TextInput nameInput, TextInput patronymicInput, TextInput surnameInput,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.birthDateInput = birthDateInput;
    this.cardNumberInput = cardNumberInput;
    this.formContainer = formContainer;
    this.contactSupportTextView = contactSupportTextView;
    this.continueButton = continueButton;
    this.scrollView = scrollView;
    this.headerBinding = headerBinding;
    this.nameInput = nameInput;
    this.patronymicInput = patronymicInput;
    this.surnameInput = surnameInput;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FormScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand means bind always
    // receives the inflated root, not the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(ScreenLayouts.formScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order, so when several are missing the error names the earliest
   * one; if birthDateInput and toolbar are both absent, birthDateInput is reported.
   */
  public static FormScreenBinding bind(View rootView) {
    // The first missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed.
      id = ScreenIds.birthDateInput;
      TextInput birthDateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthDateInput == null) {
        break missingId;
      }

      id = ScreenIds.cardNumberInput;
      TextInput cardNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException before the
      // remaining ids are checked.
      FrameLayout formContainer = (FrameLayout) rootView;

      id = ScreenIds.contactSupportTextView;
      TextView contactSupportTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportTextView == null) {
        break missingId;
      }

      id = ScreenIds.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = ScreenIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ScreenIds.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Bound only after the null check, so LottieBinding always receives an existing header view.
      LottieBinding headerBinding = LottieBinding.bind(headerView);

      id = ScreenIds.nameInput;
      TextInput nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ScreenIds.patronymicInput;
      TextInput patronymicInput = ViewBindings.findChildViewById(rootView, id);
      if (patronymicInput == null) {
        break missingId;
      }

      id = ScreenIds.surnameInput;
      TextInput surnameInput = ViewBindings.findChildViewById(rootView, id);
      if (surnameInput == null) {
        break missingId;
      }

      id = ScreenIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root goes in twice, as rootView and as
      // formContainer.
      return new FormScreenBinding((FrameLayout) rootView, birthDateInput, cardNumberInput, formContainer,
          contactSupportTextView, continueButton, scrollView, headerBinding, nameInput, patronymicInput, surnameInput,
          toolbar);
    }
    // Converts the numeric id to its resource name for the message. getResourceName throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
