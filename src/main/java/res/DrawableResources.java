package res;

import uz.korzinka.go.R;

/** Drawable resource ids of the calendar's day cells. */
public final class DrawableResources {
    /** The rounded end of a selected range at a week's edge. */
    public static final int rangeEdge = R.drawable.calendar_range_edge;
    /** The circle behind the first and last day of a selection. */
    public static final int selectedDay = R.drawable.calendar_selected_day;

    private DrawableResources() {
    }
}
