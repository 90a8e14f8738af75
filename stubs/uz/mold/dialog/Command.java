// Stand-in for the "uz.mold.dialog" library (an outside library that no registry serves).
package uz.mold.dialog;

/** An action run when a dialog button or option is chosen. */
public interface Command {
    void apply();
}
