/*
 * Gives typed access to the request_item layout: a LinearLayout root, a nested LinearLayout and
 * four TextViews. Both inflate overloads build the view tree and delegate to bind. bind checks the
 * five children in field order and throws a NullPointerException naming the first id it cannot
 * find, so any binding it returns has every field set.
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

public final class RequestItemBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot; every public field below is a descendant of
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llConnectOrder;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private RequestItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llConnectOrder, @NonNull TextView tvPhoneNum,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.llConnectOrder = llConnectOrder;
    this.tvPhoneNum = tvPhoneNum;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the root, not the parent, comes back; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.request_item, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides the error: if both tv_status and tv_type are missing, the message
   * names tv_status because it is looked up first.
   */
  @NonNull
  public static RequestItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_connect_order;
      LinearLayout llConnectOrder = (LinearLayout) rootView.findViewById(id);
      if (llConnectOrder == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = (TextView) rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // tv_title comes from the uz.loyalty.korzinka R class, so the layout's title view must carry
      // that id.
      id = uz.loyalty.korzinka.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // All five children are non-null here. Casting rootView to LinearLayout is the last check
      // and throws ClassCastException for any other root type.
      return new RequestItemBinding((LinearLayout) rootView, llConnectOrder, tvPhoneNum, tvStatus,
          tvTitle, tvType);
    }
    // id still holds the value set just before the failing lookup, which gives the resource name
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
