/*
 * Wraps the add-card layout so callers reach its fifteen child views through typed final fields
 * instead of repeated lookups. Both inflate overloads load the layout and pass its root to bind.
 * bind finds each view by id, stops at the first one that is absent, and throws with that id's
 * resource name; otherwise it builds the instance through the private constructor. getRoot hands
 * back the same view bind received, so the fields and the root always belong to one view tree, and
 * nothing in an instance changes after construction.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import uz.anglesey_food.korzinka.R;

public final class DashboardAddCardBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText barcodeCardET;

  @NonNull
  public final RelativeLayout changeCardPhoneNum;

  @NonNull
  public final ImageView imgChangePhoneNum;

  @NonNull
  public final RelativeLayout imgContChangePhoneNum;

  @NonNull
  public final RelativeLayout imgContExtraFields;

  @NonNull
  public final ImageView ivBarcode;

  @NonNull
  public final AppCompatEditText phoneNumET;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilBarcodeCard;

  @NonNull
  public final TextInputLayout tilPhoneNumber;

  @NonNull
  public final TextView tvAdditionalField;

  @NonNull
  public final TextView tvBtnAddCard;

  @NonNull
  public final TextView tvChangePhoneNum;

  @NonNull
  public final TextView tvContinueTerm;

  @NonNull
  public final TextView tvCreateCard;

  private DashboardAddCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText barcodeCardET, @NonNull RelativeLayout changeCardPhoneNum,
      @NonNull ImageView imgChangePhoneNum, @NonNull RelativeLayout imgContChangePhoneNum,
      @NonNull RelativeLayout imgContExtraFields, @NonNull ImageView ivBarcode,
      @NonNull AppCompatEditText phoneNumET, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilBarcodeCard, @NonNull TextInputLayout tilPhoneNumber,
      @NonNull TextView tvAdditionalField, @NonNull TextView tvBtnAddCard,
      @NonNull TextView tvChangePhoneNum, @NonNull TextView tvContinueTerm,
      @NonNull TextView tvCreateCard) {
    this.rootView = rootView;
    this.barcodeCardET = barcodeCardET;
    this.changeCardPhoneNum = changeCardPhoneNum;
    this.imgChangePhoneNum = imgChangePhoneNum;
    this.imgContChangePhoneNum = imgContChangePhoneNum;
    this.imgContExtraFields = imgContExtraFields;
    this.ivBarcode = ivBarcode;
    this.phoneNumET = phoneNumET;
    this.progressBar = progressBar;
    this.tilBarcodeCard = tilBarcodeCard;
    this.tilPhoneNumber = tilPhoneNumber;
    this.tvAdditionalField = tvAdditionalField;
    this.tvBtnAddCard = tvBtnAddCard;
    this.tvChangePhoneNum = tvChangePhoneNum;
    this.tvContinueTerm = tvContinueTerm;
    this.tvCreateCard = tvCreateCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to build
   * LayoutParams from; same as calling inflate(inflater, null, false).
   */
  @NonNull
  public static DashboardAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static DashboardAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent only supplies LayoutParams for the
    // root. Attaching by hand below keeps bind receiving the layout's own root, since
    // LayoutInflater returns the parent instead when it attaches.
    View root = inflater.inflate(R.layout.dashboard_add_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardAddCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the view
    // that was not found.
    int id;
    // Each step sets id before the lookup, and a null result breaks out, skipping the remaining
    // lookups and the constructor. Example: if phoneNumET is absent, the six lookups before it
    // succeed, id is left holding the phoneNumET id, and the lookups after it never run.
    missingId: {
      id = uz.loyalty.korzinka.R.id.barcodeCardET;
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type on assignment, so a view of another class under this id throws ClassCastException
      // here rather than taking the missing-view path.
      AppCompatEditText barcodeCardET = rootView.findViewById(id);
      if (barcodeCardET == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.changeCardPhoneNum;
      RelativeLayout changeCardPhoneNum = rootView.findViewById(id);
      if (changeCardPhoneNum == null) {
        break missingId;
      }

      id = R.id.imgChangePhoneNum;
      ImageView imgChangePhoneNum = rootView.findViewById(id);
      if (imgChangePhoneNum == null) {
        break missingId;
      }

      id = R.id.imgContChangePhoneNum;
      RelativeLayout imgContChangePhoneNum = rootView.findViewById(id);
      if (imgContChangePhoneNum == null) {
        break missingId;
      }

      id = R.id.imgContExtraFields;
      RelativeLayout imgContExtraFields = rootView.findViewById(id);
      if (imgContExtraFields == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_barcode;
      ImageView ivBarcode = rootView.findViewById(id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.phoneNumET;
      AppCompatEditText phoneNumET = rootView.findViewById(id);
      if (phoneNumET == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_barcode_card;
      TextInputLayout tilBarcodeCard = rootView.findViewById(id);
      if (tilBarcodeCard == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.til_phone_number;
      TextInputLayout tilPhoneNumber = rootView.findViewById(id);
      if (tilPhoneNumber == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_additional_field;
      TextView tvAdditionalField = rootView.findViewById(id);
      if (tvAdditionalField == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_btn_add_card;
      TextView tvBtnAddCard = rootView.findViewById(id);
      if (tvBtnAddCard == null) {
        break missingId;
      }

      id = R.id.tvChangePhoneNum;
      TextView tvChangePhoneNum = rootView.findViewById(id);
      if (tvChangePhoneNum == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_continue_term;
      TextView tvContinueTerm = rootView.findViewById(id);
      if (tvContinueTerm == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_create_card;
      TextView tvCreateCard = rootView.findViewById(id);
      if (tvCreateCard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException even when every id is present.
      return new DashboardAddCardBinding((LinearLayout) rootView, barcodeCardET, changeCardPhoneNum,
          imgChangePhoneNum, imgContChangePhoneNum, imgContExtraFields, ivBarcode, phoneNumET,
          progressBar, tilBarcodeCard, tilPhoneNumber, tvAdditionalField, tvBtnAddCard,
          tvChangePhoneNum, tvContinueTerm, tvCreateCard);
    }
    // Reached only through a break, so id is the first missing view in lookup order;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
