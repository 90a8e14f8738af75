/*
 * Wraps the add-card header layout, whose only looked-up child is the tvDashboardInfo TextView.
 * inflate loads the layout and passes its root to bind. bind either returns an instance holding
 * that root and the TextView, or throws naming the missing id.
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

public final class DashboardAddCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDashboardInfo;

  private DashboardAddCardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDashboardInfo) {
    this.rootView = rootView;
    this.tvDashboardInfo = tvDashboardInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardAddCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardAddCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams here; attaching happens below, so bind gets the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.dashboard_add_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAddCardHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean tv_dashboard_info is missing, so the message always
    // names that id.
    missingId: {
      id = uz.loyalty.korzinka.R.id.tv_dashboard_info;
      TextView tvDashboardInfo = rootView.findViewById(id);
      if (tvDashboardInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new DashboardAddCardHeaderBinding((LinearLayout) rootView, tvDashboardInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
