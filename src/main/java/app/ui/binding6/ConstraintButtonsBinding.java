/*
 * Wraps a constraint layout holding two buttons and two text views, so screen code reaches them
 * through typed fields instead of repeated id lookups. inflate creates the layout and hands its
 * root to bind. bind looks up each child by id, stops at the first absent one and throws with that
 * id's resource name; otherwise it builds the binding. The root is stored twice: as rootView for
 * getRoot and as the public layout field.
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

/**
 * A view binding class for the layout {@code LayoutIds.constraintButtons}.
 * Use {@link ConstraintButtonsBinding#inflate} to create
 * an instance of this class.
 */
public final class ConstraintButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView secondText;

  private ConstraintButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull Button primaryButton,
      @NonNull TextView firstText, @NonNull Button secondButton, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.layout = layout;
    this.primaryButton = primaryButton;
    this.firstText = firstText;
    this.secondButton = secondButton;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated view rather than the parent, and bind
    // needs that view; parent still supplies the layout params. Attaching happens below only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.constraintButtons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = ViewIds.button;
      // The primaryButton field is filled from the view with ViewIds.button.
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.firstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ConstraintButtonsBinding((ConstraintLayout) rootView, layout, primaryButton,
          firstText, secondButton, secondText);
    }
    // getResourceName turns the numeric id recorded before the break into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
