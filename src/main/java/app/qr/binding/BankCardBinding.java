/*
 * Binds the bank_card layout: a FrameLayout root with a BankCardView under the cardView id and an
 * ImageView under iconView. bind checks the card first, then the icon, and throws
 * NullPointerException naming the first one missing.
 */
package app.qr.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.qr.ids.LayoutIds;
import app.res.ids.ViewIds;
import uz.korzinka.go.ui.view.card.BankCardView;

public final class BankCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BankCardView cardView;

  @NonNull
  public final ImageView iconView;

  private BankCardBinding(@NonNull FrameLayout rootView, @NonNull BankCardView cardView,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent only supplies layout parameters; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.cardView;
      // The cardView id is shared with BrariRaBinding and NorviTecBinding; here the view must be a
      // BankCardView, or the assignment throws ClassCastException.
      BankCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The FrameLayout cast runs after both lookups, so a missing child is reported before a
      // wrong root type.
      return new BankCardBinding((FrameLayout) rootView, cardView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
