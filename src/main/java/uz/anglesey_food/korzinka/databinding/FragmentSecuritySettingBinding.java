/*
 * Gives typed access to the fragment_security_setting layout: a switch, two images, three row
 * containers and a text label. inflate builds the tree and passes it to bind, which looks up seven
 * ids in a fixed order. If one is absent, bind throws a NullPointerException naming it; otherwise
 * it passes the views and the root, cast to LinearLayout, to the private constructor.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class FragmentSecuritySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the framework android.widget.Switch, not a compat switch, so its checked state is read
   * and set through that class's API.
   */
  @NonNull
  public final Switch cbTouchEnable;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final ImageView ivSelect;

  /**
   * The change-password, remove-password and touch-id rows are held as LinearLayout containers,
   * not as the text or icons inside them.
   */
  @NonNull
  public final LinearLayout llChangePassword;

  @NonNull
  public final LinearLayout llRemovePassword;

  @NonNull
  public final LinearLayout llTouchId;

  @NonNull
  public final TextView tvLocalPassword;

  /**
   * Private, so the only way to get an instance is through bind, after each of the seven lookups
   * has returned a non-null view.
   */
  private FragmentSecuritySettingBinding(@NonNull LinearLayout rootView,
      @NonNull Switch cbTouchEnable, @NonNull ImageView ivBackstack, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llChangePassword, @NonNull LinearLayout llRemovePassword,
      @NonNull LinearLayout llTouchId, @NonNull TextView tvLocalPassword) {
    this.rootView = rootView;
    this.cbTouchEnable = cbTouchEnable;
    this.ivBackstack = ivBackstack;
    this.ivSelect = ivSelect;
    this.llChangePassword = llChangePassword;
    this.llRemovePassword = llRemovePassword;
    this.llTouchId = llTouchId;
    this.tvLocalPassword = tvLocalPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the returned view even when the caller wants
    // it attached; the attach happens by hand below.
    View root = inflater.inflate(R.layout.fragment_security_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Lookups run from cb_touch_enable to tv_local_password, so when more than one view is
    // missing, the error names the earliest in that order.
    missingId: {
      id = R.id.cb_touch_enable;
      Switch cbTouchEnable = rootView.findViewById(id);
      if (cbTouchEnable == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_change_password;
      LinearLayout llChangePassword = rootView.findViewById(id);
      if (llChangePassword == null) {
        break missingId;
      }

      id = R.id.ll_remove_password;
      LinearLayout llRemovePassword = rootView.findViewById(id);
      if (llRemovePassword == null) {
        break missingId;
      }

      id = R.id.ll_touch_id;
      LinearLayout llTouchId = rootView.findViewById(id);
      if (llTouchId == null) {
        break missingId;
      }

      id = R.id.tv_local_password;
      TextView tvLocalPassword = rootView.findViewById(id);
      if (tvLocalPassword == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens only after all lookups pass, so a missing child
      // is reported before a wrong root type is.
      return new FragmentSecuritySettingBinding((LinearLayout) rootView, cbTouchEnable, ivBackstack,
          ivSelect, llChangePassword, llRemovePassword, llTouchId, tvLocalPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
