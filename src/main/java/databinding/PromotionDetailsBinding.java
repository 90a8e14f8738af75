/*
 * Gives typed access to the promotion_details layout: a FrameLayout root with a back icon, an
 * image, date and title texts, a WebView and a loading view. inflate creates the view tree and
 * passes its root to bind, which can also bind a root inflated elsewhere. bind finds the six views
 * by ID in a fixed order and throws a NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ui.binding.LottieBinding;
import uz.korzinka.go.R;

/**
 * A view binding class for the layout {@code R.layout.promotion_details}, the news details page
 * (written from promotion4/PromotionDetailsOverviewView.kt). Use {@link PromotionDetailsBinding#inflate}
 * to create an instance of this class.
 */
public final class PromotionDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView navigationBack;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * Holds a LottieBinding made over the loading view rather than the View itself, so callers work
   * with the loading layout through that binding.
   */
  @NonNull
  public final LottieBinding loadingLayout;

  private PromotionDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView navigationBack,
      @NonNull ImageView image, @NonNull TextView date, @NonNull TextView title,
      @NonNull WebView webView, @NonNull LottieBinding loadingLayout) {
    this.rootView = rootView;
    this.navigationBack = navigationBack;
    this.image = image;
    this.date = date;
    this.title = title;
    this.webView = webView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root, not parent. Parent
    // still supplies the layout params, and attaching happens below only when asked.
    View root = inflater.inflate(R.layout.promotion_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.promotionDetails_navigationBack;
      ImageView navigationBack = ViewBindings.findChildViewById(rootView, id);
      if (navigationBack == null) {
        break missingId;
      }

      id = R.id.promotionDetails_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.promotionDetails_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.promotionDetails_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.promotionDetails_webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.promotionDetails_loadingLayout;
      // Found as a plain View; it becomes a LottieBinding only when the instance is built below.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new PromotionDetailsBinding((FrameLayout) rootView, navigationBack, image, date,
          title, webView, LottieBinding.bind(loadingLayout));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
