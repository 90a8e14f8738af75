/*
 * View binding for a settings layout rooted in a RouterOverlayLayout, with a toolbar, a switch, a
 * description text, an action button, a linear layout and a BrariRaView. inflate builds the layout
 * from SettingsLayoutIds and hands it to bind. bind resolves each child through SettingsViewIds
 * and throws on the first one that is absent.
 */
package app.ui.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.settings.resources.SettingsLayoutIds;
import app.ui.settings.resources.SettingsViewIds;

import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.button.Switch;
import uz.korzinka.go.ui.view.card.BrariRaView;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class SettingsBinding implements ViewBinding {
    private final RouterOverlayLayout rootLayout;

    public final BrariRaView brariRa;

    public final LinearLayout linearLayout;

    public final Switch toggleSwitch;

    public final TextView descriptionText;

    /**
     * Same object as rootLayout, since bind passes the root for both.
     */
    public final RouterOverlayLayout routerLayout;

    public final Button actionButton;

    public final Toolbar toolbar;

    private SettingsBinding(RouterOverlayLayout routerOverlayLayout, BrariRaView brariRaView, LinearLayout linearLayout, Switch toggleSwitch, TextView textView, RouterOverlayLayout routerOverlayLayout2, Button button, Toolbar toolbar) {
        this.rootLayout = routerOverlayLayout;
        this.brariRa = brariRaView;
        this.linearLayout = linearLayout;
        this.toggleSwitch = toggleSwitch;
        this.descriptionText = textView;
        this.routerLayout = routerOverlayLayout2;
        this.actionButton = button;
        this.toolbar = toolbar;
    }

    /**
     * Child lookups run in a fixed order, with i updated before each one, so the exception names
     * the first missing ID. For example, a layout lacking only the toolbar passes the five earlier
     * checks and reports SettingsViewIds.toolbarId.
     */
    public static SettingsBinding bind(View view) {
        int i = SettingsViewIds.brariRaId;
        BrariRaView brariRaView = (BrariRaView) ViewBindings.findChildViewById(view, i);
        if (brariRaView != null) {
            i = SettingsViewIds.linearLayoutId;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = SettingsViewIds.toggleSwitchId;
                Switch switchView = (Switch) ViewBindings.findChildViewById(view, i);
                if (switchView != null) {
                    i = SettingsViewIds.descriptionTextId;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        // The root cast runs only after the first four children are found, so a
                        // wrong root type shows up as a ClassCastException at this point.
                        RouterOverlayLayout routerOverlayLayout = (RouterOverlayLayout) view;
                        i = SettingsViewIds.actionButtonId;
                        Button button = (Button) ViewBindings.findChildViewById(view, i);
                        if (button != null) {
                            i = SettingsViewIds.toolbarId;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                            if (toolbar != null) {
                                return new SettingsBinding(routerOverlayLayout, brariRaView, linearLayout, switchView, textView, routerOverlayLayout, button, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // The message is built from the resource name of the last ID tried.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates unattached, adds the view to viewGroup only when z is true, then binds; z true with
     * a null viewGroup throws at addView.
     */
    public static SettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(SettingsLayoutIds.layoutResourceId, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RouterOverlayLayout getRoot() {
        // Typed as RouterOverlayLayout so callers can use the root without casting.
        return this.rootLayout;
    }
}
