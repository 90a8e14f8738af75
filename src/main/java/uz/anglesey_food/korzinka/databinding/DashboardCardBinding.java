/*
 * Wraps the card dashboard layout: ten TextViews, arranged as five fields each paired with a
 * matching Cent field, plus the vpCard pager. inflate loads the layout and passes its root to
 * bind. bind looks the views up in a fixed order and either builds the instance or throws with the
 * first missing id's resource name. The fields are final and public, so callers write text into
 * the views directly; the binding holds no values of its own.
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
import uz.anglesey_food.korzinka.widget.HeightWrappingCustomPager;

public final class DashboardCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvForQuarterAmount;

  @NonNull
  public final TextView tvForQuarterAmountCent;

  @NonNull
  public final TextView tvMonthlyAmount;

  @NonNull
  public final TextView tvMonthlyAmountCent;

  @NonNull
  public final TextView tvPerMonthAmount;

  @NonNull
  public final TextView tvPerMonthAmountCent;

  @NonNull
  public final TextView tvQuarterlyAmount;

  @NonNull
  public final TextView tvQuarterlyAmountCent;

  @NonNull
  public final TextView tvShopPerMonthAmount;

  @NonNull
  public final TextView tvShopPerMonthAmountCent;

  @NonNull
  public final HeightWrappingCustomPager vpCard;

  /**
   * Only bind calls this, after all eleven lookups have succeeded, so no argument is null.
   */
  private DashboardCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvForQuarterAmount, @NonNull TextView tvForQuarterAmountCent,
      @NonNull TextView tvMonthlyAmount, @NonNull TextView tvMonthlyAmountCent,
      @NonNull TextView tvPerMonthAmount, @NonNull TextView tvPerMonthAmountCent,
      @NonNull TextView tvQuarterlyAmount, @NonNull TextView tvQuarterlyAmountCent,
      @NonNull TextView tvShopPerMonthAmount, @NonNull TextView tvShopPerMonthAmountCent,
      @NonNull HeightWrappingCustomPager vpCard) {
    this.rootView = rootView;
    this.tvForQuarterAmount = tvForQuarterAmount;
    this.tvForQuarterAmountCent = tvForQuarterAmountCent;
    this.tvMonthlyAmount = tvMonthlyAmount;
    this.tvMonthlyAmountCent = tvMonthlyAmountCent;
    this.tvPerMonthAmount = tvPerMonthAmount;
    this.tvPerMonthAmountCent = tvPerMonthAmountCent;
    this.tvQuarterlyAmount = tvQuarterlyAmount;
    this.tvQuarterlyAmountCent = tvQuarterlyAmountCent;
    this.tvShopPerMonthAmount = tvShopPerMonthAmount;
    this.tvShopPerMonthAmountCent = tvShopPerMonthAmountCent;
    this.vpCard = vpCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout's own LinearLayout; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dashboard_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the view that failed; the
    // lookups that follow are skipped.
    missingId: {
      id = R.id.tv_for_quarter_amount;
      TextView tvForQuarterAmount = rootView.findViewById(id);
      if (tvForQuarterAmount == null) {
        break missingId;
      }

      id = R.id.tv_for_quarter_amount_cent;
      TextView tvForQuarterAmountCent = rootView.findViewById(id);
      if (tvForQuarterAmountCent == null) {
        break missingId;
      }

      id = R.id.tv_monthly_amount;
      TextView tvMonthlyAmount = rootView.findViewById(id);
      if (tvMonthlyAmount == null) {
        break missingId;
      }

      id = R.id.tv_monthly_amount_cent;
      TextView tvMonthlyAmountCent = rootView.findViewById(id);
      if (tvMonthlyAmountCent == null) {
        break missingId;
      }

      id = R.id.tv_per_month_amount;
      TextView tvPerMonthAmount = rootView.findViewById(id);
      if (tvPerMonthAmount == null) {
        break missingId;
      }

      id = R.id.tv_per_month_amount_cent;
      TextView tvPerMonthAmountCent = rootView.findViewById(id);
      if (tvPerMonthAmountCent == null) {
        break missingId;
      }

      id = R.id.tv_quarterly_amount;
      TextView tvQuarterlyAmount = rootView.findViewById(id);
      if (tvQuarterlyAmount == null) {
        break missingId;
      }

      id = R.id.tv_quarterly_amount_cent;
      TextView tvQuarterlyAmountCent = rootView.findViewById(id);
      if (tvQuarterlyAmountCent == null) {
        break missingId;
      }

      id = R.id.tv_shop_per_month_amount;
      TextView tvShopPerMonthAmount = rootView.findViewById(id);
      if (tvShopPerMonthAmount == null) {
        break missingId;
      }

      id = R.id.tv_shop_per_month_amount_cent;
      TextView tvShopPerMonthAmountCent = rootView.findViewById(id);
      if (tvShopPerMonthAmountCent == null) {
        break missingId;
      }

      id = R.id.vp_card;
      // The result is cast to HeightWrappingCustomPager on assignment, so a view of another class
      // under vp_card throws ClassCastException instead of reaching the missing-view message.
      HeightWrappingCustomPager vpCard = rootView.findViewById(id);
      if (vpCard == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters one for one; the ten TextViews share
      // a type, so a swapped pair would still compile and would bind the wrong views.
      return new DashboardCardBinding((LinearLayout) rootView, tvForQuarterAmount,
          tvForQuarterAmountCent, tvMonthlyAmount, tvMonthlyAmountCent, tvPerMonthAmount,
          tvPerMonthAmountCent, tvQuarterlyAmount, tvQuarterlyAmountCent, tvShopPerMonthAmount,
          tvShopPerMonthAmountCent, vpCard);
    }
    // Example: if tv_quarterly_amount is absent, the six lookups before it succeed and the message
    // names tv_quarterly_amount, even if later ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
