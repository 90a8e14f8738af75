/*
 * Empty final class with no members, usable only as a type.
 */
package app.review5;

public final class EmptyModule {
}
