/*
 * Gives typed access to the fragment_recovery_card_select layout: a back icon, a list, two
 * continue labels and a title message. inflate builds the tree and passes it to bind, which looks
 * up five ids in order and throws a NullPointerException naming the first one absent. If all five
 * are present, it calls the private constructor with the root cast to LinearLayout.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class FragmentRecoveryCardSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackstack;

  /**
   * Exposed as a RecyclerView so callers can set its adapter and layout manager directly; the
   * binding sets neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContinue;

  /**
   * A separate view from tvContinue, found under its own id; the binding does nothing to switch
   * between the two.
   */
  @NonNull
  public final TextView tvContinueDisable;

  @NonNull
  public final TextView tvTitleMessage;

  private FragmentRecoveryCardSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackstack, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContinue, @NonNull TextView tvContinueDisable,
      @NonNull TextView tvTitleMessage) {
    this.rootView = rootView;
    this.ivBackstack = ivBackstack;
    this.recyclerView = recyclerView;
    this.tvContinue = tvContinue;
    this.tvContinueDisable = tvContinueDisable;
    this.tvTitleMessage = tvTitleMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryCardSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryCardSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_recovery_card_select, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoveryCardSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_continue_disable;
      TextView tvContinueDisable = rootView.findViewById(id);
      if (tvContinueDisable == null) {
        break missingId;
      }

      id = R.id.tv_title_message;
      TextView tvTitleMessage = rootView.findViewById(id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or a ClassCastException is thrown
      // even though all five children were found.
      return new FragmentRecoveryCardSelectBinding((LinearLayout) rootView, ivBackstack,
          recyclerView, tvContinue, tvContinueDisable, tvTitleMessage);
    }
    // Example: if recycler_view is missing, the iv_backstack lookup passes, the next check breaks
    // out with id still set to recycler_view, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
