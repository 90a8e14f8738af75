/*
 * Wraps the fragment_alice_qr layout, exposing its LinearLayout root, two ImageViews and a
 * TextView. inflate inflates the layout and passes the root to bind. bind looks up imageView,
 * iv_backstack and tv_barcode_message in that order. It builds the binding only when all three are
 * found; otherwise it throws a NullPointerException naming the first missing id.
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

public final class FragmentAliceQrBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout. Any other root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBackstack;

  @NonNull
  public final TextView tvBarcodeMessage;

  private FragmentAliceQrBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivBackstack, @NonNull TextView tvBarcodeMessage) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivBackstack = ivBackstack;
    this.tvBarcodeMessage = tvBarcodeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAliceQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAliceQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent supplies only layout params, and the addView below
    // attaches when asked. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_alice_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAliceQrBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // If imageView is present but iv_backstack is not, the break leaves id at iv_backstack and
    // tv_barcode_message is never looked up.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = uz.loyalty.korzinka.R.id.iv_backstack;
      ImageView ivBackstack = (ImageView) rootView.findViewById(id);
      if (ivBackstack == null) {
        break missingId;
      }

      id = R.id.tv_barcode_message;
      TextView tvBarcodeMessage = (TextView) rootView.findViewById(id);
      if (tvBarcodeMessage == null) {
        break missingId;
      }

      return new FragmentAliceQrBinding((LinearLayout) rootView, imageView, ivBackstack,
          tvBarcodeMessage);
    }
    // id holds the failing lookup, because the earlier ones passed. getResourceName renders it as
    // package:type/name for the message, or throws Resources.NotFoundException for an id these
    // resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
