/*
 * Holds two layout resource ids as mutable static integers.
 */
package res.ids;

public abstract class LayoutIds {
    public static int primaryId = 2131558428;
    public static int secondaryId = 2131558429;
}
