package app.injection.factory;

import state.StateHolder;

public interface Dependencies extends StateHolder {

    final class Instance implements Dependencies {

        /**
         * The private constructor makes this shared instance the only one.
         */
        public static final Instance INSTANCE = new Instance();

        private Instance() {
        }
    }
}
