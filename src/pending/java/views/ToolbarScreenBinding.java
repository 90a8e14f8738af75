/*
 * Binds a screen whose root is a LinearLayout holding a button, a text input and a toolbar.
 * inflate optionally attaches the new view and then calls bind. bind casts the root and looks up
 * the three children in that order. It throws NullPointerException with the resource name of the
 * first missing one, or ClassCastException if the root is not a LinearLayout.
 */
package views;

import app.screens.ScreenIds;
import app.screens.ScreenLayouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class ToolbarScreenBinding implements androidx.viewbinding.ViewBinding {
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one cast root.
   */
  public final LinearLayout contentLayout;

  public final Button actionButton;

  public final TextInput nameInput;

  public final Toolbar toolbar;

  private ToolbarScreenBinding(LinearLayout rootView, LinearLayout contentLayout,
      Button actionButton, TextInput nameInput, Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.nameInput = nameInput;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout b() {
    return rootView;
  }

  public static ToolbarScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true, so parent may be null
    // only when that flag is false.
    View root = inflater.inflate(ScreenLayouts.toolbarScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarScreenBinding bind(View rootView) {
    // The first missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type fails before any id is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = ScreenIds.submitButton;
      Button actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // nameInput is filled from ScreenIds.textInput; a null result stops here and reports that
      // id.
      id = ScreenIds.textInput;
      TextInput nameInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ScreenIds.toolbar;
      Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarScreenBinding((LinearLayout) rootView, contentLayout, actionButton,
          nameInput, toolbar);
    }
    // Reports the id of the button, input or toolbar whose lookup failed, whichever came first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
