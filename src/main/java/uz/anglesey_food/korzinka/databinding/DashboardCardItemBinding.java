/*
 * Wraps one card item layout: two CardViews, a settings ImageView, an add-or-create LinearLayout,
 * and card number and title TextViews. inflate loads the layout and passes its root to bind. bind
 * resolves all six children before creating the instance, so a binding never exists with a missing
 * view. Because inflate can attach to a parent and returns the binding, callers can both place the
 * row and keep typed handles to its views from one call.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class DashboardCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both CardView fields refer to views in the same inflated tree; the binding itself does not
   * decide which one is shown.
   */
  @NonNull
  public final CardView cvCardCreate;

  @NonNull
  public final CardView cvCardInfo;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llAddOrCreateCard;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvTitle;

  private DashboardCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvCardCreate, @NonNull CardView cvCardInfo, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llAddOrCreateCard, @NonNull TextView tvCardNumber,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvCardCreate = cvCardCreate;
    this.cvCardInfo = cvCardInfo;
    this.ivSetting = ivSetting;
    this.llAddOrCreateCard = llAddOrCreateCard;
    this.tvCardNumber = tvCardNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives this layout's root; the parent, when given,
    // contributes only LayoutParams and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first null breaks out. Example: if iv_setting is
    // absent, cv_card_create and cv_card_info are found, the break leaves id as iv_setting, and
    // the three remaining lookups are skipped.
    missingId: {
      id = R.id.cv_card_create;
      // The result is cast to CardView on assignment, so a different view class under this id
      // throws ClassCastException instead of reaching the missing-view path.
      CardView cvCardCreate = rootView.findViewById(id);
      if (cvCardCreate == null) {
        break missingId;
      }

      id = R.id.cv_card_info;
      CardView cvCardInfo = rootView.findViewById(id);
      if (cvCardInfo == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_add_or_create_card;
      LinearLayout llAddOrCreateCard = rootView.findViewById(id);
      if (llAddOrCreateCard == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_card_number;
      TextView tvCardNumber = rootView.findViewById(id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which is the type getRoot returns; a root of another
      // type throws ClassCastException.
      return new DashboardCardItemBinding((LinearLayout) rootView, cvCardCreate, cvCardInfo,
          ivSetting, llAddOrCreateCard, tvCardNumber, tvTitle);
    }
    // Converts the stored id into its resource name so the exception identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
