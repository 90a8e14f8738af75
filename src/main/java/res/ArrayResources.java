package res;

import uz.korzinka.go.R;

/** String array ids. Not final, so readers fetch the value at runtime. */
public abstract class ArrayResources {
    public static int shortWeekDays = R.array.short_week_days;
}
