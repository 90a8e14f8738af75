/*
 * Wraps the feedback_user layout, whose LinearLayout root holds four AppCompatEditText fields,
 * four TextInputLayout fields, two TextView fields and an ImageView, all exposed as final fields.
 * Callers either inflate the layout, which sends the new root to bind, or call bind on an existing
 * view. bind looks up the eleven children one by one in a fixed order and casts each to its
 * declared type. It stops at the first id not found and throws a NullPointerException naming it.
 * Every field is set once in the constructor, so a binding always refers to the views that existed
 * when it was created.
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

public final class FeedbackUserBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etEmailAddress;

  @NonNull
  public final AppCompatEditText etMobilePhone;

  @NonNull
  public final AppCompatEditText etSurname;

  @NonNull
  public final AppCompatEditText etUserName;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final TextView sendFeedback;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextInputLayout tilSurName;

  @NonNull
  public final TextInputLayout tilUserName;

  @NonNull
  public final TextView tvSupportPhone;

  /**
   * Private, so instances come only from bind after all eleven lookups succeed. The argument order
   * must match the call at the end of bind.
   */
  private FeedbackUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etEmailAddress, @NonNull AppCompatEditText etMobilePhone,
      @NonNull AppCompatEditText etSurname, @NonNull AppCompatEditText etUserName,
      @NonNull ImageView ivBackstack, @NonNull TextView sendFeedback,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextInputLayout tilSurName, @NonNull TextInputLayout tilUserName,
      @NonNull TextView tvSupportPhone) {
    this.rootView = rootView;
    this.etEmailAddress = etEmailAddress;
    this.etMobilePhone = etMobilePhone;
    this.etSurname = etSurname;
    this.etUserName = etUserName;
    this.ivBackstack = ivBackstack;
    this.sendFeedback = sendFeedback;
    this.tilEmail = tilEmail;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilSurName = tilSurName;
    this.tilUserName = tilUserName;
    this.tvSupportPhone = tvSupportPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params generated by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means a parent only supplies layout params, and the addView below does
    // the attaching. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.feedback_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackUserBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // The lookup order sets which id is reported. For example, if et_surname and til_email are
    // both absent, the break at et_surname comes first and til_email is never checked.
    missingId: {
      id = R.id.et_email_address;
      // The cast is checked only at runtime. A view with this id that is not an AppCompatEditText
      // throws ClassCastException instead of the missing-view error.
      AppCompatEditText etEmailAddress = (AppCompatEditText) rootView.findViewById(id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.et_mobile_phone;
      AppCompatEditText etMobilePhone = (AppCompatEditText) rootView.findViewById(id);
      if (etMobilePhone == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.et_surname;
      AppCompatEditText etSurname = (AppCompatEditText) rootView.findViewById(id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      AppCompatEditText etUserName = (AppCompatEditText) rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = (ImageView) rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = R.id.sendFeedback;
      TextView sendFeedback = (TextView) rootView.findViewById(id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = (TextInputLayout) rootView.findViewById(id);
      if (tilEmail == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = (TextInputLayout) rootView.findViewById(id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_sur_name;
      TextInputLayout tilSurName = (TextInputLayout) rootView.findViewById(id);
      if (tilSurName == null) {
        break missingId;
      }

      id = R.id.til_user_name;
      TextInputLayout tilUserName = (TextInputLayout) rootView.findViewById(id);
      if (tilUserName == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_support_phone;
      TextView tvSupportPhone = (TextView) rootView.findViewById(id);
      if (tvSupportPhone == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new FeedbackUserBinding((LinearLayout) rootView, etEmailAddress, etMobilePhone,
          etSurname, etUserName, ivBackstack, sendFeedback, tilEmail, tilPhoneNumber, tilSurName,
          tilUserName, tvSupportPhone);
    }
    // id still holds the failing lookup, because each earlier one passed. getResourceName renders
    // it as package:type/name, and throws Resources.NotFoundException for an id these resources
    // don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
