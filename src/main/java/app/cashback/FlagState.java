/*
 * Defines three kinds of FlagState value: two stateless singletons reached through INSTANCE, and
 * one variant that carries a fixed boolean.
 */
package app.cashback;

import state.StateHolder;

public interface FlagState extends StateHolder {

    public static final class AlternateFlag implements FlagState {
        public static final AlternateFlag INSTANCE = new AlternateFlag();

        private AlternateFlag() {
        }
    }

    public static final class BooleanFlag implements FlagState {
        /**
         * Set once in the constructor, so each BooleanFlag keeps the same value.
         */
        private final boolean value;

        public BooleanFlag(boolean value) {
            this.value = value;
        }

        public final boolean getValue() {
            return this.value;
        }
    }

    public static final class DefaultFlag implements FlagState {
        public static final DefaultFlag INSTANCE = new DefaultFlag();

        private DefaultFlag() {
        }
    }
}
