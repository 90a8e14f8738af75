/*
 * Offers three singleton implementations, Instance, SecondInstance and ThirdInstance, each with a
 * private constructor. Each class therefore has one object, and callers can tell them apart by
 * identity.
 */
package app.injection.feature;

public interface Modules {

    final class Instance implements Modules {

        public static final Instance INSTANCE = new Instance();

        private Instance() {
        }
    }

    final class SecondInstance implements Modules {

        public static final SecondInstance INSTANCE = new SecondInstance();

        private SecondInstance() {
        }
    }

    final class ThirdInstance implements Modules {

        public static final ThirdInstance INSTANCE = new ThirdInstance();

        private ThirdInstance() {
        }
    }
}
