/*
 * Holds typed references to the sixteen views that bind requires in the
 * fragment_enter_user_details_change_num layout. These include the custom DataMaskedEditText and
 * MyNestedScrollView widgets alongside AppCompatEditText and TextInputLayout fields. Callers get
 * an instance from either inflate overload, which inflates the layout and calls bind, or from bind
 * on a root they already have. bind checks each child in a fixed order and stops at the first id
 * that returns null, throwing with that id's resource name, so no field of a returned binding is
 * null. getRoot returns the root LinearLayout.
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
import uz.anglesey_food.korzinka.widget.DataMaskedEditText;
import uz.anglesey_food.korzinka.widget.MyNestedScrollView;

public final class FragmentEnterUserDetailsChangeNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText barcodeCardET;

  @NonNull
  public final TextView continueBtn;

  @NonNull
  public final AppCompatEditText etLastBuyAmount;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPatronymic;

  @NonNull
  public final AppCompatEditText etSurname;

  @NonNull
  public final ImageView ivBackstack;

  /**
   * Typed as DataMaskedEditText, so the view with this id in the layout must be that widget or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DataMaskedEditText maskedDateOfBirth;

  /**
   * The same rule holds for MyNestedScrollView: the lookup result is cast to this type on
   * assignment.
   */
  @NonNull
  public final MyNestedScrollView nestedScrollView;

  @NonNull
  public final TextInputLayout tilBarcodeCard;

  @NonNull
  public final TextInputLayout tilLastBuyAmount;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPatronymic;

  @NonNull
  public final TextInputLayout tilSurName;

  @NonNull
  public final TextView tvContinueTerm;

  @NonNull
  public final TextView tvSupportPhone;

  private FragmentEnterUserDetailsChangeNumBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText barcodeCardET, @NonNull TextView continueBtn,
      @NonNull AppCompatEditText etLastBuyAmount, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPatronymic, @NonNull AppCompatEditText etSurname,
      @NonNull ImageView ivBackstack, @NonNull DataMaskedEditText maskedDateOfBirth,
      @NonNull MyNestedScrollView nestedScrollView, @NonNull TextInputLayout tilBarcodeCard,
      @NonNull TextInputLayout tilLastBuyAmount, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPatronymic, @NonNull TextInputLayout tilSurName,
      @NonNull TextView tvContinueTerm, @NonNull TextView tvSupportPhone) {
    this.rootView = rootView;
    this.barcodeCardET = barcodeCardET;
    this.continueBtn = continueBtn;
    this.etLastBuyAmount = etLastBuyAmount;
    this.etName = etName;
    this.etPatronymic = etPatronymic;
    this.etSurname = etSurname;
    this.ivBackstack = ivBackstack;
    this.maskedDateOfBirth = maskedDateOfBirth;
    this.nestedScrollView = nestedScrollView;
    this.tilBarcodeCard = tilBarcodeCard;
    this.tilLastBuyAmount = tilLastBuyAmount;
    this.tilName = tilName;
    this.tilPatronymic = tilPatronymic;
    this.tilSurName = tilSurName;
    this.tvContinueTerm = tvContinueTerm;
    this.tvSupportPhone = tvSupportPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterUserDetailsChangeNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching. The returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterUserDetailsChangeNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so inflate returns the layout's own root,
    // which bind needs, rather than parent.
    View root = inflater.inflate(R.layout.fragment_enter_user_details_change_num, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterUserDetailsChangeNumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and each one writes its id first. The first null result breaks
    // out with that id, so when several views are missing only the earliest in this order is
    // reported. For example, a missing barcodeCardET is reported ahead of a missing continueBtn.
    missingId: {
      id = uz.loyalty.korzinka.R.id.barcodeCardET;
      AppCompatEditText barcodeCardET = rootView.findViewById(id);
      if (barcodeCardET == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.continueBtn;
      TextView continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.etLastBuyAmount;
      AppCompatEditText etLastBuyAmount = rootView.findViewById(id);
      if (etLastBuyAmount == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.et_name;
      AppCompatEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.et_patronymic;
      AppCompatEditText etPatronymic = rootView.findViewById(id);
      if (etPatronymic == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.et_surname;
      AppCompatEditText etSurname = rootView.findViewById(id);
      if (etSurname == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.maskedDateOfBirth;
      DataMaskedEditText maskedDateOfBirth = rootView.findViewById(id);
      if (maskedDateOfBirth == null) {
        break missingId;
      }

      // A view with this id but of another class throws ClassCastException on this line rather
      // than reaching the missing-id path, which handles only null.
      id = R.id.nested_scroll_view;
      MyNestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_barcode_card;
      TextInputLayout tilBarcodeCard = rootView.findViewById(id);
      if (tilBarcodeCard == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tilLastBuyAmount;
      TextInputLayout tilLastBuyAmount = rootView.findViewById(id);
      if (tilLastBuyAmount == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_name;
      TextInputLayout tilName = rootView.findViewById(id);
      if (tilName == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_patronymic;
      TextInputLayout tilPatronymic = rootView.findViewById(id);
      if (tilPatronymic == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_sur_name;
      TextInputLayout tilSurName = rootView.findViewById(id);
      if (tilSurName == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_continue_term;
      TextView tvContinueTerm = rootView.findViewById(id);
      if (tvContinueTerm == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_support_phone;
      TextView tvSupportPhone = rootView.findViewById(id);
      if (tvSupportPhone == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast is the last check and throws ClassCastException
      // otherwise.
      return new FragmentEnterUserDetailsChangeNumBinding((LinearLayout) rootView, barcodeCardET,
          continueBtn, etLastBuyAmount, etName, etPatronymic, etSurname, ivBackstack,
          maskedDateOfBirth, nestedScrollView, tilBarcodeCard, tilLastBuyAmount, tilName,
          tilPatronymic, tilSurName, tvContinueTerm, tvSupportPhone);
    }
    // getResourceName gives the package:type/entry form of the id, which is appended to the
    // message. The exception is a NullPointerException even though the cause is a layout without
    // the expected view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
