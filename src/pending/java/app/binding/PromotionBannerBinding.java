/*
 * View binding for the promotion banner layout. Its root is a PromotionBannerView and no child
 * views are bound; inflate creates the view and bind wraps it.
 */
package app.binding;

import overlay.LayoutIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import uz.korzinka.go.ui.view.promotion.banner.PromotionBannerView;

public final class PromotionBannerBinding implements ViewBinding {
  private final PromotionBannerView rootView;

  private PromotionBannerBinding(PromotionBannerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public PromotionBannerView getRoot() {
    return rootView;
  }

  public static PromotionBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout params from parent
    // without being added to it; addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.promotionBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromotionBannerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PromotionBannerBinding((PromotionBannerView) rootView);
  }
}
