/*
 * Binds the card_history layout: a LinearLayout with an ImageView, a ProgressBar and eight amount
 * TextViews, each paired with a TextView whose id ends in _cent. bind checks all eighteen children
 * one after another and leaves the labeled block at the first null, so id names exactly that view.
 * Only then does it call the private constructor, so a binding never holds a null field. Both
 * inflate overloads feed bind, so a layout edit that drops or renames any of these ids shows up as
 * a NullPointerException the first time the layout is inflated.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class CardHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final ProgressBar pbCardHistory;

  /**
   * Each amount and its Cent counterpart are separate views, so updating one leaves the other's
   * text as it was.
   */
  @NonNull
  public final TextView tvAccruedMonthAmount;

  @NonNull
  public final TextView tvAccruedMonthAmountCent;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvBalanceAmountCent;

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
  public final TextView tvShotAmount;

  @NonNull
  public final TextView tvShotAmountCent;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountCent;

  /**
   * Nineteen parameters: the root, then the children in declaration order. All are assigned
   * without further checks because bind has already verified them.
   */
  private CardHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackstack,
      @NonNull ProgressBar pbCardHistory, @NonNull TextView tvAccruedMonthAmount,
      @NonNull TextView tvAccruedMonthAmountCent, @NonNull TextView tvBalanceAmount,
      @NonNull TextView tvBalanceAmountCent, @NonNull TextView tvForQuarterAmount,
      @NonNull TextView tvForQuarterAmountCent, @NonNull TextView tvMonthlyAmount,
      @NonNull TextView tvMonthlyAmountCent, @NonNull TextView tvPerMonthAmount,
      @NonNull TextView tvPerMonthAmountCent, @NonNull TextView tvQuarterlyAmount,
      @NonNull TextView tvQuarterlyAmountCent, @NonNull TextView tvShotAmount,
      @NonNull TextView tvShotAmountCent, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountCent) {
    this.rootView = rootView;
    this.ivBackstack = ivBackstack;
    this.pbCardHistory = pbCardHistory;
    this.tvAccruedMonthAmount = tvAccruedMonthAmount;
    this.tvAccruedMonthAmountCent = tvAccruedMonthAmountCent;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBalanceAmountCent = tvBalanceAmountCent;
    this.tvForQuarterAmount = tvForQuarterAmount;
    this.tvForQuarterAmountCent = tvForQuarterAmountCent;
    this.tvMonthlyAmount = tvMonthlyAmount;
    this.tvMonthlyAmountCent = tvMonthlyAmountCent;
    this.tvPerMonthAmount = tvPerMonthAmount;
    this.tvPerMonthAmountCent = tvPerMonthAmountCent;
    this.tvQuarterlyAmount = tvQuarterlyAmount;
    this.tvQuarterlyAmountCent = tvQuarterlyAmountCent;
    this.tvShotAmount = tvShotAmount;
    this.tvShotAmountCent = tvShotAmountCent;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountCent = tvTotalAmountCent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the layout is inflated unattached and its root
    // layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated LinearLayout; bind needs that view, not the parent,
    // to search and cast.
    View root = inflater.inflate(R.layout.card_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The image and the progress bar are checked before any amount text, so a missing one of
      // them is reported first.
      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.pb_card_history;
      ProgressBar pbCardHistory = rootView.findViewById(id);
      if (pbCardHistory == null) {
        break missingId;
      }

      // From here the ids alternate between an amount and its cent. For example, with
      // tv_balance_amount present and tv_balance_amount_cent absent, the break leaves id at the
      // cent id.
      id = R.id.tv_accrued_month_amount;
      TextView tvAccruedMonthAmount = rootView.findViewById(id);
      if (tvAccruedMonthAmount == null) {
        break missingId;
      }

      id = R.id.tv_accrued_month_amount_cent;
      TextView tvAccruedMonthAmountCent = rootView.findViewById(id);
      if (tvAccruedMonthAmountCent == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount;
      TextView tvBalanceAmount = rootView.findViewById(id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tv_balance_amount_cent;
      TextView tvBalanceAmountCent = rootView.findViewById(id);
      if (tvBalanceAmountCent == null) {
        break missingId;
      }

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

      id = R.id.tv_shot_amount;
      TextView tvShotAmount = rootView.findViewById(id);
      if (tvShotAmount == null) {
        break missingId;
      }

      id = R.id.tv_shot_amount_cent;
      TextView tvShotAmountCent = rootView.findViewById(id);
      if (tvShotAmountCent == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount_cent;
      TextView tvTotalAmountCent = rootView.findViewById(id);
      if (tvTotalAmountCent == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's. Sixteen arguments share the TextView type, so a
      // transposed pair would compile and silently swap two amounts on screen.
      return new CardHistoryBinding((LinearLayout) rootView, ivBackstack, pbCardHistory,
          tvAccruedMonthAmount, tvAccruedMonthAmountCent, tvBalanceAmount, tvBalanceAmountCent,
          tvForQuarterAmount, tvForQuarterAmountCent, tvMonthlyAmount, tvMonthlyAmountCent,
          tvPerMonthAmount, tvPerMonthAmountCent, tvQuarterlyAmount, tvQuarterlyAmountCent,
          tvShotAmount, tvShotAmountCent, tvTotalAmount, tvTotalAmountCent);
    }
    // Reached only by a break; id still holds the last id assigned, which is the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
