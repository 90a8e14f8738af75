/*
 * Holds typed references to the views of the recovery_card layout: a LinearLayout root with five
 * AppCompatEditText inputs, a DataMaskedEditText for the date of birth, five TextInputLayout
 * wrappers, four LinearLayout sections, an ImageView and four TextViews. Callers either call
 * inflate, which builds the view tree and passes it to bind, or call bind with a view that is
 * already inflated. bind looks up every child by id in a fixed order and builds the binding only
 * when all twenty are found; otherwise it throws, naming the first absent id. All fields are
 * final, so a binding keeps the same view references for its whole life.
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

/**
 * Implements ViewBinding so that generic code can reach the layout's top view through getRoot
 * without knowing the concrete class.
 */
public final class RecoveryCardBinding implements ViewBinding {
  /**
   * Top view of the layout; the other fields are its descendants. bind casts the passed view to
   * LinearLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etCardNumber;

  @NonNull
  public final AppCompatEditText etMiddleName;

  @NonNull
  public final AppCompatEditText etMobilePhone;

  @NonNull
  public final AppCompatEditText etSurname;

  @NonNull
  public final AppCompatEditText etUserName;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final LinearLayout llCardNumber;

  @NonNull
  public final LinearLayout llNotRememberCard;

  @NonNull
  public final LinearLayout llNotRememberPhone;

  @NonNull
  public final LinearLayout llPhoneNumber;

  /**
   * Custom input from the app's widget package, cast directly from the found view; the element
   * under maskedDateOfBirth must be a DataMaskedEditText or a subclass of it.
   */
  @NonNull
  public final DataMaskedEditText maskedDateOfBirth;

  @NonNull
  public final TextInputLayout tilCardNumber;

  @NonNull
  public final TextInputLayout tilMiddleName;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextInputLayout tilSurName;

  @NonNull
  public final TextInputLayout tilUserName;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvNotRememberCard;

  @NonNull
  public final TextView tvNotRememberPhone;

  @NonNull
  public final TextView tvSupportPhone;

