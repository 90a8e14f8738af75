package app.navigation2;

/**
 * Two variants: Flag carries only a switch, and NamedFlag pairs the switch with a name. Neither
 * changes after construction.
 */
public interface ReportFilter {

    public static final class Flag implements ReportFilter {
        private final boolean enabled;

        public Flag(boolean enabled) {
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }
    }

    public static final class NamedFlag implements ReportFilter {
        private final boolean enabled;
        private final String name;

        public NamedFlag(String name, boolean enabled) {
            this.name = name;
            this.enabled = enabled;
        }

        public final boolean getEnabled() {
            return this.enabled;
        }

        public final String getName() {
            return this.name;
        }
    }
}
