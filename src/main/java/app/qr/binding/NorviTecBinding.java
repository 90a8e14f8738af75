/*
 * Binds the loyal_card layout: a FrameLayout root holding a NorviTecView under cardView and an
 * ImageView under iconView. bind stops at the first missing child and throws NullPointerException
 * with its resource name.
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
import uz.korzinka.go.ui.view.card.NorviTecView;

public final class NorviTecBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NorviTecView cardView;

  @NonNull
  public final ImageView iconView;

  private NorviTecBinding(@NonNull FrameLayout rootView, @NonNull NorviTecView cardView,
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
  public static NorviTecBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps parent's layout parameters available; addView
    // follows only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.loyal_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorviTecBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds.cardView;
      // The view under cardView must be a NorviTecView; the generic lookup casts on assignment, so
      // another class throws ClassCastException here.
      NorviTecView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // Both children exist by this point, and only then is the root cast to FrameLayout, which
      // throws ClassCastException for other root types.
      return new NorviTecBinding((FrameLayout) rootView, cardView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