  /**
   * Private, so instances come only from bind, which null-checks every argument first; the
   * parameter order must match the argument order in bind's return statement.
   */
  private RecoveryCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etCardNumber, @NonNull AppCompatEditText etMiddleName,
      @NonNull AppCompatEditText etMobilePhone, @NonNull AppCompatEditText etSurname,
      @NonNull AppCompatEditText etUserName, @NonNull ImageView ivBackstack,
      @NonNull LinearLayout llCardNumber, @NonNull LinearLayout llNotRememberCard,
      @NonNull LinearLayout llNotRememberPhone, @NonNull LinearLayout llPhoneNumber,
      @NonNull DataMaskedEditText maskedDateOfBirth, @NonNull TextInputLayout tilCardNumber,
      @NonNull TextInputLayout tilMiddleName, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextInputLayout tilSurName, @NonNull TextInputLayout tilUserName,
      @NonNull TextView tvContinue, @NonNull TextView tvNotRememberCard,
      @NonNull TextView tvNotRememberPhone, @NonNull TextView tvSupportPhone) {
    this.rootView = rootView;
    this.etCardNumber = etCardNumber;
    this.etMiddleName = etMiddleName;
    this.etMobilePhone = etMobilePhone;
    this.etSurname = etSurname;
    this.etUserName = etUserName;
    this.ivBackstack = ivBackstack;
    this.llCardNumber = llCardNumber;
    this.llNotRememberCard = llNotRememberCard;
    this.llNotRememberPhone = llNotRememberPhone;
    this.llPhoneNumber = llPhoneNumber;
    this.maskedDateOfBirth = maskedDateOfBirth;
    this.tilCardNumber = tilCardNumber;
    this.tilMiddleName = tilMiddleName;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilSurName = tilSurName;
    this.tilUserName = tilUserName;
    this.tvContinue = tvContinue;
    this.tvNotRememberCard = tvNotRememberCard;
    this.tvNotRememberPhone = tvNotRememberPhone;
    this.tvSupportPhone = tvSupportPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates an unattached tree with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static RecoveryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent rather
    // than the layout's own root; the parent here only supplies layout params for the root.
    View root = inflater.inflate(R.layout.recovery_card, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a parent
    // is required whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first child id not found under rootView, and
   * ClassCastException if a found view or the root has another type. Lookups run in field order,
   * so if et_middle_name and tv_continue are both absent, the message names et_middle_name.
   */
  @NonNull
  public static RecoveryCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so at any break it still holds the id whose lookup just
    // returned null.
    missingId: {
      id = R.id.et_card_number;
      // findViewById searches rootView and all its descendants, so a matching id at any depth
      // passes the check.
      AppCompatEditText etCardNumber = (AppCompatEditText) rootView.findViewById(id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.et_middle_name;
      AppCompatEditText etMiddleName = (AppCompatEditText) rootView.findViewById(id);
      if (etMiddleName == null) {
        break missingId;
      }

      id = R.id.et_mobile_phone;
      AppCompatEditText etMobilePhone = (AppCompatEditText) rootView.findViewById(id);
      if (etMobilePhone == null) {
        break missingId;
      }

      // This id, and those for iv_backstack, maskedDateOfBirth, til_phone_number, til_sur_name and
      // tv_support_phone, come from the uz.loyalty.korzinka R class rather than the imported one.
      // The inflated layout must hold a view with that exact id for the lookup to succeed.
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

      id = R.id.ll_card_number;
      LinearLayout llCardNumber = (LinearLayout) rootView.findViewById(id);
      if (llCardNumber == null) {
        break missingId;
      }

      id = R.id.ll_not_remember_card;
      LinearLayout llNotRememberCard = (LinearLayout) rootView.findViewById(id);
      if (llNotRememberCard == null) {
        break missingId;
      }

      id = R.id.ll_not_remember_phone;
      LinearLayout llNotRememberPhone = (LinearLayout) rootView.findViewById(id);
      if (llNotRememberPhone == null) {
        break missingId;
      }

      id = R.id.ll_phone_number;
      LinearLayout llPhoneNumber = (LinearLayout) rootView.findViewById(id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.maskedDateOfBirth;
      DataMaskedEditText maskedDateOfBirth = (DataMaskedEditText) rootView.findViewById(id);
      if (maskedDateOfBirth == null) {
        break missingId;
      }

      id = R.id.til_card_number;
      TextInputLayout tilCardNumber = (TextInputLayout) rootView.findViewById(id);
      if (tilCardNumber == null) {
        break missingId;
      }

      id = R.id.til_middle_name;
      TextInputLayout tilMiddleName = (TextInputLayout) rootView.findViewById(id);
      if (tilMiddleName == null) {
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

      id = R.id.tv_continue;
      TextView tvContinue = (TextView) rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_not_remember_card;
      TextView tvNotRememberCard = (TextView) rootView.findViewById(id);
      if (tvNotRememberCard == null) {
        break missingId;
      }

      id = R.id.tv_not_remember_phone;
      TextView tvNotRememberPhone = (TextView) rootView.findViewById(id);
      if (tvNotRememberPhone == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_support_phone;
      TextView tvSupportPhone = (TextView) rootView.findViewById(id);
      if (tvSupportPhone == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The root is cast last, after every
      // child check.
      return new RecoveryCardBinding((LinearLayout) rootView, etCardNumber, etMiddleName,
          etMobilePhone, etSurname, etUserName, ivBackstack, llCardNumber, llNotRememberCard,
          llNotRememberPhone, llPhoneNumber, maskedDateOfBirth, tilCardNumber, tilMiddleName,
          tilPhoneNumber, tilSurName, tilUserName, tvContinue, tvNotRememberCard,
          tvNotRememberPhone, tvSupportPhone);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
