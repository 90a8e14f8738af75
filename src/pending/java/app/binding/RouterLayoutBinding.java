/*
 * Binds the router overlay layout to typed fields. inflate creates the layout from
 * LayoutIds.routerLayout and can add it to a parent, then bind looks up each required child by its
 * ViewIds id inside a labeled block and casts it to the expected widget type. If any lookup
 * returns null, the block is left early and a NullPointerException names the missing resource.
 * Otherwise every found view, plus the root cast to RouterOverlayLayout, goes into the private
 * constructor, and the instance exposes them as public final fields.
 */
package app.binding;

import overlay.LayoutIds;
import overlay.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.button.SecondButton;
import uz.korzinka.go.ui.view.button.TeritaryButton;
import uz.korzinka.go.ui.view.recycler.SnapRecyclerView;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

public final class RouterLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; bind sets it to the same object as
   * overlay.
   */
  private final RouterOverlayLayout rootView;

  /**
   * Found by ViewIds.tertiaryButton; it is distinct from tertiaryActionButton, which has its own
   * id.
   */
  public final TeritaryButton tertiaryButton;

  public final ImageButton closeButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final FrameLayout contentFrame;

  public final TextView priceText;

  public final TextView oldPriceText;

  public final TextView discountText;

  public final TextView ratingText;

  public final LinearLayout actionsLayout;

  public final Button primaryButton;

  public final ImageView iconImage;

  public final TextView counterText;

  public final TextView badgeText;

  public final LinearLayout footerLayout;

  public final SecondButton secondaryButton;

  public final Button cartButton;

  public final TeritaryButton tertiaryActionButton;

  /**
   * Not looked up: it is the root view itself cast to RouterOverlayLayout, so it can never be
   * missing and always equals rootView.
   */
  public final RouterOverlayLayout overlay;

  public final NestedScrollView scrollView;

  public final ShimmerFrameLayout shimmerLayout;

  public final Button checkoutButton;

  public final TextView emptyText;

  public final ConstraintLayout containerLayout;

  public final SnapRecyclerView recyclerView;

  public final TextView hintText;

  /**
   * Only bind calls this, so every argument is non-null by the time it arrives. The parameter
   * order must match the argument list in bind, where several neighbours share a type such as
   * TextView, so a swap would compile but bind the wrong view.
   */
  private RouterLayoutBinding(RouterOverlayLayout rootView,
      TeritaryButton tertiaryButton, ImageButton closeButton,
      TextView titleText, TextView subtitleText,
      FrameLayout contentFrame, TextView priceText,
      TextView oldPriceText, TextView discountText,
      TextView ratingText, LinearLayout actionsLayout,
      Button primaryButton, ImageView iconImage,
      TextView counterText, TextView badgeText,
      LinearLayout footerLayout, SecondButton secondaryButton,
      Button cartButton, TeritaryButton tertiaryActionButton,
      RouterOverlayLayout overlay, NestedScrollView scrollView,
      ShimmerFrameLayout shimmerLayout, Button checkoutButton,
      TextView emptyText, ConstraintLayout containerLayout,
      SnapRecyclerView recyclerView, TextView hintText) {
    this.rootView = rootView;
    this.tertiaryButton = tertiaryButton;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentFrame = contentFrame;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.discountText = discountText;
    this.ratingText = ratingText;
    this.actionsLayout = actionsLayout;
    this.primaryButton = primaryButton;
    this.iconImage = iconImage;
    this.counterText = counterText;
    this.badgeText = badgeText;
    this.footerLayout = footerLayout;
    this.secondaryButton = secondaryButton;
    this.cartButton = cartButton;
    this.tertiaryActionButton = tertiaryActionButton;
    this.overlay = overlay;
    this.scrollView = scrollView;
    this.shimmerLayout = shimmerLayout;
    this.checkoutButton = checkoutButton;
    this.emptyText = emptyText;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.hintText = hintText;
  }

  @Override
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  public static RouterLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed while attach is false, so the root receives layout params from parent
    // without being added. The optional addView afterwards does the attaching, and it throws a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(LayoutIds.routerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the new view only now, so when attachToParent is true, a layout that lacks a
    // required child throws after the view has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate. The 25 child lookups run in a fixed order and
   * stop at the first null, so if titleText and hintText are both absent, only titleText is
   * reported. A child of the wrong type fails its cast with a ClassCastException instead of the
   * missing-view error.
   */
  public static RouterLayoutBinding bind(View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below, while a full
    // pass returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = ViewIds.tertiaryButton;
      // findChildViewById searches the views under rootView; a null result means this id is absent
      // from the layout.
      TeritaryButton tertiaryButton = (TeritaryButton) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ViewIds.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.contentFrame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.oldPriceText;
      TextView oldPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = ViewIds.discountText;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = ViewIds.ratingText;
      TextView ratingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = ViewIds.actionsLayout;
      LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.counterText;
      TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = ViewIds.badgeText;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      SecondButton secondaryButton = (SecondButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.cartButton;
      Button cartButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = ViewIds.tertiaryActionButton;
      TeritaryButton tertiaryActionButton = (TeritaryButton) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryActionButton == null) {
        break missingId;
      }

      // This cast throws a ClassCastException for a root of any other type, and in that case the
      // remaining lookups are never reached.
      RouterOverlayLayout overlay = (RouterOverlayLayout) rootView;

      id = ViewIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = ViewIds.checkoutButton;
      Button checkoutButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = ViewIds.emptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.containerLayout;
      ConstraintLayout containerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      SnapRecyclerView recyclerView = (SnapRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the root is cast again, so the getRoot result
      // and the overlay field refer to the same view.
      return new RouterLayoutBinding((RouterOverlayLayout) rootView, tertiaryButton, closeButton,
          titleText, subtitleText, contentFrame, priceText, oldPriceText, discountText, ratingText,
          actionsLayout, primaryButton, iconImage, counterText, badgeText, footerLayout,
          secondaryButton, cartButton, tertiaryActionButton, overlay, scrollView, shimmerLayout,
          checkoutButton, emptyText, containerLayout, recyclerView, hintText);
    }
    // Runs only after a break, with id set to the lookup that failed. getResourceName gives the
    // full name in package:type/entry form, so the message reads "Missing required view with ID:"
    // followed by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
