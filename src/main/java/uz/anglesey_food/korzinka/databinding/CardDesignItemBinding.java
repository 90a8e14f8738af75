/*
 * Binds the card_design_item layout, a LinearLayout containing two CardViews, two MyImageViews and
 * two FrameLayouts. bind resolves the six children in declaration order. It constructs the binding
 * only when all are present; otherwise it raises a NullPointerException carrying the resource name
 * of the first one missing. The inflate overloads reuse bind, so freshly inflated views and
 * existing views go through the same checks.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;
import uz.anglesey_food.korzinka.widget.MyImageView;

public final class CardDesignItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The left and right members of each pair share a type, so only the ids tell them apart; keep
   * ids and fields matched when editing.
   */
  @NonNull
  public final CardView cvCheckLeft;

  @NonNull
  public final CardView cvCheckRight;

  @NonNull
  public final MyImageView ivFirst;

  @NonNull
  public final MyImageView ivSecond;

  @NonNull
  public final FrameLayout llCheckLeft;

  @NonNull
  public final FrameLayout llCheckRight;

  private CardDesignItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cvCheckLeft,
      @NonNull CardView cvCheckRight, @NonNull MyImageView ivFirst, @NonNull MyImageView ivSecond,
      @NonNull FrameLayout llCheckLeft, @NonNull FrameLayout llCheckRight) {
    this.rootView = rootView;
    this.cvCheckLeft = cvCheckLeft;
    this.cvCheckRight = cvCheckRight;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.llCheckLeft = llCheckLeft;
    this.llCheckRight = llCheckRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDesignItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from XML are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDesignItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_design_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDesignItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checks run in field order; if both iv_first and ll_check_right are absent, the error names
      // iv_first.
      id = R.id.cv_check_left;
      CardView cvCheckLeft = rootView.findViewById(id);
      if (cvCheckLeft == null) {
        break missingId;
      }

      id = R.id.cv_check_right;
      CardView cvCheckRight = rootView.findViewById(id);
      if (cvCheckRight == null) {
        break missingId;
      }

      id = R.id.iv_first;
      MyImageView ivFirst = rootView.findViewById(id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      MyImageView ivSecond = rootView.findViewById(id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.ll_check_left;
      FrameLayout llCheckLeft = rootView.findViewById(id);
      if (llCheckLeft == null) {
        break missingId;
      }

      id = R.id.ll_check_right;
      FrameLayout llCheckRight = rootView.findViewById(id);
      if (llCheckRight == null) {
        break missingId;
      }

      // The root is cast to LinearLayout because getRoot returns that type.
      return new CardDesignItemBinding((LinearLayout) rootView, cvCheckLeft, cvCheckRight, ivFirst,
          ivSecond, llCheckLeft, llCheckRight);
    }
    // Reached only by a break, after which id still holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
