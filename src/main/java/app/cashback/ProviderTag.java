/*
 * Defines three intent values for ProviderContract. Each is a stateless singleton held in INSTANCE
 * behind a private constructor, so callers can compare them by identity.
 */
package app.cashback;

public interface ProviderTag {

    public static final class FirstTag implements ProviderTag {
        public static final FirstTag INSTANCE = new FirstTag();

        private FirstTag() {
        }
    }

    public static final class SecondTag implements ProviderTag {
        public static final SecondTag INSTANCE = new SecondTag();

        private SecondTag() {
        }
    }

    public static final class ThirdTag implements ProviderTag {
        public static final ThirdTag INSTANCE = new ThirdTag();

        private ThirdTag() {
        }
    }
}
