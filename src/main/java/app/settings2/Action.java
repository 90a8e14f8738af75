/*
 * Defines the settings actions: four stateless ones, each a singleton reached through INSTANCE
 * because its constructor is private, and Check, which carries one boolean fixed at construction.
 */
package app.settings2;

public interface Action extends state.StateHolder {

    final class Open implements Action {
        public static final Open INSTANCE = new Open();

        private Open() {}
    }

    final class Refresh implements Action {
        public static final Refresh INSTANCE = new Refresh();

        private Refresh() {}
    }

    final class Back implements Action {
        public static final Back INSTANCE = new Back();

        private Back() {}
    }

    final class Dismiss implements Action {
        public static final Dismiss INSTANCE = new Dismiss();

        private Dismiss() {}
    }

    /**
     * equals is not overridden, so two Checks holding the same flag are unequal; compare
     * isChecked() instead.
     */
    final class Check implements Action {
        private final boolean checked;

        public Check(boolean checked) {
            this.checked = checked;
        }

        public final boolean isChecked() {
            return checked;
        }
    }
}
