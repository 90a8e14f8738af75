/*
 * View binding for a layout whose root is itself a PromotionBannerView, with no child views to
 * look up. inflate builds the layout and hands its root to bind, which only wraps that root.
 */
package app.promotion.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.res.ids.StyleIds;

import uz.korzinka.go.ui.view.promotion.banner.PromotionBannerView;

public final class PromotionBannerBinding implements ViewBinding {
    @NonNull
    private final PromotionBannerView rootView;

    private PromotionBannerBinding(@NonNull PromotionBannerView root) {
        this.rootView = root;
    }

    @Override
    @NonNull
    public PromotionBannerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PromotionBannerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand. With attachToParent true the
        // parent must be non-null, or addView throws NullPointerException.
        View view = layoutInflater.inflate(StyleIds.promotionBanner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PromotionBannerBinding bind(@NonNull View rootView) {
        // There are no child lookups here that would touch the root, so this check is what stops a
        // null root from producing a binding that holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new PromotionBannerBinding((PromotionBannerView) rootView);
    }
}
