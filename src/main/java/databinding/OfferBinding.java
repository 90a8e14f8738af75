/*
 * Maps the offer layout onto its RouterOverlayLayout root and three children. bind takes the root
 * by cast rather than by search, then resolves content, the agreement text and the confirm button
 * in order, throwing on the first missing ID. inflate creates the tree and passes its root to
 * bind.
 */
package databinding;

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
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

/**
 * View binding for the offer layout (the device root warning). The root view and routerOverlay
 * are the same RouterOverlayLayout instance.
 */
public final class OfferBinding implements ViewBinding {
  @NonNull
  private final RouterOverlayLayout rootView;

  @NonNull
  public final RouterOverlayLayout routerOverlay;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView userAgreementTextView;

  @NonNull
  public final Button confirmButton;

  private OfferBinding(@NonNull RouterOverlayLayout rootView,
      @NonNull RouterOverlayLayout routerOverlay, @NonNull LinearLayout content,
      @NonNull TextView userAgreementTextView, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.routerOverlay = routerOverlay;
    this.content = content;
    this.userAgreementTextView = userAgreementTextView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not the parent, is returned; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID check, so a root of another type fails with ClassCastException
      // rather than the missing-view exception. A cast is used because findChildViewById only
      // searches descendants and never matches the root.
      RouterOverlayLayout routerOverlay = (RouterOverlayLayout) rootView;

      // R.id.content and the later IDs carry no layout prefix; userAgreementTextView and
      // confirmButton are the same IDs the confirm_dialog binding uses. The search is still
      // limited to this root's descendants.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.userAgreementTextView;
      TextView userAgreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (userAgreementTextView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new OfferBinding(routerOverlay, routerOverlay, content, userAgreementTextView,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
