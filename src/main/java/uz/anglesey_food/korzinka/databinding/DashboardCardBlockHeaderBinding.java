/*
 * Wraps the card-block header layout, which exposes a support TextView and a total-amount
 * TextView. inflate loads the layout and passes its root to bind. bind checks tvCardBlockSupport
 * first, then tvTotalAmount, and throws naming whichever is missing first.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class DashboardCardBlockHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCardBlockSupport;

  @NonNull
  public final TextView tvTotalAmount;

  private DashboardCardBlockHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCardBlockSupport, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.tvCardBlockSupport = tvCardBlockSupport;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCardBlockHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams; attaching by hand afterwards keeps the returned root
    // as the layout's own view.
    View root = inflater.inflate(R.layout.dashboard_card_block_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCardBlockHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error: if both views are missing, the message names
    // tv_card_block_support, because the break comes before tv_total_amount is tried.
    missingId: {
      id = uz.loyalty.korzinka.R.id.tv_card_block_support;
      TextView tvCardBlockSupport = rootView.findViewById(id);
      if (tvCardBlockSupport == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DashboardCardBlockHeaderBinding((LinearLayout) rootView, tvCardBlockSupport,
          tvTotalAmount);
    }
    // getResourceName gives the full package:type/entry form of the failing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
