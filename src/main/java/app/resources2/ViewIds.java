/*
 * Fifteen int view identifiers held in public static fields that are not final, so any code can
 * overwrite them. The values rise from viewIdA to viewIdO but are not contiguous: viewIdB is one
 * above viewIdA, while viewIdC is eleven above viewIdB.
 */
package app.resources2;

public abstract class ViewIds {
    public static int viewIdA = 2131361881;
    public static int viewIdB = 2131361882;
    public static int viewIdC = 2131361893;
    public static int viewIdD = 2131362039;
    public static int viewIdE = 2131362085;
    public static int viewIdF = 2131362086;
    public static int viewIdG = 2131362146;
    public static int viewIdH = 2131362465;
    public static int viewIdI = 2131362638;
    public static int viewIdJ = 2131362639;
    public static int viewIdK = 2131362680;
    public static int viewIdL = 2131362768;
    public static int viewIdM = 2131362786;
    public static int viewIdN = 2131363003;
    public static int viewIdO = 2131363035;
}
