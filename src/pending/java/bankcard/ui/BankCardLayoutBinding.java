/*
 * View binding for the layout LayoutIds.bankCardLayout: inflate builds the view tree and bind
 * looks up each required child by id, storing the views as public fields. The root must be a
 * RouterOverlayLayout, which serves as both the root and the overlayLayout field. A missing child
 * stops the lookup at once and raises a NullPointerException naming the id that was not found, so
 * a binding is returned only when every view exists.
 */
package bankcard.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import bankcard.res.LayoutIds;

import bankcard.res.ViewIds;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.button.Switch;
import uz.korzinka.go.ui.view.card.BankCardView;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class BankCardLayoutBinding implements ViewBinding {
  /**
   * Same object as overlayLayout; returned by getRoot.
   */
  private final RouterOverlayLayout rootLayout;

  public final BankCardView cardView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final LinearLayout contentLayout;

  public final Switch toggleSwitch;

  public final TextView footerView;

  public final RouterOverlayLayout overlayLayout;

  public final Button actionButton;

  public final TextInput inputField;

  public final Toolbar toolbar;

  private BankCardLayoutBinding(RouterOverlayLayout rootLayout, BankCardView cardView,
      TextView titleView, TextView subtitleView, LinearLayout contentLayout, Switch toggleSwitch,
      TextView footerView, RouterOverlayLayout overlayLayout, Button actionButton,
      TextInput inputField, Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.toggleSwitch = toggleSwitch;
    this.footerView = footerView;
    this.overlayLayout = overlayLayout;
    this.actionButton = actionButton;
    this.inputField = inputField;
    this.toolbar = toolbar;
  }

  @Override
  public RouterOverlayLayout getRoot() {
    return rootLayout;
  }

  public static BankCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so bind always receives the inflated
    // root rather than the parent; parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(LayoutIds.bankCardLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BankCardLayoutBinding bind(View rootView) {
    int id;
    // Labelled block: each lookup sets id before searching, so a break leaves id holding the first
    // missing view's id for the error message after the block.
    missingId: {
      id = ViewIds.cardView;
      // findChildViewById searches the root's descendants; lookups run in field order and stop at
      // the first miss.
      BankCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.toggleSwitch;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = ViewIds.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of any other type throws
      // ClassCastException instead of the missing-view error.
      RouterOverlayLayout overlayLayout = (RouterOverlayLayout) rootView;

      id = ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      TextInput inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // overlayLayout is passed twice, once as the root and once as the overlayLayout field.
      return new BankCardLayoutBinding(overlayLayout, cardView, titleView,
          subtitleView, contentLayout, toggleSwitch, footerView, overlayLayout, actionButton,
          inputField, toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
