package uikit;

import uz.korzinka.go.R;

/**
 * Style ids of the PIN keyboard and the calendar's week row. Not final, so readers fetch the value at runtime.
 */
public abstract class ExportTarget {
    public static int digitTextAppearance = R.style.Uikit_PinKeyboard_Digit;
    public static int weekDayLabel = R.style.Uikit_Calendar_WeekDay;
}
