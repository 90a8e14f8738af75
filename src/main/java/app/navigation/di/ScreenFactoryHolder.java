/*
 * Declares an interface with no members, implemented by three nested final classes,
 * ScreenFactoryA, ScreenFactoryB and ScreenFactoryC. Each is a singleton reached through INSTANCE
 * and has no fields, so the variants differ only by type and identity.
 */
package app.navigation.di;

public interface ScreenFactoryHolder {
   public static final class ScreenFactoryA implements ScreenFactoryHolder {
      public static final app.navigation.di.ScreenFactoryHolder.ScreenFactoryA INSTANCE;

      static {
         INSTANCE = new app.navigation.di.ScreenFactoryHolder.ScreenFactoryA();
      }

      /**
       * The private constructor leaves the static initializer as the only creator, so INSTANCE is
       * the sole object of this class; B and C follow the same pattern.
       */
      private ScreenFactoryA() {
      }
   }

   public static final class ScreenFactoryB implements ScreenFactoryHolder {
      public static final app.navigation.di.ScreenFactoryHolder.ScreenFactoryB INSTANCE;

      static {
         INSTANCE = new app.navigation.di.ScreenFactoryHolder.ScreenFactoryB();
      }

      private ScreenFactoryB() {
      }
   }

   public static final class ScreenFactoryC implements ScreenFactoryHolder {
      public static final app.navigation.di.ScreenFactoryHolder.ScreenFactoryC INSTANCE;

      static {
         INSTANCE = new app.navigation.di.ScreenFactoryHolder.ScreenFactoryC();
      }

      private ScreenFactoryC() {
      }
   }
}
