/*
 * Wraps a layout whose root view is the PromotionBannerView itself, so bind only null-checks and
 * casts, with no child lookups.
 */
package dordator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import promotionres.PromotionLayouts;
import uz.korzinka.go.ui.view.promotion.banner.PromotionBannerView;
import androidx.viewbinding.ViewBinding;

public final class PromotionBannerBinding implements ViewBinding {
   private final PromotionBannerView bannerView;

   private PromotionBannerBinding(PromotionBannerView bannerView) {
      this.bannerView = bannerView;
   }

   public static PromotionBannerBinding bind(View view) {
      if (view != null) {
         return new PromotionBannerBinding((PromotionBannerView)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   public static PromotionBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false and adding the view by hand keeps the inflated root, not the
      // parent, as the value bind receives; parent must be non-null when attachToParent is true.
      View view = inflater.inflate(PromotionLayouts.promotionBanner, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public PromotionBannerView getRoot() {
      return this.bannerView;
   }
}
