/*
 * Gives typed access to the views of the fragment_password layout, so callers skip their own
 * findViewById lookups and casts. The first inflate overload calls the second, which builds the
 * view tree and passes its root to bind; callers holding an inflated root can call bind directly.
 * bind looks up twenty-two child ids in a fixed order and throws a NullPointerException naming the
 * first one absent. Otherwise it hands all of them to the private constructor, whose final fields
 * then refer to that one view tree.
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

/**
 * Meets the ViewBinding contract by returning the layout's top LinearLayout from getRoot, and
 * keeps references to all bound views for as long as the instance is kept.
 */
public final class FragmentPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invalidPin;

  /**
   * The ten digit keys llBtn0 to llBtn9 are all held as LinearLayout, and each index matches the
   * number in its layout id, so llBtn7 comes from ll_btn_7.
   */
  @NonNull
  public final LinearLayout llBtn0;

  @NonNull
  public final LinearLayout llBtn1;

  @NonNull
  public final LinearLayout llBtn2;

  @NonNull
  public final LinearLayout llBtn3;

  @NonNull
  public final LinearLayout llBtn4;

  @NonNull
  public final LinearLayout llBtn5;

  @NonNull
  public final LinearLayout llBtn6;

  @NonNull
  public final LinearLayout llBtn7;

  @NonNull
  public final LinearLayout llBtn8;

  @NonNull
  public final LinearLayout llBtn9;

  /**
   * Held as ImageView rather than LinearLayout like the digit keys, so it cannot share their type
   * in one collection without a cast.
   */
  @NonNull
  public final ImageView llBtnRemove;

  @NonNull
  public final LinearLayout llPassCode;

  @NonNull
  public final LinearLayout rlKeyboard;

  @NonNull
  public final ImageView tvImageTouchId;

  @NonNull
  public final TextView tvPasswordTitle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The four code slots are typed only as View, so anything beyond View methods needs a cast by
   * the caller; they come from v_code_1 to v_code_4 in that order.
   */
  @NonNull
  public final View vCode1;

  @NonNull
  public final View vCode2;

  @NonNull
  public final View vCode3;

  @NonNull
  public final View vCode4;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; values are stored as given, with no further checks.
   */
  private FragmentPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView invalidPin,
      @NonNull LinearLayout llBtn0, @NonNull LinearLayout llBtn1, @NonNull LinearLayout llBtn2,
      @NonNull LinearLayout llBtn3, @NonNull LinearLayout llBtn4, @NonNull LinearLayout llBtn5,
      @NonNull LinearLayout llBtn6, @NonNull LinearLayout llBtn7, @NonNull LinearLayout llBtn8,
      @NonNull LinearLayout llBtn9, @NonNull ImageView llBtnRemove,
      @NonNull LinearLayout llPassCode, @NonNull LinearLayout rlKeyboard,
      @NonNull ImageView tvImageTouchId, @NonNull TextView tvPasswordTitle,
      @NonNull TextView tvSkip, @NonNull TextView tvTitle, @NonNull View vCode1, @NonNull View vCode2,
      @NonNull View vCode3, @NonNull View vCode4) {
    this.rootView = rootView;
    this.invalidPin = invalidPin;
    this.llBtn0 = llBtn0;
    this.llBtn1 = llBtn1;
    this.llBtn2 = llBtn2;
    this.llBtn3 = llBtn3;
    this.llBtn4 = llBtn4;
    this.llBtn5 = llBtn5;
    this.llBtn6 = llBtn6;
    this.llBtn7 = llBtn7;
    this.llBtn8 = llBtn8;
    this.llBtn9 = llBtn9;
    this.llBtnRemove = llBtnRemove;
    this.llPassCode = llPassCode;
    this.rlKeyboard = rlKeyboard;
    this.tvImageTouchId = tvImageTouchId;
    this.tvPasswordTitle = tvPasswordTitle;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.vCode1 = vCode1;
    this.vCode2 = vCode2;
    this.vCode3 = vCode3;
    this.vCode4 = vCode4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater returns the inflated root
    // rather than parent, and bind receives the right view; parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.fragment_password, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the whole tree, so each bound view may sit at any depth under rootView,
   * as long as rootView is itself a LinearLayout.
   */
  @NonNull
  public static FragmentPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Locals declared inside the block go out of scope at its end, so only id carries over to the
    // error path below.
    missingId: {
      id = R.id.invalid_pin;
      TextView invalidPin = rootView.findViewById(id);
      if (invalidPin == null) {
        break missingId;
      }

      id = R.id.ll_btn_0;
      LinearLayout llBtn0 = rootView.findViewById(id);
      if (llBtn0 == null) {
        break missingId;
      }

      id = R.id.ll_btn_1;
      LinearLayout llBtn1 = rootView.findViewById(id);
      if (llBtn1 == null) {
        break missingId;
      }

      id = R.id.ll_btn_2;
      LinearLayout llBtn2 = rootView.findViewById(id);
      if (llBtn2 == null) {
        break missingId;
      }

      id = R.id.ll_btn_3;
      LinearLayout llBtn3 = rootView.findViewById(id);
      if (llBtn3 == null) {
        break missingId;
      }

      id = R.id.ll_btn_4;
      LinearLayout llBtn4 = rootView.findViewById(id);
      if (llBtn4 == null) {
        break missingId;
      }

      id = R.id.ll_btn_5;
      LinearLayout llBtn5 = rootView.findViewById(id);
      if (llBtn5 == null) {
        break missingId;
      }

      id = R.id.ll_btn_6;
      LinearLayout llBtn6 = rootView.findViewById(id);
      if (llBtn6 == null) {
        break missingId;
      }

      id = R.id.ll_btn_7;
      LinearLayout llBtn7 = rootView.findViewById(id);
      if (llBtn7 == null) {
        break missingId;
      }

      id = R.id.ll_btn_8;
      LinearLayout llBtn8 = rootView.findViewById(id);
      if (llBtn8 == null) {
        break missingId;
      }

      id = R.id.ll_btn_9;
      LinearLayout llBtn9 = rootView.findViewById(id);
      if (llBtn9 == null) {
        break missingId;
      }

      id = R.id.ll_btn_remove;
      ImageView llBtnRemove = rootView.findViewById(id);
      if (llBtnRemove == null) {
        break missingId;
      }

      id = R.id.ll_pass_code;
      LinearLayout llPassCode = rootView.findViewById(id);
      if (llPassCode == null) {
        break missingId;
      }

      id = R.id.rl_keyboard;
      LinearLayout rlKeyboard = rootView.findViewById(id);
      if (rlKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_image_touch_id;
      ImageView tvImageTouchId = rootView.findViewById(id);
      if (tvImageTouchId == null) {
        break missingId;
      }

      id = R.id.tv_password_title;
      TextView tvPasswordTitle = rootView.findViewById(id);
      if (tvPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_code_1;
      View vCode1 = rootView.findViewById(id);
      if (vCode1 == null) {
        break missingId;
      }

      id = R.id.v_code_2;
      View vCode2 = rootView.findViewById(id);
      if (vCode2 == null) {
        break missingId;
      }

      id = R.id.v_code_3;
      View vCode3 = rootView.findViewById(id);
      if (vCode3 == null) {
        break missingId;
      }

      id = R.id.v_code_4;
      View vCode4 = rootView.findViewById(id);
      if (vCode4 == null) {
        break missingId;
      }

      return new FragmentPasswordBinding((LinearLayout) rootView, invalidPin, llBtn0, llBtn1, llBtn2,
          llBtn3, llBtn4, llBtn5, llBtn6, llBtn7, llBtn8, llBtn9, llBtnRemove, llPassCode,
          rlKeyboard, tvImageTouchId, tvPasswordTitle, tvSkip, tvTitle, vCode1, vCode2, vCode3,
          vCode4);
    }
    // Reached only after a break. For example, if both ll_btn_3 and tv_skip are absent, ll_btn_3
    // is checked first, so it alone is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
