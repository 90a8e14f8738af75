/*
 * A StateHolder subtype with a singleton default implementation that adds no members.
 */
package app.thanks;

import state.StateHolder;

public interface Handler2 extends StateHolder {
    public static final class DefaultHandler implements Handler2 {
        public static final Handler2.DefaultHandler INSTANCE = new Handler2.DefaultHandler();

        private DefaultHandler() {
        }
    }
}
