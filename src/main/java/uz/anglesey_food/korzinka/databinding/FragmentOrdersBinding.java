/*
 * Holds typed references to the three views bind requires in the fragment_orders layout, an
 * ImageView, a RecyclerView and a TextView, under a LinearLayout root. The inflate overloads
 * inflate the layout and call bind, which looks the views up in order and throws for the first
 * missing one.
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

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackstack;

  /**
   * bind sets no adapter or layout manager on this RecyclerView. It has only what the layout or
   * the caller supplies.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBackToMain;

  private FragmentOrdersBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackstack,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvBackToMain) {
    this.rootView = rootView;
    this.ivBackstack = ivBackstack;
    this.recyclerView = recyclerView;
    this.tvBackToMain = tvBackToMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root. attachToParent true then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    int id;
    // If ivBackstack is missing, id stays at iv_backstack and the later lookups never run.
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

      id = R.id.tv_back_to_main;
      TextView tvBackToMain = rootView.findViewById(id);
      if (tvBackToMain == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentOrdersBinding((LinearLayout) rootView, ivBackstack, recyclerView,
          tvBackToMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
