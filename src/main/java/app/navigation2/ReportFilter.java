/*
 * Sealed set of two immutable messages. Loading carries a loading flag, and DateOfBirthChanged
 * carries the entered text and whether it has an error. Because the interface is sealed, a switch
 * over it only has to handle these two classes.
 */
package app.navigation2;

public sealed interface ReportFilter permits ReportFilter.Loading, ReportFilter.DateOfBirthChanged {

    public static final class Loading implements ReportFilter {
        private final boolean loading;

        public Loading(boolean loading) {
            this.loading = loading;
        }

        public final boolean getLoading() {
            return this.loading;
        }
    }

    public static final class DateOfBirthChanged implements ReportFilter {
        private final boolean hasError;
        private final String value;

        /**
         * value comes first and hasError second; value is stored as given, with no null or format
         * check here.
         */
        public DateOfBirthChanged(String value, boolean hasError) {
            this.value = value;
            this.hasError = hasError;
        }

        public final boolean getHasError() {
            return this.hasError;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
