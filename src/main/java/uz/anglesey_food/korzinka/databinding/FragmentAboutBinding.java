/*
 * Wraps the fragment_about layout, exposing its LinearLayout root and eight child views: an
 * ImageView, three LinearLayouts and four TextViews. inflate creates the views and passes the root
 * to bind. bind finds each child by id in a fixed order, casts it and constructs the binding. The
 * first child not found ends the lookups with a NullPointerException naming its id, so bind never
 * returns a partly filled binding.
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
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class FragmentAboutBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout. A root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final LinearLayout llAngleseyFood;

  @NonNull
  public final LinearLayout llAppLang;

  @NonNull
  public final LinearLayout llSecuritySetting;

  @NonNull
  public final TextView tvBuildVersion;

  @NonNull
  public final TextView tvRateApp;

  @NonNull
  public final TextView tvShareApp;

  @NonNull
  public final TextView tvSupportPhone;

  /**
   * Private, so every field comes from bind's checked lookups.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackstack,
      @NonNull LinearLayout llAngleseyFood, @NonNull LinearLayout llAppLang,
      @NonNull LinearLayout llSecuritySetting, @NonNull TextView tvBuildVersion,
      @NonNull TextView tvRateApp, @NonNull TextView tvShareApp, @NonNull TextView tvSupportPhone) {
    this.rootView = rootView;
    this.ivBackstack = ivBackstack;
    this.llAngleseyFood = llAngleseyFood;
    this.llAppLang = llAppLang;
    this.llSecuritySetting = llSecuritySetting;
    this.tvBuildVersion = tvBuildVersion;
    this.tvRateApp = tvRateApp;
    this.tvShareApp = tvShareApp;
    this.tvSupportPhone = tvSupportPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The parent, when given, is used only for layout params, and the
    // explicit addView does the attaching.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A break skips the return and leaves id at the failing lookup. For example, if only
    // tv_rate_app is absent, the first five lookups pass, the sixth breaks, and the message names
    // tv_rate_app.
    missingId: {
      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = (ImageView) rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = R.id.ll_anglesey_food;
      LinearLayout llAngleseyFood = (LinearLayout) rootView.findViewById(id);
      if (llAngleseyFood == null) {
        break missingId;
      }

      id = R.id.ll_app_lang;
      LinearLayout llAppLang = (LinearLayout) rootView.findViewById(id);
      if (llAppLang == null) {
        break missingId;
      }

      id = R.id.ll_security_setting;
      LinearLayout llSecuritySetting = (LinearLayout) rootView.findViewById(id);
      if (llSecuritySetting == null) {
        break missingId;
      }

      id = R.id.tv_build_version;
      TextView tvBuildVersion = (TextView) rootView.findViewById(id);
      if (tvBuildVersion == null) {
        break missingId;
      }

      id = R.id.tv_rate_app;
      TextView tvRateApp = (TextView) rootView.findViewById(id);
      if (tvRateApp == null) {
        break missingId;
      }

      id = R.id.tv_share_app;
      TextView tvShareApp = (TextView) rootView.findViewById(id);
      if (tvShareApp == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_support_phone;
      TextView tvSupportPhone = (TextView) rootView.findViewById(id);
      if (tvSupportPhone == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views.
      return new FragmentAboutBinding((LinearLayout) rootView, ivBackstack, llAngleseyFood,
          llAppLang, llSecuritySetting, tvBuildVersion, tvRateApp, tvShareApp, tvSupportPhone);
    }
    // getResourceName gives the package:type/name string. It throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
