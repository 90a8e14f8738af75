/*
 * Binds the views of the router overlay layout to typed fields. inflate() creates the layout,
 * optionally adds it to the parent, and passes the root to bind(). bind() finds the nine required
 * children and treats the root itself as the router view. It either returns a fully populated
 * binding or throws an exception naming the first view it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import router.RouterLayoutIds;
import router.RouterViewIds;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class RouterOverlayBinding implements ViewBinding {
  /**
   * Same object as routerView; it backs getRoot().
   */
  @NonNull
  private final RouterOverlayLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RouterOverlayLayout routerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View bralaRoAlert;

  @NonNull
  public final TextView changePhoneTextView;

  @NonNull
  public final TextView deleteCashbackTextView;

  /**
   * Private: only bind() creates instances, and it does so only after every lookup succeeded, so
   * no field is ever null.
   */
  private RouterOverlayBinding(@NonNull RouterOverlayLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText,
      @NonNull TextView footerText, @NonNull LinearLayout contentLayout,
      @NonNull RouterOverlayLayout routerView, @NonNull Toolbar toolbar,
      @NonNull View bralaRoAlert, @NonNull TextView changePhoneTextView,
      @NonNull TextView deleteCashbackTextView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.routerView = routerView;
    this.toolbar = toolbar;
    this.bralaRoAlert = bralaRoAlert;
    this.changePhoneTextView = changePhoneTextView;
    this.deleteCashbackTextView = deleteCashbackTextView;
  }

  @Override
  @NonNull
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without
    // attaching the view; the root is added in a separate step only when requested.
    View root = inflater.inflate(RouterLayoutIds.overlayLayout, parent, false);
    // parent may be null for inflation, but requesting attachment with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouterOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing view breaks out of this labeled block and skips the return, leaving id holding the
    // ID just looked up. For example, if the title and subtitle are found but the description is
    // absent, id equals RouterViewIds.descriptionText when the exception is built.
    missingId: {
      id = RouterViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = RouterViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = RouterViewIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = RouterViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = RouterViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // There is no lookup here because the root itself is the router view. A root of any other
      // type fails with ClassCastException, not with the missing-view error.
      RouterOverlayLayout routerView = (RouterOverlayLayout) rootView;

      id = RouterViewIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = RouterViewIds.bralaRoAlert;
      View bralaRoAlert = ViewBindings.findChildViewById(rootView, id);
      if (bralaRoAlert == null) {
        break missingId;
      }

      id = RouterViewIds.changePhoneTextView;
      TextView changePhoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneTextView == null) {
        break missingId;
      }

      id = RouterViewIds.deleteCashbackTextView;
      TextView deleteCashbackTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteCashbackTextView == null) {
        break missingId;
      }

      return new RouterOverlayBinding((RouterOverlayLayout) rootView, titleText, subtitleText,
          descriptionText, footerText, contentLayout, routerView, toolbar, bralaRoAlert,
          changePhoneTextView, deleteCashbackTextView);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
