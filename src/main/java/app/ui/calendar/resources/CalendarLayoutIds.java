package app.ui.calendar.resources;

import uz.korzinka.go.R;

/**
 * Non-final static holder for the history calendar screen's layout resource ID.
 */
public abstract class CalendarLayoutIds {
    public static int layoutResourceId = R.layout.calendar_screen;
}
