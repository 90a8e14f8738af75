// Stand-in for the "uz.mold.dialog" library (an outside library that no registry serves): an
// alert built step by step (title, message, positive and negative buttons) and shown on an
// activity as an AlertDialog.
package uz.mold.dialog;

import android.app.Activity;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

public final class Dialog {

    private Integer title;
    private Integer message;
    private Integer positiveText;
    private Command positive;
    private Integer negativeText;
    private Command negative;

    private Dialog() {
    }

    public static Dialog alert() {
        return new Dialog();
    }

    public Dialog title(@StringRes int title) {
        this.title = title;
        return this;
    }

    public Dialog message(@StringRes int message) {
        this.message = message;
        return this;
    }

    public Dialog positive(@StringRes int text, Command command) {
        positiveText = text;
        positive = command;
        return this;
    }

    public Dialog negative(@StringRes int text, Command command) {
        negativeText = text;
        negative = command;
        return this;
    }

    /** Shows the alert on the activity; nothing happens without one. */
    public AlertDialog show(Activity activity) {
        if (activity == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (d, which) -> positive.apply());
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, (d, which) -> negative.apply());
        }
        return builder.show();
    }
}
