/*
 * Defines the inputs the settings store accepts: five stateless singletons shared through INSTANCE
 * behind private constructors, and Toggle, whose enabled flag is set once in its constructor.
 */
package app.settings2;

public interface Choice {

    final class Skip implements Choice {
        public static final Skip INSTANCE = new Skip();

        private Skip() {}
    }

    final class Retry implements Choice {
        public static final Retry INSTANCE = new Retry();

        private Retry() {}
    }

    final class Cancel implements Choice {
        public static final Cancel INSTANCE = new Cancel();

        private Cancel() {}
    }

    final class Confirm implements Choice {
        public static final Confirm INSTANCE = new Confirm();

        private Confirm() {}
    }

    final class Close implements Choice {
        public static final Close INSTANCE = new Close();

        private Close() {}
    }

    /**
     * Compare Toggles by isEnabled(); with no equals override, new Toggle(true) never equals
     * another new Toggle(true).
     */
    final class Toggle implements Choice {
        private final boolean enabled;

        public Toggle(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean isEnabled() {
            return enabled;
        }
    }
}
