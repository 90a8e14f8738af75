/*
 * Turns the barcode camera layout into a set of typed view references. inflate creates the view
 * tree and hands its root to bind. bind looks up four required children by ID in a fixed order,
 * then either wraps them in a new binding or throws, naming the first ID it could not find. The
 * references are set once in the private constructor, so instances come only from bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import uz.korzinka.go.R;

/**
 * A view binding class for the layout {@code R.layout.barcode_view}, the barcode camera page
 * (written from feature/scanner/view/BarcodeScannerView.kt). Use {@link BarcodeViewBinding#inflate}
 * to create an instance of this class.
 */
public final class BarcodeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DecoratedBarcodeView barcodeView;

  @NonNull
  public final View viewFinderView;

  @NonNull
  public final FrameLayout headerViewGroup;

  @NonNull
  public final ImageView backImageView;

  private BarcodeViewBinding(@NonNull FrameLayout rootView,
      @NonNull DecoratedBarcodeView barcodeView, @NonNull View viewFinderView,
      @NonNull FrameLayout headerViewGroup, @NonNull ImageView backImageView) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.viewFinderView = viewFinderView;
    this.headerViewGroup = headerViewGroup;
    this.backImageView = backImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and
    // makes the call return the inflated root instead of the parent; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.barcode_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID just tried, so the
    // code after the block reports exactly the first missing view. findChildViewById searches only
    // the root's descendants, never the root itself.
    missingId: {
      id = R.id.barcodeView_barcodeView;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.barcodeView_viewFinderView;
      View viewFinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewFinderView == null) {
        break missingId;
      }

      id = R.id.barcodeView_headerViewGroup;
      FrameLayout headerViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerViewGroup == null) {
        break missingId;
      }

      id = R.id.barcodeView_backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new BarcodeViewBinding((FrameLayout) rootView, barcodeView, viewFinderView,
          headerViewGroup, backImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
