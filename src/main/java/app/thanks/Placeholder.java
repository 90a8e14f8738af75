/*
 * An empty final class with no fields or methods.
 */
package app.thanks;

public final class Placeholder {
}
