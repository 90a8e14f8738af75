/*
 * Gives the card creation form typed, non-null fields for its 27 required views, among them the
 * personal detail inputs, their TextInputLayout wrappers, a date-of-birth field and two continue
 * actions. inflate builds the form's view tree and passes it to bind, and callers may also call
 * bind on an existing tree. bind looks each id up in a fixed order, stops at the first absent one
 * and throws NullPointerException with that id's resource name. When every view is found, it
 * builds the object around a root that must be a LinearLayout.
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

/**
 * Instances exist only through bind, since the constructor is private and every field is final, so
 * each field names a view that was present at bind time.
 */
public final class FragmentCreateCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The edit texts and the TextInputLayout fields are stored separately. bind does not check that
   * any edit text sits inside a particular wrapper.
   */
  @NonNull
  public final AppCompatEditText etAdditionalPhone;

  @NonNull
  public final AppCompatEditText etEmailAddress;

  @NonNull
  public final AppCompatEditText etFamilyNumberMember;

  @NonNull
  public final AppCompatEditText etFamilyStatus;

  @NonNull
  public final AppCompatEditText etGender;

  @NonNull
  public final AppCompatEditText etHomePhoneNumber;

  @NonNull
  public final AppCompatEditText etMiddleName;

  @NonNull
  public final AppCompatEditText etMobilePhone;

  @NonNull
  public final AppCompatEditText etNotificationDeliveryMethod;

  @NonNull
  public final AppCompatEditText etNotifyLang;

  @NonNull
  public final AppCompatEditText etOccupation;

  @NonNull
  public final AppCompatEditText etSurname;

  @NonNull
  public final AppCompatEditText etUserName;

  @NonNull
  public final ImageView ivBackstack;

  /**
   * Typed as the app's DataMaskedEditText, so the layout view with this id must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final DataMaskedEditText maskedDateOfBirth;

  /**
   * Must be the app's MyNestedScrollView class, not just any scrolling view, because of the cast
   * done on assignment in bind.
   */
  @NonNull
  public final MyNestedScrollView nestedScrollView;

  @NonNull
  public final TextInputLayout tilEmailAddress;

  @NonNull
  public final TextInputLayout tilFamilyNumberMember;

  @NonNull
  public final TextInputLayout tilFamilyStatus;

  @NonNull
  public final TextInputLayout tilGender;

  @NonNull
  public final TextInputLayout tilMiddleName;

  @NonNull
  public final TextInputLayout tilOccupation;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextInputLayout tilSurName;

  @NonNull
  public final TextInputLayout tilUserName;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvContinueTerm;

  /**
   * Copies each argument into its field as given, with no validation, and relies on bind to pass
   * only found views.
   */
  private FragmentCreateCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etAdditionalPhone, @NonNull AppCompatEditText etEmailAddress,
      @NonNull AppCompatEditText etFamilyNumberMember, @NonNull AppCompatEditText etFamilyStatus,
      @NonNull AppCompatEditText etGender, @NonNull AppCompatEditText etHomePhoneNumber,
      @NonNull AppCompatEditText etMiddleName, @NonNull AppCompatEditText etMobilePhone,
      @NonNull AppCompatEditText etNotificationDeliveryMethod,
      @NonNull AppCompatEditText etNotifyLang, @NonNull AppCompatEditText etOccupation,
      @NonNull AppCompatEditText etSurname, @NonNull AppCompatEditText etUserName,
      @NonNull ImageView ivBackstack, @NonNull DataMaskedEditText maskedDateOfBirth,
      @NonNull MyNestedScrollView nestedScrollView, @NonNull TextInputLayout tilEmailAddress,
      @NonNull TextInputLayout tilFamilyNumberMember, @NonNull TextInputLayout tilFamilyStatus,
      @NonNull TextInputLayout tilGender, @NonNull TextInputLayout tilMiddleName,
      @NonNull TextInputLayout tilOccupation, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextInputLayout tilSurName, @NonNull TextInputLayout tilUserName,
      @NonNull TextView tvContinue, @NonNull TextView tvContinueTerm) {
    this.rootView = rootView;
    this.etAdditionalPhone = etAdditionalPhone;
    this.etEmailAddress = etEmailAddress;
    this.etFamilyNumberMember = etFamilyNumberMember;
    this.etFamilyStatus = etFamilyStatus;
    this.etGender = etGender;
    this.etHomePhoneNumber = etHomePhoneNumber;
    this.etMiddleName = etMiddleName;
    this.etMobilePhone = etMobilePhone;
    this.etNotificationDeliveryMethod = etNotificationDeliveryMethod;
    this.etNotifyLang = etNotifyLang;
    this.etOccupation = etOccupation;
    this.etSurname = etSurname;
    this.etUserName = etUserName;
    this.ivBackstack = ivBackstack;
    this.maskedDateOfBirth = maskedDateOfBirth;
    this.nestedScrollView = nestedScrollView;
    this.tilEmailAddress = tilEmailAddress;
    this.tilFamilyNumberMember = tilFamilyNumberMember;
    this.tilFamilyStatus = tilFamilyStatus;
    this.tilGender = tilGender;
    this.tilMiddleName = tilMiddleName;
    this.tilOccupation = tilOccupation;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tilSurName = tilSurName;
    this.tilUserName = tilUserName;
    this.tvContinue = tvContinue;
    this.tvContinueTerm = tvContinueTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no container to turn them into layout
    // params, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to generate layout params, because attach is false here. The
    // actual add is the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_create_card, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any bind failure happens after the optional attach, so the root may already be in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The break jumps past the constructor call to the error code, with id still holding the
    // lookup that failed. Example: if etGender is absent, the five views before it are found, id
    // is etGender's id at the break, and none after it are searched.
    missingId: {
      id = R.id.et_additional_phone;
      // findViewById is generic, so the assignment casts to AppCompatEditText. A view with this id
      // of another class throws ClassCastException rather than reaching the missing-view path.
      AppCompatEditText etAdditionalPhone = rootView.findViewById(id);
      if (etAdditionalPhone == null) {
        break missingId;
      }

      id = R.id.et_email_address;
      AppCompatEditText etEmailAddress = rootView.findViewById(id);
      if (etEmailAddress == null) {
        break missingId;
      }

      id = R.id.et_family_number_member;
      AppCompatEditText etFamilyNumberMember = rootView.findViewById(id);
      if (etFamilyNumberMember == null) {
        break missingId;
      }

      id = R.id.et_family_status;
      AppCompatEditText etFamilyStatus = rootView.findViewById(id);
      if (etFamilyStatus == null) {
        break missingId;
      }

      id = R.id.et_gender;
      AppCompatEditText etGender = rootView.findViewById(id);
      if (etGender == null) {
        break missingId;
      }

      id = R.id.et_home_phone_number;
      AppCompatEditText etHomePhoneNumber = rootView.findViewById(id);
      if (etHomePhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_middle_name;
      AppCompatEditText etMiddleName = rootView.findViewById(id);
      if (etMiddleName == null) {
        break missingId;
      }

      id = R.id.et_mobile_phone;
      AppCompatEditText etMobilePhone = rootView.findViewById(id);
      if (etMobilePhone == null) {
        break missingId;
      }

      id = R.id.et_notification_delivery_method;
      AppCompatEditText etNotificationDeliveryMethod = rootView.findViewById(id);
      if (etNotificationDeliveryMethod == null) {
        break missingId;
      }

      id = R.id.et_notify_lang;
      AppCompatEditText etNotifyLang = rootView.findViewById(id);
      if (etNotifyLang == null) {
        break missingId;
      }

      id = R.id.et_occupation;
      AppCompatEditText etOccupation = rootView.findViewById(id);
      if (etOccupation == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.et_surname;
      AppCompatEditText etSurname = rootView.findViewById(id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      AppCompatEditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      // The lookup runs like the edit texts before it, but the inferred cast is to the app's
      // masked date field class.
      id = uz.loyalty.korzinka.R.id.maskedDateOfBirth;
      DataMaskedEditText maskedDateOfBirth = rootView.findViewById(id);
      if (maskedDateOfBirth == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      MyNestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.til_email_address;
      TextInputLayout tilEmailAddress = rootView.findViewById(id);
      if (tilEmailAddress == null) {
        break missingId;
      }

      id = R.id.til_family_number_member;
      TextInputLayout tilFamilyNumberMember = rootView.findViewById(id);
      if (tilFamilyNumberMember == null) {
        break missingId;
      }

      id = R.id.til_family_status;
      TextInputLayout tilFamilyStatus = rootView.findViewById(id);
      if (tilFamilyStatus == null) {
        break missingId;
      }

      id = R.id.til_gender;
      TextInputLayout tilGender = rootView.findViewById(id);
      if (tilGender == null) {
        break missingId;
      }

      id = R.id.til_middle_name;
      TextInputLayout tilMiddleName = rootView.findViewById(id);
      if (tilMiddleName == null) {
        break missingId;
      }

      id = R.id.til_occupation;
      TextInputLayout tilOccupation = rootView.findViewById(id);
      if (tilOccupation == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = rootView.findViewById(id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_sur_name;
      TextInputLayout tilSurName = rootView.findViewById(id);
      if (tilSurName == null) {
        break missingId;
      }

      id = R.id.til_user_name;
      TextInputLayout tilUserName = rootView.findViewById(id);
      if (tilUserName == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_continue_term;
      TextView tvContinueTerm = rootView.findViewById(id);
      if (tvContinueTerm == null) {
        break missingId;
      }

      // Only reached after all lookups succeed. The root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top view is some other class.
      return new FragmentCreateCardBinding((LinearLayout) rootView, etAdditionalPhone, etEmailAddress,
          etFamilyNumberMember, etFamilyStatus, etGender, etHomePhoneNumber, etMiddleName,
          etMobilePhone, etNotificationDeliveryMethod, etNotifyLang, etOccupation, etSurname,
          etUserName, ivBackstack, maskedDateOfBirth, nestedScrollView, tilEmailAddress,
          tilFamilyNumberMember, tilFamilyStatus, tilGender, tilMiddleName, tilOccupation,
          tilPhoneNumber, tilSurName, tilUserName, tvContinue, tvContinueTerm);
    }
    // Converts the failing numeric id into its package:type/entry name. An id these resources do
    // not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, and callers never receive a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
