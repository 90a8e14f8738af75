/*
 * The private constructor of None makes its static instance the only object of that class.
 */
package feedback3;

public interface NoneHolder {
    final class None implements NoneHolder {
        public static final None instance = new None();

        private None() {
        }
    }
}
