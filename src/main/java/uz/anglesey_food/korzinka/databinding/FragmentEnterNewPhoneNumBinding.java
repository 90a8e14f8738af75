/*
 * Holds typed references to the views of the fragment_enter_new_phone_num layout, exposed as
 * public final fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * finds each of the six required children by id, in a fixed order, and either constructs the
 * holder or throws naming the first missing id. getRoot returns the LinearLayout root, which bind
 * obtains by casting the view it was given.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import uz.anglesey_food.korzinka.R;

public final class FragmentEnterNewPhoneNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final AppCompatEditText phoneNumET;

  @NonNull
  public final TextInputLayout phoneNumTIL;

  @NonNull
  public final TextView tvSupportPhone;

  @NonNull
  public final TextView tvType;

  private FragmentEnterNewPhoneNumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueBtn, @NonNull ImageView ivBackstack,
      @NonNull AppCompatEditText phoneNumET, @NonNull TextInputLayout phoneNumTIL,
      @NonNull TextView tvSupportPhone, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.ivBackstack = ivBackstack;
    this.phoneNumET = phoneNumET;
    this.phoneNumTIL = phoneNumTIL;
    this.tvSupportPhone = tvSupportPhone;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterNewPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-specific layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterNewPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent is used only for layout params, and addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enter_new_phone_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterNewPhoneNumBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block jumps to the exception code with id still set to the
    // lookup that returned null.
    missingId: {
      id = uz.loyalty.korzinka.R.id.continueBtn;
      TextView continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.phoneNumET;
      AppCompatEditText phoneNumET = rootView.findViewById(id);
      if (phoneNumET == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.phoneNumTIL;
      TextInputLayout phoneNumTIL = rootView.findViewById(id);
      if (phoneNumTIL == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_support_phone;
      TextView tvSupportPhone = rootView.findViewById(id);
      if (tvSupportPhone == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. It runs only after
      // all six lookups have succeeded.
      return new FragmentEnterNewPhoneNumBinding((LinearLayout) rootView, continueBtn, ivBackstack,
          phoneNumET, phoneNumTIL, tvSupportPhone, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
