/*
 * Wraps the card header layout: two LinearLayout containers, a ProgressBar, and a total amount
 * shown as two TextViews, one for the whole part and one for the Cent part. inflate loads the
 * layout and passes its root to bind. bind finds the five children in a fixed order, stopping at
 * the first missing one with a NullPointerException that names its id. The same inflated tree
 * backs every field and getRoot, so visibility or text changes through the fields show up under
 * the returned root.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class DashboardCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view under cv_card_history must be a LinearLayout or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout cvCardHistory;

  @NonNull
  public final LinearLayout cvCardQrcode;

  @NonNull
  public final ProgressBar pbCardHistory;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalAmountCent;

  private DashboardCardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvCardHistory, @NonNull LinearLayout cvCardQrcode,
      @NonNull ProgressBar pbCardHistory, @NonNull TextView tvTotalAmount,
      @NonNull TextView tvTotalAmountCent) {
    this.rootView = rootView;
    this.cvCardHistory = cvCardHistory;
    this.cvCardQrcode = cvCardQrcode;
    this.pbCardHistory = pbCardHistory;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalAmountCent = tvTotalAmountCent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root LayoutParams from parent but
    // leaves attaching to the check below, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dashboard_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id holding exactly the view that was not
    // found.
    missingId: {
      id = uz.loyalty.korzinka.R.id.cv_card_history;
      LinearLayout cvCardHistory = rootView.findViewById(id);
      if (cvCardHistory == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.cv_card_qrcode;
      LinearLayout cvCardQrcode = rootView.findViewById(id);
      if (cvCardQrcode == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.pb_card_history;
      ProgressBar pbCardHistory = rootView.findViewById(id);
      if (pbCardHistory == null) {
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

      // The cast requires the layout root to be a LinearLayout; every child field has already been
      // checked for null by this point.
      return new DashboardCardHeaderBinding((LinearLayout) rootView, cvCardHistory, cvCardQrcode,
          pbCardHistory, tvTotalAmount, tvTotalAmountCent);
    }
    // The exception is thrown only after the block exits through a break; a successful bind
    // returns from inside the block and never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
