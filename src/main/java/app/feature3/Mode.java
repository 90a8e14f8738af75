/*
 * Three singleton states, Idle, Loading and Done. Each has a private constructor, so INSTANCE is
 * its only value, and a state can be identified by reference comparison.
 */
package app.feature3;

public interface Mode {
    public static final class Idle implements Mode {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Loading implements Mode {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class Done implements Mode {
        public static final Done INSTANCE = new Done();

        private Done() {
        }
    }
}
