/*
 * Declares an empty final class with no fields or methods.
 */
package app.injection;

public final class EmptyModule {
}
