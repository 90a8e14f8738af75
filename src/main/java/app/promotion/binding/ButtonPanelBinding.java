/*
 * Binds the button_panel layout to typed view fields. inflate builds the tree and always hands it
 * to bind, which looks up four children by id and reuses the FrameLayout root as contentFrame; the
 * first absent child ends binding with a NullPointerException naming its resource.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import uz.korzinka.go.ui.view.button.ExtendedButton;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ExtendedButton actionButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView imageView;

  private ButtonPanelBinding(@NonNull FrameLayout rootView, @NonNull TextView titleView,
      @NonNull ImageButton closeButton, @NonNull ExtendedButton actionButton,
      @NonNull FrameLayout contentFrame, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // view; it is added by hand only when requested.
    View root = inflater.inflate(LayoutIds.button_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The title is found through panelTitleView, not the titleView id that the overview and
      // details bindings use.
      id = ViewIds.panelTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      ExtendedButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // contentFrame is the root itself, so it needs no id; a root other than FrameLayout throws
      // ClassCastException here, before the image lookup.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = ViewIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so getRoot and contentFrame return the same
      // object.
      return new ButtonPanelBinding((FrameLayout) rootView, titleView, closeButton, actionButton,
          contentFrame, imageView);
    }
    // getResourceName gives the full resource name, so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
