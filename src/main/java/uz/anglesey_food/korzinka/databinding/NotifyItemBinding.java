/*
 * Binds the notify_item layout, whose ConstraintLayout root holds a bottom line, a small QR code
 * image, a note image, and date text. It also holds two sum text views, two text views, a promo
 * code label and a RelativeLayout container. Inflation goes through bind, which looks up the ten
 * children one by one. It either returns a binding with all ten set or throws, naming the first
 * child that was not found. The fields are public and final, so callers read the views directly;
 * the root is reachable only through getRoot.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class NotifyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivSmallQrCode;

  @NonNull
  public final ImageView noteImage;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSumOne;

  @NonNull
  public final TextView tvSumTwo;

  @NonNull
  public final TextView tvTextOne;

  @NonNull
  public final TextView tvTextTwo;

  @NonNull
  public final TextView tvUsePromoCode;

  /**
   * This field is declared as RelativeLayout, so the view with this ID must be of that type, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout usePromoCodeContainer;

  private NotifyItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView ivSmallQrCode, @NonNull ImageView noteImage, @NonNull TextView tvDate,
      @NonNull TextView tvSumOne, @NonNull TextView tvSumTwo, @NonNull TextView tvTextOne,
      @NonNull TextView tvTextTwo, @NonNull TextView tvUsePromoCode,
      @NonNull RelativeLayout usePromoCodeContainer) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivSmallQrCode = ivSmallQrCode;
    this.noteImage = noteImage;
    this.tvDate = tvDate;
    this.tvSumOne = tvSumOne;
    this.tvSumTwo = tvSumTwo;
    this.tvTextOne = tvTextOne;
    this.tvTextTwo = tvTextTwo;
    this.tvUsePromoCode = tvUsePromoCode;
    this.usePromoCodeContainer = usePromoCodeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the returned view is the ConstraintLayout root, not parent.
    // parent is still passed so that the root gets layout params matching it. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    // Each lookup overwrites id before searching, so a break always leaves the failing ID behind.
    // If the first seven views exist and tvTextTwo does not, id holds the tv_text_two ID and the
    // message carries its resource name.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_small_qr_code;
      ImageView ivSmallQrCode = rootView.findViewById(id);
      if (ivSmallQrCode == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.noteImage;
      ImageView noteImage = rootView.findViewById(id);
      if (noteImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_sum_one;
      TextView tvSumOne = rootView.findViewById(id);
      if (tvSumOne == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_sum_two;
      TextView tvSumTwo = rootView.findViewById(id);
      if (tvSumTwo == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_text_one;
      TextView tvTextOne = rootView.findViewById(id);
      if (tvTextOne == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_text_two;
      TextView tvTextTwo = rootView.findViewById(id);
      if (tvTextTwo == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.tv_use_promo_code;
      TextView tvUsePromoCode = rootView.findViewById(id);
      if (tvUsePromoCode == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.use_promo_code_container;
      RelativeLayout usePromoCodeContainer = rootView.findViewById(id);
      if (usePromoCodeContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new NotifyItemBinding((ConstraintLayout) rootView, bottomLine, ivSmallQrCode, noteImage,
          tvDate, tvSumOne, tvSumTwo, tvTextOne, tvTextTwo, tvUsePromoCode, usePromoCodeContainer);
    }
    // getResourceName turns the numeric ID back into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
