/*
 * Wraps the dialog_card_history layout, exposing its FrameLayout root and one RecyclerView.
 * inflate builds the views and passes the root to bind. bind looks up the RecyclerView by id and
 * either constructs the binding or throws a NullPointerException naming the missing id.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class DialogCardHistoryBinding implements ViewBinding {
  /**
   * bind casts the passed root to FrameLayout, so a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cardsRecycler;

  private DialogCardHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cardsRecycler) {
    this.rootView = rootView;
    this.cardsRecycler = cardsRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent, if any, only provides layout params, and the addView below
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_card_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardHistoryBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report it by its resource name.
    int id;
    // Even with a single lookup, the label gives one exit path: a break leaves id set to the
    // cardsRecycler id, which the message after the block uses.
    missingId: {
      id = uz.loyalty.korzinka.R.id.cardsRecycler;
      RecyclerView cardsRecycler = (RecyclerView) rootView.findViewById(id);
      if (cardsRecycler == null) {
        break missingId;
      }

      return new DialogCardHistoryBinding((FrameLayout) rootView, cardsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
