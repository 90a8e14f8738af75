/*
 * Binds the card_limit layout's title, description and confirm button to typed fields. inflate
 * creates the view tree without attaching it, adds it to the parent when asked, and hands it to
 * bind. bind finds the three views by id in order and throws, naming the first one missing. The
 * root must be a LinearLayout for the final cast to succeed.
 */
package app.cardlimit.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.button.Button;

/**
 * View binding for the card_limit layout (the card limit sheet, written from its view
 * app.aldatia.view.BrireVikBinder): the title, the description and the confirm button.
 */
public final class CardLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button confirmButton;

  /**
   * Private: only bind builds instances, after every view was found.
   */
  private CardLimitBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It must be non-null when attachToParent is
    // true, because it is used directly.
    View root = inflater.inflate(R.layout.card_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLimitBinding bind(@NonNull View rootView) {
    // Keeps the last id looked up, which names the missing view in the error.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CardLimitBinding((LinearLayout) rootView, titleText, descriptionText,
          confirmButton);
    }
    // If titleText is absent, the message is "Missing required view with ID: " followed by its
    // package:id/titleText name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
