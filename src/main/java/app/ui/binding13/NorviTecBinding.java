/*
 * Resolves the two children of Layout.loyal_card by id, taking the NorviTecView from loyal_card
 * and the ImageView from card_image, and keeps them with the root in final fields. inflate creates
 * the layout without attaching it, optionally adds it to parent, then calls bind. bind checks
 * loyal_card first, so when both views are missing the error names loyal_card.
 */
package app.ui.binding13;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uz.korzinka.go.ui.view.card.NorviTecView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.Id;
import res.Layout;

/**
 * Holds the views of Layout.loyal_card. The root must be a FrameLayout with a NorviTecView and an
 * ImageView as children.
 */
public final class NorviTecBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NorviTecView norviTec;

  @NonNull
  public final ImageView imageView;

  private NorviTecBinding(@NonNull FrameLayout rootView, @NonNull NorviTecView norviTec,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.norviTec = norviTec;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NorviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root directly. Passing true here would make the inflater return
    // parent instead.
    View root = inflater.inflate(Layout.loyal_card, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NorviTecBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = Id.loyal_card;
      NorviTecView norviTec = ViewBindings.findChildViewById(rootView, id);
      if (norviTec == null) {
        break missingId;
      }

      id = Id.card_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only when both children exist. A root of another type then
      // throws ClassCastException.
      return new NorviTecBinding((FrameLayout) rootView, norviTec, imageView);
    }
    // id is either loyal_card or card_image, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
