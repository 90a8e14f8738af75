/*
 * Binds the card settings layout to typed view references. inflate creates the layout and hands it
 * to bind, which looks up eleven required children by id in a fixed nested order. The constructor
 * then finds six more buttons through find. Any missing child ends binding with a
 * NullPointerException naming the missing resource, so a returned binding holds a found view in
 * each looked-up field.
 */
package app.card.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.card.res.IdRes;
import app.card.res.LayoutRes;
import uz.korzinka.go.feature.card.settings.loyal.main.feature.menu.view.widget.CardBackgroundRecyclerView;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.button.Switch;
import uz.korzinka.go.ui.view.input.TextInput;
import uz.korzinka.go.ui.view.router.RouterOverlayLayout;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

/**
 * Holds the views of one inflated card settings layout; every field is final and set once in the
 * constructor.
 */
public final class CardSettingsBinding implements ViewBinding {
    public final LinearLayout firstSection;
    private final RouterOverlayLayout root;
    public final CardBackgroundRecyclerView menuList;
    /**
     * Receives the same object as root, so overlay and getRoot() return one instance.
     */
    public final RouterOverlayLayout overlay;
    public final Button saveButton;
    public final LinearLayout secondSection;
    public final TextView subtitle;
    public final Switch toggle;

    public final TextView footer;
    public final TextView hint;
    public final TextInput input;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final Button changeMainButton;
    public final Button changePhoneNumberButton;
    public final Button blockButton;
    public final Button unblockButton;
    public final Button deleteButton;
    public final Button copyCardNumberButton;

    /**
     * Gets the root three times: as view, as routerOverlayLayout and as view2. view2 is used only
     * to look up the six action buttons, which are searched for here rather than in bind.
     */
    private CardSettingsBinding(RouterOverlayLayout view, TextView textViewTitle, LinearLayout linearLayout,
                                Switch switchR, LinearLayout linearLayout2, TextView textViewSubtitle, TextView textViewHint,
                                RouterOverlayLayout routerOverlayLayout, CardBackgroundRecyclerView recyclerView, Button buttonSave,
                                TextInput textInput, Toolbar toolbar, TextView textViewFooter, View view2) {
        this.root = view;
        this.titleView = textViewTitle;
        this.firstSection = linearLayout;
        this.toggle = switchR;
        this.secondSection = linearLayout2;
        this.subtitle = textViewSubtitle;
        this.hint = textViewHint;
        this.overlay = routerOverlayLayout;
        this.menuList = recyclerView;
        this.saveButton = buttonSave;
        this.input = textInput;
        this.toolbar = toolbar;
        this.footer = textViewFooter;
        // Lookups run in this order, so when several buttons are missing the exception names
        // changeMainButtonId, and the later ones are not reached.
        this.changeMainButton = find(view2, IdRes.changeMainButtonId);
        this.changePhoneNumberButton = find(view2, IdRes.changePhoneNumberButtonId);
        this.blockButton = find(view2, IdRes.blockButtonId);
        this.unblockButton = find(view2, IdRes.unblockButtonId);
        this.deleteButton = find(view2, IdRes.deleteButtonId);
        this.copyCardNumberButton = find(view2, IdRes.copyCardNumberButtonId);
    }

    /**
     * Returns the Button with the given id among view's children. If none is found it throws a
     * NullPointerException worded the same as the one bind throws.
     */
    private static Button find(View view, int id) {
        Button button = ViewBindings.findChildViewById(view, id);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return button;
    }

    public static CardSettingsBinding bind(View view) {
        // i always holds the id most recently looked up, so when the chain breaks it names the
        // missing view. For example, if the title and first section are found but the toggle is
        // not, i equals IdRes.toggleId when the final throw runs.
        int i = IdRes.titleId;
        TextView textViewTitle = (TextView) ViewBindings.findChildViewById(view, i);
        if (textViewTitle != null) {
            i = IdRes.firstSectionId;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = IdRes.toggleId;
                Switch switchR = (Switch) ViewBindings.findChildViewById(view, i);
                if (switchR != null) {
                    i = IdRes.secondSectionId;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = IdRes.subtitleId;
                        TextView textViewSubtitle = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textViewSubtitle != null) {
                            i = IdRes.hintId;
                            TextView textViewHint = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textViewHint != null) {
                                // The root is cast only after the six lookups above succeed; a
                                // root that is not a RouterOverlayLayout ends bind with a
                                // ClassCastException instead of the missing-view message.
                                RouterOverlayLayout routerOverlayLayout = (RouterOverlayLayout) view;
                                i = IdRes.menuListId;
                                CardBackgroundRecyclerView recyclerView = (CardBackgroundRecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = IdRes.saveButtonId;
                                    Button buttonSave = (Button) ViewBindings.findChildViewById(view, i);
                                    if (buttonSave != null) {
                                        i = IdRes.inputId;
                                        TextInput textInput = (TextInput) ViewBindings.findChildViewById(view, i);
                                        if (textInput != null) {
                                            i = IdRes.toolbarId;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                            if (toolbar != null) {
                                                i = IdRes.footerId;
                                                TextView textViewFooter = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textViewFooter != null) {
                                                    // Passes the root as root, as overlay, and as the
                                                    // view the constructor searches for buttons. A
                                                    // missing button therefore throws from inside the
                                                    // constructor, not from the throw below.
                                                    return new CardSettingsBinding(routerOverlayLayout, textViewTitle, linearLayout,
                                                            switchR, linearLayout2, textViewSubtitle, textViewHint, routerOverlayLayout,
                                                            recyclerView, buttonSave, textInput, toolbar, textViewFooter, view);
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
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching, but still passes parent so the root gets layout params from it,
     * then adds the view only when z is true. bind runs after the add, so a failed bind leaves the
     * view attached.
     */
    public static CardSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean z) {
        View view = inflater.inflate(LayoutRes.cardSettings, parent, false);
        if (z) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RouterOverlayLayout getRoot() {
        return this.root;
    }
}
