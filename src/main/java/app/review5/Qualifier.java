/*
 * Qualifier is implemented by four singleton marker classes: named, object, type and lazy-object.
 * Each has a private constructor and a public INSTANCE field, so each variant has exactly one
 * value and can be compared by reference.
 */
package app.review5;

public interface Qualifier {

    final class NamedQualifier implements Qualifier {
        public static final NamedQualifier INSTANCE = new NamedQualifier();

        private NamedQualifier() {
        }
    }

    final class ObjectQualifier implements Qualifier {
        public static final ObjectQualifier INSTANCE = new ObjectQualifier();

        private ObjectQualifier() {
        }
    }

    final class TypeQualifier implements Qualifier {
        public static final TypeQualifier INSTANCE = new TypeQualifier();

        private TypeQualifier() {
        }
    }


    final class LazyObjectQualifier implements Qualifier {
        public static final LazyObjectQualifier INSTANCE = new LazyObjectQualifier();

        private LazyObjectQualifier() {
        }
    }
}
