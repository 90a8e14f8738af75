/*
 * Callback that receives a success flag together with a digits string and a masked string.
 */
package masks;

public interface ResultCallback {
    void onResult(boolean success, String digits, String masked);
}
