/*
 * Binds the selriren_card layout: a FrameLayout root, a BrariRaView under the cardView id and an
 * ImageView under iconView. The two lookups run card first, and the first absent child throws
 * NullPointerException naming its resource.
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
import uz.korzinka.go.ui.view.card.BrariRaView;

public final class BrariRaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrariRaView cardView;

  @NonNull
  public final ImageView iconView;

  private BrariRaBinding(@NonNull FrameLayout rootView, @NonNull BrariRaView cardView,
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
  public static BrariRaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true, so parent
    // still supplies layout parameters.
    View root = inflater.inflate(LayoutIds.selriren_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrariRaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.cardView;
      // This is the same cardView id BankCardBinding uses, but a view that is not a BrariRaView
      // throws ClassCastException at this assignment.
      BrariRaView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Another root type throws ClassCastException only after both children are found.
      return new BrariRaBinding((FrameLayout) rootView, cardView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
