// Stand-in for the "uz.mold.dialog" library (an outside library that no registry serves).
package uz.mold.dialog;

public final class DialogUtil {

    /** A button action that does nothing but close the dialog. */
    public static final Command NOOP = () -> {
    };

    private DialogUtil() {
    }
}
