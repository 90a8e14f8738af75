/*
 * Holds two view resource ids as mutable static integers.
 */
package res.ids;

public abstract class ViewIds {
    public static int primaryId = 2131362328;
    public static int secondaryId = 2131362480;
}
