/*
 * Gives typed access to the three buttons of the loyalty card error sheet layout, either by
 * inflating that layout or by wrapping a root that is already inflated. Both paths end in bind,
 * which looks each child up by id in a fixed order and throws as soon as one is absent, so a built
 * instance always holds all three views.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.korzinka.go.R;

/**
 * A view binding class for the layout {@code R.layout.loyalty_card_error_sheet}, the loyalty card
 * error sheet over the home (written from app/support/errorview/ErrorViewFactory.kt: its close,
 * retry and support buttons).
 */
public final class LoyaltyCardErrorSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button supportButton;

  private LoyaltyCardErrorSheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull Button retryButton, @NonNull Button supportButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.retryButton = retryButton;
    this.supportButton = supportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyCardErrorSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the sheet's own root comes back, not the parent; it is
    // added by hand below. With attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.loyalty_card_error_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyCardErrorSheetBinding bind(@NonNull View rootView) {
    // The id being looked up. When a lookup fails, the break leaves it at that id: if the close
    // button is found but the retry button is not, the message below names the retry button's id.
    int id;
    missingId: {
      id = R.id.loyaltyCardErrorSheet_closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loyaltyCardErrorSheet_retryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.loyaltyCardErrorSheet_supportButton;
      Button supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LoyaltyCardErrorSheetBinding((LinearLayout) rootView, closeButton, retryButton,
          supportButton);
    }
    // getResourceName turns the failing id into its full resource name, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
