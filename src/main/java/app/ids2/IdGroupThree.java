/*
 * Holds two consecutive integer ids as static fields, read through the abstract class name.
 */
package app.ids2;

public abstract class IdGroupThree {

    public static int firstId = 0x7f0d018f;
    public static int secondId = 0x7f0d0190;
}
