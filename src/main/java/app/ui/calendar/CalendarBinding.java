/*
 * View binding for a calendar layout with start and end date inputs, a calendar view and a submit
 * button, rooted in a ConstraintLayout. inflate creates the layout from CalendarLayoutIds and
 * passes it to bind. bind looks up every child by the IDs in CalendarViewIds and builds the
 * binding only when all of them are found. Callers then use the public fields directly and call
 * getRoot for the root view.
 */
package app.ui.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.calendar.resources.CalendarLayoutIds;
import app.ui.calendar.resources.CalendarViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import uz.korzinka.go.feature.card.history.calendar.view.editText.DateTextInputEditText;
import uz.korzinka.go.ui.view.button.Button;
import uz.korzinka.go.ui.view.calendar.CalendarView;

public final class CalendarBinding implements ViewBinding {
    /**
     * This is the root view returned by getRoot, and the same object is also exposed as
     * contentLayout.
     */
    private final ConstraintLayout rootLayout;

    public final Button submitButton;

    public final MaterialCardView cardView;

    public final CalendarView calendarView;

    public final View separatorView;

    public final DateTextInputEditText startDateInput;

    public final TextInputLayout startDateLayout;

    public final Guideline guideline;

    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final DateTextInputEditText endDateInput;

    public final TextInputLayout endDateLayout;

    public final FrameLayout frameLayout;

    /**
     * The constructor is private, so instances come only from bind, which has already checked that
     * every argument is non-null.
     */
    private CalendarBinding(ConstraintLayout constraintLayout, Button button, MaterialCardView materialCardView, CalendarView calendarView, View view, DateTextInputEditText dateTextInputEditText, TextInputLayout textInputLayout, Guideline guideline, ConstraintLayout constraintLayout2, ImageView imageView, DateTextInputEditText dateTextInputEditText2, TextInputLayout textInputLayout2, FrameLayout frameLayout) {
        this.rootLayout = constraintLayout;
        this.submitButton = button;
        this.cardView = materialCardView;
        this.calendarView = calendarView;
        this.separatorView = view;
        this.startDateInput = dateTextInputEditText;
        this.startDateLayout = textInputLayout;
        this.guideline = guideline;
        this.contentLayout = constraintLayout2;
        this.iconImage = imageView;
        this.endDateInput = dateTextInputEditText2;
        this.endDateLayout = textInputLayout2;
        this.frameLayout = frameLayout;
    }

    /**
     * Looks up each required child in a fixed order and stops at the first missing one. i always
     * holds the ID of the lookup just tried, so the exception names the view that failed. For
     * example, if the icon is absent, the message ends with the resource name for
     * CalendarViewIds.iconImageId, and the later views are not searched.
     */
    public static CalendarBinding bind(View view) {
        int i = CalendarViewIds.submitButtonId;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = CalendarViewIds.cardViewId;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, i);
            if (materialCardView != null) {
                i = CalendarViewIds.calendarViewId;
                CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(view, i);
                if (calendarView != null) {
                    i = CalendarViewIds.separatorViewId;
                    View separator = ViewBindings.findChildViewById(view, i);
                    if (separator != null) {
                        i = CalendarViewIds.startDateInputId;
                        DateTextInputEditText dateTextInputEditText = (DateTextInputEditText) ViewBindings.findChildViewById(view, i);
                        if (dateTextInputEditText != null) {
                            i = CalendarViewIds.startDateLayoutId;
                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                            if (textInputLayout != null) {
                                i = CalendarViewIds.guidelineId;
                                Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                if (guideline != null) {
                                    // The root is cast rather than looked up, so a layout whose
                                    // root is not a ConstraintLayout fails here with a
                                    // ClassCastException instead of the missing-view exception.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    i = CalendarViewIds.iconImageId;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView != null) {
                                        i = CalendarViewIds.endDateInputId;
                                        DateTextInputEditText dateTextInputEditText2 = (DateTextInputEditText) ViewBindings.findChildViewById(view, i);
                                        if (dateTextInputEditText2 != null) {
                                            i = CalendarViewIds.endDateLayoutId;
                                            TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                                            if (textInputLayout2 != null) {
                                                i = CalendarViewIds.frameLayoutId;
                                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                if (frameLayout != null) {
                                                    // The root is passed twice, once as rootLayout and
                                                    // once as contentLayout.
                                                    return new CalendarBinding(constraintLayout, button, materialCardView, calendarView, separator, dateTextInputEditText, textInputLayout, guideline, constraintLayout, imageView, dateTextInputEditText2, textInputLayout2, frameLayout);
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
        // Reached only when a lookup returned null; getResourceName turns the stored ID into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching, so viewGroup only supplies layout parameters, then adds the view
     * itself when z is true. With z true, a null viewGroup throws a NullPointerException at
     * addView.
     */
    public static CalendarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(CalendarLayoutIds.layoutResourceId, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any addView, so a missing child throws while the view is already
        // attached to viewGroup.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind, typed as ConstraintLayout so callers need no cast.
        return this.rootLayout;
    }
}
