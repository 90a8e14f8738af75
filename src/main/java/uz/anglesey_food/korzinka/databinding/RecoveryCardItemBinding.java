/*
 * Wraps the recovery_card_item layout, a FrameLayout root holding two CardViews and two TextViews,
 * in typed fields. inflate builds the tree and hands it to bind, which finds the four children by
 * id in order and either builds the binding or throws, naming the first one absent.
 */
package uz.anglesey_food.korzinka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import uz.anglesey_food.korzinka.R;

public final class RecoveryCardItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvCardInfo;

  @NonNull
  public final TextView tvDetail;

  /**
   * Typed as CardView despite its tv prefix; bind casts the view found under tv_select_card to
   * CardView, so the layout element must be a CardView.
   */
  @NonNull
  public final CardView tvSelectCard;

  @NonNull
  public final TextView tvTitle;

  private RecoveryCardItemBinding(@NonNull FrameLayout rootView, @NonNull CardView cvCardInfo,
      @NonNull TextView tvDetail, @NonNull CardView tvSelectCard, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvCardInfo = cvCardInfo;
    this.tvDetail = tvDetail;
    this.tvSelectCard = tvSelectCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecoveryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecoveryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root itself; a parent,
    // if given, only lends layout params.
    View root = inflater.inflate(R.layout.recovery_card_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecoveryCardItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break leaves id set to the lookup that failed, and that id is used for the error after
    // the block.
    missingId: {
      id = R.id.cv_card_info;
      CardView cvCardInfo = (CardView) rootView.findViewById(id);
      if (cvCardInfo == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = (TextView) rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_select_card;
      CardView tvSelectCard = (CardView) rootView.findViewById(id);
      if (tvSelectCard == null) {
        break missingId;
      }

      // tv_title is resolved through the uz.loyalty.korzinka R class, unlike the other three ids
      // in this method.
      id = uz.loyalty.korzinka.R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if bind received a root of another type.
      return new RecoveryCardItemBinding((FrameLayout) rootView, cvCardInfo, tvDetail, tvSelectCard,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
