/*
 * Binds a layout whose root is a ScrollView to typed public fields. inflate builds the view tree
 * and hands it to bind, which resolves fifteen child views by resource ID, stops at the first one
 * not found and throws with that ID's resource name. The scrollView field is not looked up: it is
 * the root itself, cast, so root and scrollView hold the same view.
 */
package app.feedback.binding;

import app.resource.IdRes;
import app.resource.LayoutRes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.feature.feedback.details.view.widget.SquareCard;
import uz.korzinka.go.feature.feedback.details.view.widget.SquareShapeableImageView;

public final class FeedbackDetailsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final SquareShapeableImageView primaryImage;

  @NonNull
  public final SquareShapeableImageView secondaryImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  /**
   * Same object as root; bind fills both from a cast of rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SquareShapeableImageView thumbnail;

  @NonNull
  public final SquareShapeableImageView preview;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final SquareCard leftCard;

  @NonNull
  public final SquareCard rightCard;

  @NonNull
  public final TextView footerText;

  /**
   * Private, so instances come only from bind, after every looked-up view has passed its null
   * check.
   */
  private FeedbackDetailsBinding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView labelText, @NonNull TextView captionText,
      @NonNull SquareShapeableImageView primaryImage,
      @NonNull SquareShapeableImageView secondaryImage, @NonNull ImageView icon,
      @NonNull CardView card, @NonNull TextView nameText, @NonNull TextView dateText,
      @NonNull ScrollView scrollView, @NonNull SquareShapeableImageView thumbnail,
      @NonNull SquareShapeableImageView preview, @NonNull ImageView badge,
      @NonNull SquareCard leftCard, @NonNull SquareCard rightCard, @NonNull TextView footerText) {
    this.root = rootView;
    this.titleText = titleText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.icon = icon;
    this.card = card;
    this.nameText = nameText;
    this.dateText = dateText;
    this.scrollView = scrollView;
    this.thumbnail = thumbnail;
    this.preview = preview;
    this.badge = badge;
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FeedbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand afterwards, so the root's
    // layout params still come from parent when one is given. With attachToParent true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutRes.layoutMain, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDetailsBinding bind(@NonNull View rootView) {
    // Assigned only on the failure path, to the ID whose lookup came back null; each break leaves
    // the labeled block to report it.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null wins, so when several views are missing
      // only the earliest is named. A view with the right ID but another class fails with
      // ClassCastException at the assignment instead of the missing-view message.
      TextView titleText = ViewBindings.findChildViewById(rootView, IdRes.itemRoot);
      if (titleText == null) {
        id = IdRes.itemRoot;
        break missingId;
      }

      TextView labelText = ViewBindings.findChildViewById(rootView, IdRes.itemTitle);
      if (labelText == null) {
        id = IdRes.itemTitle;
        break missingId;
      }

      TextView captionText = ViewBindings.findChildViewById(rootView, IdRes.itemPrice);
      if (captionText == null) {
        id = IdRes.itemPrice;
        break missingId;
      }

      SquareShapeableImageView primaryImage = ViewBindings.findChildViewById(rootView, IdRes.itemOldPrice);
      if (primaryImage == null) {
        id = IdRes.itemOldPrice;
        break missingId;
      }

      SquareShapeableImageView secondaryImage = ViewBindings.findChildViewById(rootView, IdRes.itemDiscount);
      if (secondaryImage == null) {
        id = IdRes.itemDiscount;
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, IdRes.itemRating);
      if (icon == null) {
        id = IdRes.itemRating;
        break missingId;
      }

      CardView card = ViewBindings.findChildViewById(rootView, IdRes.itemImage);
      if (card == null) {
        id = IdRes.itemImage;
        break missingId;
      }

      TextView nameText = ViewBindings.findChildViewById(rootView, IdRes.itemCounter);
      if (nameText == null) {
        id = IdRes.itemCounter;
        break missingId;
      }

      TextView dateText = ViewBindings.findChildViewById(rootView, IdRes.itemBadge);
      if (dateText == null) {
        id = IdRes.itemBadge;
        break missingId;
      }

      // Cast, not searched for; a root that is not a ScrollView throws ClassCastException here,
      // after the nine earlier lookups have already passed.
      ScrollView scrollView = (ScrollView) rootView;

      SquareShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, IdRes.itemActions);
      if (thumbnail == null) {
        id = IdRes.itemActions;
        break missingId;
      }

      SquareShapeableImageView preview = ViewBindings.findChildViewById(rootView, IdRes.itemPrimary);
      if (preview == null) {
        id = IdRes.itemPrimary;
        break missingId;
      }

      ImageView badge = ViewBindings.findChildViewById(rootView, IdRes.itemIcon);
      if (badge == null) {
        id = IdRes.itemIcon;
        break missingId;
      }

      SquareCard leftCard = ViewBindings.findChildViewById(rootView, IdRes.itemCaption);
      if (leftCard == null) {
        id = IdRes.itemCaption;
        break missingId;
      }

      SquareCard rightCard = ViewBindings.findChildViewById(rootView, IdRes.itemTag);
      if (rightCard == null) {
        id = IdRes.itemTag;
        break missingId;
      }

      TextView footerText = ViewBindings.findChildViewById(rootView, IdRes.itemEmpty);
      if (footerText == null) {
        id = IdRes.itemEmpty;
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast again for the root
      // field.
      return new FeedbackDetailsBinding((ScrollView) rootView, titleText, labelText, captionText,
          primaryImage, secondaryImage, icon, card, nameText, dateText, scrollView, thumbnail,
          preview, badge, leftCard, rightCard, footerText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));}
}
