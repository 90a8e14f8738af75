/*
 * Declares a visible flag that implementers expose for reading and setting.
 */
package balance;

public interface Visibility {
    boolean isVisible();
    void setVisible(boolean visible);
}
