/*
 * Gives typed access to the intro_touch_id layout: a SwitchCompat toggle and a continue label
 * under a LinearLayout root. inflate builds the tree and passes it to bind, which looks up
 * touch_enable and then tv_continue. bind throws a NullPointerException naming the first one
 * absent, otherwise wrapping both with the root.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class IntroTouchIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the AndroidX SwitchCompat, unlike the framework Switch used by the security settings
   * binding.
   */
  @NonNull
  public final SwitchCompat touchEnable;

  @NonNull
  public final TextView tvContinue;

  private IntroTouchIdBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat touchEnable, @NonNull TextView tvContinue) {
    this.rootView = rootView;
    this.touchEnable = touchEnable;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroTouchIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroTouchIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is returned and passed to bind; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.intro_touch_id, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroTouchIdBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // touch_enable is checked before tv_continue, so if both are missing, the error names
      // touch_enable.
      id = R.id.touch_enable;
      SwitchCompat touchEnable = rootView.findViewById(id);
      if (touchEnable == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new IntroTouchIdBinding((LinearLayout) rootView, touchEnable, tvContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
