/*
 * Binds the card_history_balance layout: a LinearLayout with two generic views, two TextViews and
 * a RecyclerView. bind checks the five children in order and builds the binding only when each is
 * found; otherwise it throws with the missing view's resource name. Two of the fields are typed as
 * plain View, so the layout may use any view class for them without this class changing.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class CardHistoryBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View cardIcon;

  @NonNull
  public final TextView cardId;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final View ivBackstack;

  @NonNull
  public final RecyclerView recyclerView;

  private CardHistoryBalanceBinding(@NonNull LinearLayout rootView, @NonNull View cardIcon,
      @NonNull TextView cardId, @NonNull TextView historyTitle, @NonNull View ivBackstack,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardId = cardId;
    this.historyTitle = historyTitle;
    this.ivBackstack = ivBackstack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHistoryBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHistoryBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated LinearLayout instead of the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.card_history_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHistoryBalanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cardIcon;
      // Assigning to View accepts whatever widget the XML declares, so this check fails only when
      // the id is absent.
      View cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.cardId;
      TextView cardId = rootView.findViewById(id);
      if (cardId == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = rootView.findViewById(id);
      if (historyTitle == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      View ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      // The list is checked last, so it is reported only when the four views before it were all
      // found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      return new CardHistoryBalanceBinding((LinearLayout) rootView, cardIcon, cardId, historyTitle,
          ivBackstack, recyclerView);
    }
    // For example, with cardIcon and cardId found but historyTitle absent, id still holds
    // R.id.historyTitle and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
