/*
 * Wraps the dashboard_create_card_header layout, which has no bound child views, so the binding
 * holds only its root LinearLayout.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class DashboardCreateCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DashboardCreateCardHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardCreateCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardCreateCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, is the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dashboard_create_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardCreateCardHeaderBinding bind(@NonNull View rootView) {
    // An explicit null check, since there are no child lookups that would fail first; the
    // exception message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new DashboardCreateCardHeaderBinding((LinearLayout) rootView);
  }
}
