/*
 * Empty abstract class with no members or behavior.
 */
package app.promotion4;

public abstract class ComponentBase {
}
