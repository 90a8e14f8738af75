/*
 * Holds three consecutive integer ids as static fields, read through the abstract class name.
 */
package app.ids2;

public abstract class IdGroupOne {

    public static int firstId = 0x7f070363;
    public static int secondId = 0x7f070364;
    public static int thirdId = 0x7f070365;
}
