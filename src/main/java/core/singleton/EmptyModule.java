/*
 * Stateless marker type whose only value is EmptyModuleImpl.INSTANCE.
 */
package core.singleton;

public interface EmptyModule {
    final class EmptyModuleImpl implements EmptyModule {
        public static final EmptyModuleImpl INSTANCE = new EmptyModuleImpl();

        private EmptyModuleImpl() {
        }
    }
}
