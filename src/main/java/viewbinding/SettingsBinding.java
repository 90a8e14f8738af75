/*
 * Binds the settings screen layout to typed fields. bind walks fifteen required child ids in a
 * fixed order and hands one child to LottieBinding as a nested binding. It builds the instance
 * only when all fifteen are found; the first missing id ends the walk with a NullPointerException
 * that names it. inflate creates the layout detached, attaches it when asked, then calls bind.
 */
package viewbinding;

import ui.binding.LottieBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

import uz.korzinka.go.ui.view.button.Switch;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class SettingsBinding implements ViewBinding {
    /**
     * Fields are filled from ids whose names differ from the field names; the constructor shows
     * the mapping, for example Ids.firstSection to biometric and Ids.firstSwitch to
     * biometricSwitch.
     */
    public final LinearLayout biometric;
    public final Switch biometricSwitch;
    public final RouterOverlayLayout routerOverlayLayout;
    public final ImageView cashbackError;
    public final TextView changePinCode;
    public final LinearLayout languageSelect;
    /**
     * Nested binding over the child with Ids.section, created inside bind before the remaining
     * lookups run.
     */
    public final LottieBinding sectionBinding;
    public final LinearLayout velveVel;
    public final Switch velveVelSwitch;
    public final RouterOverlayLayout routerSecondaryOverlayLayout;
    /**
     * Same FrameLayout as root; the bound view fills both fields.
     */
    public final FrameLayout contentFrame;
    public final LinearLayout bralaRo;
    public final TextView footerText;
    public final TextView subtitle;
    public final TextView removeAccountTextView;
    public final Toolbar toolbar;
    private final FrameLayout root;

    /**
     * Parameter names follow the layout ids and field names follow the screen. Here icon becomes
     * cashbackError, title becomes changePinCode, caption becomes removeAccountTextView,
     * firstRouter becomes routerOverlayLayout and footerSection becomes bralaRo.
     */
    private SettingsBinding(FrameLayout root, LinearLayout firstSection, Switch firstSwitch, ImageView icon, TextView title, LinearLayout secondSection, LottieBinding sectionBinding, LinearLayout thirdSection, Switch secondSwitch, TextView subtitle, TextView caption, RouterOverlayLayout firstRouter, RouterOverlayLayout secondRouter, FrameLayout contentFrame, LinearLayout footerSection, TextView footerText, Toolbar toolbar) {
        this.root = root;
        this.biometric = firstSection;
        this.biometricSwitch = firstSwitch;
        this.cashbackError = icon;
        this.changePinCode = title;
        this.languageSelect = secondSection;
        this.sectionBinding = sectionBinding;
        this.velveVel = thirdSection;
        this.velveVelSwitch = secondSwitch;
        this.subtitle = subtitle;
        this.removeAccountTextView = caption;
        this.routerOverlayLayout = firstRouter;
        this.routerSecondaryOverlayLayout = secondRouter;
        this.contentFrame = contentFrame;
        this.bralaRo = footerSection;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    public static SettingsBinding bind(View view) {
        // Declared outside the chain so it can be assigned inside the condition that also checks
        // Ids.secondSection.
        View sectionView;
        int id = Ids.firstSection;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = Ids.firstSwitch;
            Switch switchR = (Switch) ViewBindings.findChildViewById(view, id);
            if (switchR != null) {
                id = Ids.icon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = Ids.title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = Ids.secondSection;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        // Short-circuit matters here: id switches to Ids.section only after
                        // secondSection is found. A missing secondSection is therefore still the
                        // id reported, and a missing section reports Ids.section.
                        if (linearLayout2 != null && (sectionView = ViewBindings.findChildViewById(view, (id = Ids.section))) != null) {
                            // The nested binding is built before thirdSection is looked up, so its
                            // work is done even if a later lookup fails and bind throws.
                            LottieBinding bind = LottieBinding.bind(sectionView);
                            id = Ids.thirdSection;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout3 != null) {
                                id = Ids.secondSwitch;
                                Switch switchR2 = (Switch) ViewBindings.findChildViewById(view, id);
                                if (switchR2 != null) {
                                    id = Ids.subtitle;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView2 != null) {
                                        id = Ids.caption;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView3 != null) {
                                            id = Ids.firstRouter;
                                            RouterOverlayLayout routerOverlayLayout = (RouterOverlayLayout) ViewBindings.findChildViewById(view, id);
                                            if (routerOverlayLayout != null) {
                                                id = Ids.secondRouter;
                                                RouterOverlayLayout routerOverlayLayout2 = (RouterOverlayLayout) ViewBindings.findChildViewById(view, id);
                                                if (routerOverlayLayout2 != null) {
                                                    // The root must be a FrameLayout; it is cast only
                                                    // after both router overlays are found, and any
                                                    // other root type throws ClassCastException here.
                                                    FrameLayout frameLayout = (FrameLayout) view;
                                                    id = Ids.footerSection;
                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout4 != null) {
                                                        id = Ids.footerText;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView4 != null) {
                                                            id = Ids.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                            if (toolbar != null) {
                                                                // frameLayout is passed twice, once as root and once
                                                                // as contentFrame.
                                                                return new SettingsBinding(frameLayout, linearLayout, switchR, imageView, textView, linearLayout2, bind, linearLayout3, switchR2, textView2, textView3, routerOverlayLayout, routerOverlayLayout2, frameLayout, linearLayout4, textView4, toolbar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure exit for every nested check. id holds the last id assigned, which is the
        // one that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Detached inflation. When z is true the root is added to viewGroup afterwards, so
        // viewGroup must be non-null then.
        View inflate = layoutInflater.inflate(Layouts.settings, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
