/*
 * Three named Symbol markers, distinct objects meant for identity comparison against real values.
 */
package app.flow2;

import kotlinx.coroutines.internal.Symbol;

public abstract class SpecialValues {
    public static final Symbol DONE = new Symbol("DONE");
    public static final Symbol NULL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED = new Symbol("UNINITIALIZED");
}
