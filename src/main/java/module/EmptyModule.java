/*
 * Empty final class with no members, usable only as a type.
 */
package module;

public final class EmptyModule {
}
