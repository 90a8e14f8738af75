/*
 * Supplies four strings: a title, a message, and positive and negative texts.
 */
package dialogs;

public interface DialogTexts {
    String getTitle();

    String getMessage();

    String getPositiveText();

    String getNegativeText();
}
