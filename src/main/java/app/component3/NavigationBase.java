/*
 * Abstract class with no fields or methods of its own.
 */
package app.component3;

public abstract class NavigationBase {
}
