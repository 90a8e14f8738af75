/*
 * Binds a form screen whose root is a RouterOverlayLayout holding a toolbar, a constraint layout,
 * title, message and footer texts, a text input and a button. inflate produces the root, and bind
 * resolves seven children by id in a fixed order. bind leaves the labeled block at the first
 * absent child and throws with its resource name. When every child is found, the constructor
 * stores them along with the root, which also serves as the public layout field.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import app.resource2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/**
 * A view binding class for the layout {@code LayoutIds.routerForm}.
 * Use {@link RouterFormBinding#inflate} to create
 * an instance of this class.
 */
public final class RouterFormBinding implements ViewBinding {
  @NonNull
  private final RouterOverlayLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final RouterOverlayLayout layout;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInput inputField;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footerText;

  private RouterFormBinding(@NonNull RouterOverlayLayout rootView,
      @NonNull RouterOverlayLayout layout, @NonNull Button button,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextInput inputField, @NonNull TextView messageText, @NonNull Toolbar toolbar,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.layout = layout;
    this.button = button;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.inputField = inputField;
    this.messageText = messageText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root instead of the parent. The root is
    // added to parent afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.routerForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouterFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any child
      // lookup runs.
      RouterOverlayLayout layout = (RouterOverlayLayout) rootView;

      id = ViewIds.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      // Here contentLayout is a descendant found by its own id, not the root itself, and must be a
      // ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The titleText field comes from ViewIds.formTitleText.
      id = ViewIds.formTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.inputField;
      TextInput inputField = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new RouterFormBinding((RouterOverlayLayout) rootView, layout, button, contentLayout,
          titleText, inputField, messageText, toolbar, footerText);
    }
    // For a layout lacking only the toolbar, id is ViewIds.toolbar here, and the thrown message
    // appends that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
