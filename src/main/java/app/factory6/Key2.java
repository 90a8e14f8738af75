/*
 * Key2 has two singleton implementations, TypeKey and NamedKey, and each exposes its sole instance
 * as INSTANCE.
 */
package app.factory6;

public interface Key2 {

    final class TypeKey implements Key2 {
        public static final TypeKey INSTANCE = new TypeKey();

        private TypeKey() {
        }
    }

    final class NamedKey implements Key2 {
        public static final NamedKey INSTANCE = new NamedKey();

        private NamedKey() {
        }
    }

}
