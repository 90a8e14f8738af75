/*
 * Binds the PIN-code screen layout to typed fields. inflate creates the layout, optionally
 * attaches it, and hands the root to bind, which looks up the title, guideline, PIN view,
 * keyboard, hint and toolbar by id. bind fails with a NullPointerException naming the first id it
 * could not find, and the root view serves as both getRoot and content.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

import uz.korzinka.go.ui.view.pin.PinCodeView;
import uz.korzinka.go.ui.view.pinpad.PinKeyboard;
import uz.korzinka.go.ui.view.toolbar.Toolbar;

public final class PinCodeBinding implements ViewBinding {
    public final ConstraintLayout content;
    public final TextView hint;
    public final PinKeyboard keyboard;
    public final Guideline guideline;
    public final PinCodeView pinCodeView;
    /**
     * Same object as content: both hold the inflated root cast to ConstraintLayout.
     */
    private final ConstraintLayout root;
    public final TextView title;
    public final Toolbar toolbar;

    private PinCodeBinding(ConstraintLayout root, TextView title, Guideline guideline, PinCodeView pinCodeView, PinKeyboard keyboard, ConstraintLayout content, TextView hint, Toolbar toolbar) {
        this.root = root;
        this.title = title;
        this.guideline = guideline;
        this.pinCodeView = pinCodeView;
        this.keyboard = keyboard;
        this.content = content;
        this.hint = hint;
        this.toolbar = toolbar;
    }

    public static PinCodeBinding bind(View view) {
        // id is updated before each lookup, so on failure it holds the id that was missing. For
        // example, if the title and guideline resolve but the PIN view does not, the message names
        // Ids.pinCodeView.
        int id = Ids.pinTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = Ids.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = Ids.pinCodeView;
                PinCodeView pinCodeView = (PinCodeView) ViewBindings.findChildViewById(view, id);
                if (pinCodeView != null) {
                    id = Ids.keyboard;
                    PinKeyboard pinKeyboard = (PinKeyboard) ViewBindings.findChildViewById(view, id);
                    if (pinKeyboard != null) {
                        // The root itself must be a ConstraintLayout, otherwise this cast throws
                        // ClassCastException; it is reached only after the first four lookups
                        // succeed.
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        id = Ids.hint;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = Ids.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                return new PinCodeBinding(constraintLayout, textView, guideline, pinCodeView, pinKeyboard, constraintLayout, textView2, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling through any failed check; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PinCodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false, so the parent still supplies layout params but the
        // returned view is the layout root rather than the parent. When z is true the view is
        // added by hand, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(Layouts.pinCode, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
