/*
 * Single-method contract for anything that can return a text string.
 */
package app.model3;

public interface TextSource {
    String getText();
}
