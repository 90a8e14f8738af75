/*
 * Inflates the voucher list layout and looks up its back button, list and empty state view by id,
 * holding them in final fields. inflate() always ends in bind(), which checks the three children
 * in a fixed order and throws on the first one absent. A layout change that drops or renames one
 * of these ids therefore fails at inflation. The root is cast to RouterOverlayLayout, so the
 * layout's top element must be that type.
 */
package app.voucher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.korzinka.go.R;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;

/**
 * A view binding class for the layout {@code R.layout.voucher_list}, the voucher list (written from
 * app/ui/voucherlist/VoucherListViewFactory.kt). Use {@link VoucherListBinding#inflate} to create
 * an instance of this class.
 */
public final class VoucherListBinding implements ViewBinding {
  @NonNull
  private final RouterOverlayLayout rootView;

  @NonNull
  public final ImageView navigationBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout emptyVouchersLayout;

  private VoucherListBinding(@NonNull RouterOverlayLayout rootView,
      @NonNull ImageView navigationBack, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout emptyVouchersLayout) {
    this.rootView = rootView;
    this.navigationBack = navigationBack;
    this.recyclerView = recyclerView;
    this.emptyVouchersLayout = emptyVouchersLayout;
  }

  @Override
  @NonNull
  public RouterOverlayLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards, so bind()
    // receives the inflated root rather than the parent. With attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.voucher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the missing view's
    // id. The code after the block turns that id into a resource name for the exception message.
    missingId: {
      id = R.id.voucherList_navigationBack;
      ImageView navigationBack = ViewBindings.findChildViewById(rootView, id);
      if (navigationBack == null) {
        break missingId;
      }

      id = R.id.voucherList_recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.voucherList_emptyVouchersLayout;
      FrameLayout emptyVouchersLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyVouchersLayout == null) {
        break missingId;
      }

      return new VoucherListBinding((RouterOverlayLayout) rootView, navigationBack, recyclerView,
          emptyVouchersLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
