/*
 * Maps the loyal_cards layout, rooted in a FrameLayout, onto a RecyclerView and two ImageViews.
 * inflate builds the tree and passes its root to bind, which checks the three IDs in order and
 * throws on the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.korzinka.go.R;

/** The card dashboard's view (cards.ui.LoyalCardsScreen): the card list and its two buttons. */
public final class LoyalCardsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final RecyclerView rvCards;

  public final ImageView visibilityButton;

  public final ImageView addCardButton;

  private LoyalCardsBinding(FrameLayout rootView, RecyclerView rvCards, ImageView visibilityButton, ImageView addCardButton) {
    this.rootView = rootView;
    this.rvCards = rvCards;
    this.visibilityButton = visibilityButton;
    this.addCardButton = addCardButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false; inflating unattached makes the call
   * return the layout root rather than the parent.
   */
  public static LoyalCardsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loyal_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoyalCardsBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id set to that ID; if rv_cards is absent, the message names
    // it and the two button lookups never run.
    missingId: {
      id = R.id.rv_cards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.visibility_button;
      ImageView visibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (visibilityButton == null) {
        break missingId;
      }

      id = R.id.add_card_button;
      ImageView addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new LoyalCardsBinding((FrameLayout) rootView, rvCards, visibilityButton, addCardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
