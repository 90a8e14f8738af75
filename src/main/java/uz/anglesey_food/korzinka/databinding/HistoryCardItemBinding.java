/*
 * Gives typed access to the history_card_item layout, a ConstraintLayout holding a card number
 * label and a check view. inflate builds the tree and passes it to bind, which looks up cardNum
 * and then check. It throws a NullPointerException naming the first one absent, otherwise wrapping
 * both with the root.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class HistoryCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardNum;

  /**
   * Typed only as View, so setting state beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View check;

  private HistoryCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cardNum,
      @NonNull View check) {
    this.rootView = rootView;
    this.cardNum = cardNum;
    this.check = check;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the item root as the returned view; with a parent given, it still
    // gets that parent's layout params.
    View root = inflater.inflate(R.layout.history_card_item, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = uz.loyalty.korzinka.R.id.cardNum;
      TextView cardNum = rootView.findViewById(id);
      if (cardNum == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.check;
      View check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new HistoryCardItemBinding((ConstraintLayout) rootView, cardNum, check);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
