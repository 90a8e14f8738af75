/*
 * Holds typed references into the activity_main layout: a FrameLayout root with a
 * BottomNavigationView, a content frame, a MyLinearLayout with two images and two texts, and two
 * included sub-layouts. bind looks up nine children in declaration order and leaves the labeled
 * block on the first null. The two included layouts are found as plain views and converted into
 * their own binding objects, so callers reach their inner views through llNetworkUnk and
 * llUpdateApp. The constructor runs only after every lookup succeeds, so no field is null.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import uz.anglesey_food.korzinka.R;
import uz.anglesey_food.korzinka.widget.MyLinearLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivInfoIcon;

  @NonNull
  public final MyLinearLayout llInfoMessageContent;

  /**
   * Binding of the included layout rather than a raw view; its children are reached through this
   * object.
   */
  @NonNull
  public final NetworkUnkBinding llNetworkUnk;

  @NonNull
  public final UpdateApplicationBinding llUpdateApp;

  @NonNull
  public final TextView tvInfoButton;

  @NonNull
  public final TextView tvMessage;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout flContent,
      @NonNull ImageView ivCancel, @NonNull ImageView ivInfoIcon,
      @NonNull MyLinearLayout llInfoMessageContent, @NonNull NetworkUnkBinding llNetworkUnk,
      @NonNull UpdateApplicationBinding llUpdateApp, @NonNull TextView tvInfoButton,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.flContent = flContent;
    this.ivCancel = ivCancel;
    this.ivInfoIcon = ivInfoIcon;
    this.llInfoMessageContent = llInfoMessageContent;
    this.llNetworkUnk = llNetworkUnk;
    this.llUpdateApp = llUpdateApp;
    this.tvInfoButton = tvInfoButton;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated FrameLayout. With true, LayoutInflater would
    // return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag with a null parent fails at addView, so callers wanting attachment must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_info_icon;
      ImageView ivInfoIcon = rootView.findViewById(id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.ll_info_message_content;
      // findViewById is generic in its return type, so the custom MyLinearLayout is assigned
      // without an explicit cast.
      MyLinearLayout llInfoMessageContent = rootView.findViewById(id);
      if (llInfoMessageContent == null) {
        break missingId;
      }

      id = R.id.ll_network_unk;
      // The include's root is looked up by the id given on the include and stays typed as View
      // until it is wrapped below.
      View llNetworkUnk = rootView.findViewById(id);
      if (llNetworkUnk == null) {
        break missingId;
      }
      // Wrapped right after its null check, before the next lookup; any exception thrown inside
      // the nested bind propagates out of this method unchanged.
      NetworkUnkBinding binding_llNetworkUnk = NetworkUnkBinding.bind(llNetworkUnk);

      id = R.id.ll_update_app;
      View llUpdateApp = rootView.findViewById(id);
      if (llUpdateApp == null) {
        break missingId;
      }
      UpdateApplicationBinding binding_llUpdateApp = UpdateApplicationBinding.bind(llUpdateApp);

      id = R.id.tv_info_button;
      TextView tvInfoButton = rootView.findViewById(id);
      if (tvInfoButton == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Arguments follow the field order. Swapping two views of the same type here would still
      // compile but would bind them wrongly.
      return new ActivityMainBinding((FrameLayout) rootView, bottomNavigation, flContent, ivCancel,
          ivInfoIcon, llInfoMessageContent, binding_llNetworkUnk, binding_llUpdateApp,
          tvInfoButton, tvMessage);
    }
    // id still holds the id assigned just before the failed check, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
