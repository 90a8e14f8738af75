/*
 * Holds the inflated description sheet's root and its close button, looking the button up once at
 * inflate time so callers get typed fields.
 */
package app.feedback.nodes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

/** Binding of the SelriRen description sheet (layout selriren_description): its text and its close. */
public final class SelriRenDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  private SelriRenDescriptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelriRenDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root; it is added
    // to parent separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.selriren_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ImageView closeButton = ViewBindings.findChildViewById(root, R.id.selriren_description_close);
    // A layout without selriren_description_close fails here, and the message names the missing
    // id's resource.
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(R.id.selriren_description_close)));
    }
    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    return new SelriRenDescriptionBinding((LinearLayout) root, closeButton);
  }
}
