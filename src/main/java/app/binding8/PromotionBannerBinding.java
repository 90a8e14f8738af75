/*
 * Binds the promotion banner layout, whose root is the PromotionBannerView itself and which
 * exposes no child views. inflate() builds it from its layout resource and then delegates to
 * bind().
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import res.LayoutIds;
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

    public static PromotionBannerBinding bind(View rootView) {
        // Only null is rejected here; a root of any other type fails at the cast below with
        // ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new PromotionBannerBinding((PromotionBannerView) rootView);
    }

    public static PromotionBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.PROMOTION_BANNER, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
