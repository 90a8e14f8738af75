/*
 * Binds a LinearLayout-rooted layout holding a Button, a TextInput and a Toolbar. inflate builds
 * the tree and delegates to bind, which casts the root first and then looks up the three children
 * by ID, throwing with the resource name of the first one absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import secondary.SecondaryLayoutIds;
import secondary.SecondaryViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class FormLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same view as root; both come from casting rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button button;

  @NonNull
  public final TextInput input;

  @NonNull
  public final Toolbar toolbar;

  private FormLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull Button button, @NonNull TextInput input, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.container = container;
    this.button = button;
    this.input = input;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(SecondaryLayoutIds.itemLayout, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another class fails with ClassCastException
    // before any missing child could be reported.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      // Checked in the order button, input, toolbar; if both input and toolbar are missing, only
      // the input's ID appears in the exception.
      Button button = ViewBindings.findChildViewById(rootView, SecondaryViewIds.headerId);
      if (button == null) {
        id = SecondaryViewIds.headerId;
        break missingId;
      }

      TextInput input = ViewBindings.findChildViewById(rootView, SecondaryViewIds.labelId);
      if (input == null) {
        id = SecondaryViewIds.labelId;
        break missingId;
      }

      Toolbar toolbar = ViewBindings.findChildViewById(rootView, SecondaryViewIds.footerId);
      if (toolbar == null) {
        id = SecondaryViewIds.footerId;
        break missingId;
      }

      return new FormLayoutBinding((LinearLayout) rootView, container, button, input, toolbar);
    }
    // Reached only through a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));}
}
