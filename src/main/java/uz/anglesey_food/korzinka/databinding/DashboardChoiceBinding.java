/*
 * Wraps the dashboard_choice layout so callers get its root CoordinatorLayout and six typed child
 * views as fields instead of repeated lookups. Either inflate overload inflates the layout and
 * passes the root to bind. bind finds every child by id, casts it and constructs the binding. bind
 * can also be called directly on a view inflated elsewhere. Lookups happen only in bind, so the
 * fields stay fixed to the views found when the binding was created.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class DashboardChoiceBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to CoordinatorLayout, so a root of any other
   * type fails with ClassCastException before construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView cvAddExistsCard;

  @NonNull
  public final CardView cvCreateNew;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivNotification;

  @NonNull
  public final FrameLayout llSettingBar;

  @NonNull
  public final TextView tvDashboardInfo;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private DashboardChoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView cvAddExistsCard, @NonNull CardView cvCreateNew, @NonNull ImageView ivInfo,
      @NonNull ImageView ivNotification, @NonNull FrameLayout llSettingBar,
      @NonNull TextView tvDashboardInfo) {
    this.rootView = rootView;
    this.cvAddExistsCard = cvAddExistsCard;
    this.cvCreateNew = cvCreateNew;
    this.ivInfo = ivInfo;
    this.ivNotification = ivNotification;
    this.llSettingBar = llSettingBar;
    this.tvDashboardInfo = tvDashboardInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is returned detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and any
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.dashboard_choice, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardChoiceBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and leaves id set to the view that was
    // not found. For example, if cv_add_exists_card is present but cv_create_new is absent, id
    // holds the cv_create_new id and the later lookups never run, so other missing views go
    // unreported.
    missingId: {
      id = R.id.cv_add_exists_card;
      CardView cvAddExistsCard = (CardView) rootView.findViewById(id);
      if (cvAddExistsCard == null) {
        break missingId;
      }

      id = R.id.cv_create_new;
      CardView cvCreateNew = (CardView) rootView.findViewById(id);
      if (cvCreateNew == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_info;
      ImageView ivInfo = (ImageView) rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView ivNotification = (ImageView) rootView.findViewById(id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.ll_setting_bar;
      FrameLayout llSettingBar = (FrameLayout) rootView.findViewById(id);
      if (llSettingBar == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_dashboard_info;
      TextView tvDashboardInfo = (TextView) rootView.findViewById(id);
      if (tvDashboardInfo == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new DashboardChoiceBinding((CoordinatorLayout) rootView, cvAddExistsCard, cvCreateNew,
          ivInfo, ivNotification, llSettingBar, tvDashboardInfo);
    }
    // getResourceName turns the failing id into its package:type/name form for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
