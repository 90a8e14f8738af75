/*
 * Holds two non-consecutive integer ids as static fields, read through the abstract class name.
 */
package app.ids2;

public abstract class IdGroupTwo {

    public static int firstId = 0x7f0a03c4;
    public static int secondId = 0x7f0a04bb;
}
