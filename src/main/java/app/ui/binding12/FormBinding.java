/*
 * Binds the views of the form layout, a LinearLayout root holding a switch, a text input, two
 * RecyclerViews and several texts, to typed fields. inflate builds the layout and passes its root
 * to bind. bind finds each required child by id in a fixed order and creates the binding only when
 * every one is present; otherwise it throws a NullPointerException naming the first id not found.
 * The root is kept as rootView for getRoot and also as contentRoot.
 */
package app.ui.binding12;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import uz.korzinka.go.ui.view.button.Switch;
import uz.korzinka.go.ui.view.input.TextInput;

import stores.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    public final LinearLayout contentRoot;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final TextView headerText;

    public final TextView titleText;

    public final LinearLayout toggleContainer;

    public final Switch toggleSwitch;

    public final TextView subtitleText;

    public final TextInput searchInput;

    /**
     * bind must pass views in this parameter order, which is not the field order. The first and
     * ninth arguments are the same root view.
     */
    private FormBinding(LinearLayout linearLayout, LinearLayout linearLayout2, Switch switchR, LinearLayout linearLayout3, TextView textView, TextInput textInput, RecyclerView recyclerView, RecyclerView recyclerView2, LinearLayout linearLayout4, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.container = linearLayout2;
        this.toggleSwitch = switchR;
        this.toggleContainer = linearLayout3;
        this.headerText = textView;
        this.searchInput = textInput;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
        this.contentRoot = linearLayout4;
        this.titleText = textView2;
        this.subtitleText = textView3;
    }

    public static FormBinding bind(View view) {
        // Ids are tried in the order container, toggleSwitch, toggleContainer, headerText,
        // searchInput, firstList, secondList, titleText, subtitleText. Each assignment to i comes
        // before its lookup, so the error message names the one that failed.
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.toggleSwitch;
            Switch switchR = (Switch) ViewBindings.findChildViewById(view, i);
            if (switchR != null) {
                i = R.id.toggleContainer;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.headerText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = R.id.searchInput;
                        TextInput textInput = (TextInput) ViewBindings.findChildViewById(view, i);
                        if (textInput != null) {
                            i = R.id.firstList;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.secondList;
                                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView2 != null) {
                                    // This cast runs only after the first seven children are
                                    // found. A root that is not a LinearLayout throws
                                    // ClassCastException here instead of the missing-view error.
                                    LinearLayout linearLayout3 = (LinearLayout) view;
                                    i = R.id.titleText;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView2 != null) {
                                        i = R.id.subtitleText;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView3 != null) {
                                            return new FormBinding(linearLayout3, linearLayout, switchR, linearLayout2, textView, textInput, recyclerView, recyclerView2, linearLayout3, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into a readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent supply layout params without attaching, so the inflater
        // returns the layout root. The view is added by hand when asked, which throws if parent is
        // null.
        View view = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
