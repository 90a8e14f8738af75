/*
 * Gives typed access to the fragment_card_qr_code layout: a back image, a barcode image, a message
 * text and a timer text under a LinearLayout root. inflate builds the tree, adds it to a parent
 * only when asked, and passes the root to bind. bind searches for the four views in field order
 * and either returns a complete binding or throws a NullPointerException naming the first id it
 * could not find.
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
 * A view binding class for the layout "fragment_card_qr_code".
 */
public final class FragmentCardQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final ImageView ivCardBarcode;

  @NonNull
  public final TextView tvBarcodeMessage;

  @NonNull
  public final TextView tvTimer;

  private FragmentCardQrCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBackstack, @NonNull ImageView ivCardBarcode,
      @NonNull TextView tvBarcodeMessage, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivBackstack = ivBackstack;
    this.ivCardBarcode = ivCardBarcode;
    this.tvBarcodeMessage = tvBarcodeMessage;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params while still
    // returning the layout's own root.
    View root = inflater.inflate(R.layout.fragment_card_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves the id of the view that was not
    // found for the error message.
    missingId: {
      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = R.id.iv_card_barcode;
      ImageView ivCardBarcode = rootView.findViewById(id);
      if (ivCardBarcode == null) {
        break missingId;
      }

      id = R.id.tv_barcode_message;
      TextView tvBarcodeMessage = rootView.findViewById(id);
      if (tvBarcodeMessage == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCardQrCodeBinding((LinearLayout) rootView, ivBackstack, ivCardBarcode,
          tvBarcodeMessage, tvTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name rather than the raw integer id, which makes a layout
    // that lacks a view easy to spot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
