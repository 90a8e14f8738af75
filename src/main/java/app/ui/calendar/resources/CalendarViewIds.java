/*
 * Each field starts as the matching R.id value of the calendar screen. Because the fields are not
 * final, any code can reassign them, and every later reader then sees the new value instead of the
 * resource ID.
 */
package app.ui.calendar.resources;

import uz.korzinka.go.R;

/**
 * Static, non-final copies of the history calendar screen's view IDs.
 */
public abstract class CalendarViewIds {
    public static int submitButtonId = R.id.calendarSubmitButton;
    public static int cardViewId = R.id.calendarCardView;
    public static int calendarViewId = R.id.calendarView;
    public static int separatorViewId = R.id.calendarSeparator;
    public static int startDateInputId = R.id.startDateInput;
    public static int startDateLayoutId = R.id.startDateLayout;
    public static int guidelineId = R.id.calendarGuideline;
    public static int iconImageId = R.id.calendarBackIcon;
    public static int endDateInputId = R.id.endDateInput;
    public static int endDateLayoutId = R.id.endDateLayout;
    public static int frameLayoutId = R.id.calendarFrame;
}
