/*
 * Holds typed references to the views of the bottom-sheet layout: a LinearLayout root, five
 * ExtendedButtons and a BottomSheetToolbar. inflate builds the layout from LayoutIds.bottomSheet
 * and hands its root to bind. bind looks up each required child by id and either returns a binding
 * or throws naming the first view it could not find. Callers then reach the views through the
 * public final fields and reach the root through getRoot.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import uz.korzinka.go.ui.view.button.ExtendedButton;
import uz.korzinka.go.ui.view.toolbar.BottomSheetToolbar;

public final class BottomSheetBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same object as the root view; bind sets it by casting rootView, not by an id lookup.
   */
  public final LinearLayout contentLayout;

  public final ExtendedButton primaryButton;

  public final ExtendedButton secondaryButton;

  public final ExtendedButton tertiaryButton;

  public final ExtendedButton quaternaryButton;

  public final ExtendedButton closeButton;

  public final BottomSheetToolbar toolbar;

  private BottomSheetBinding(LinearLayout rootView,
      LinearLayout contentLayout, ExtendedButton primaryButton,
      ExtendedButton secondaryButton, ExtendedButton tertiaryButton,
      ExtendedButton quaternaryButton, ExtendedButton closeButton,
      BottomSheetToolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.quaternaryButton = quaternaryButton;
    this.closeButton = closeButton;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent without
    // being added to it; the add, if wanted, happens next. When attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(LayoutIds.bottomSheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomSheetBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ViewIds.primaryButton;
      ExtendedButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      ExtendedButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.tertiaryButton;
      ExtendedButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.quaternaryButton;
      ExtendedButton quaternaryButton = ViewBindings.findChildViewById(rootView, id);
      if (quaternaryButton == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ExtendedButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      BottomSheetToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BottomSheetBinding((LinearLayout) rootView, contentLayout, primaryButton,
          secondaryButton, tertiaryButton, quaternaryButton, closeButton, toolbar);
    }
    // Reached only through a break. The message carries the resource name of the first id in
    // lookup order whose view was absent; for example, it names secondaryButton when both
    // secondaryButton and toolbar are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
