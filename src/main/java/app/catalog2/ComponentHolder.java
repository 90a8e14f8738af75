/*
 * Declares an empty abstract class with no members, so it cannot be instantiated.
 */
package app.catalog2;

public abstract class ComponentHolder {}
