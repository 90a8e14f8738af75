/*
 * Contract for the phone screen presenter, which has a lifecycle, can be connected, and offers
 * close, refresh, message display and a Router. EmptyModule supplies one shared StateHolder with
 * no fields.
 */
package app.phone;

import router.Router;
import app.cache.Connectable;
import component.lifecycle.LifecycleComponent;
import state.StateHolder;

public interface Presenter extends LifecycleComponent, Connectable {
  void close();
  void refresh();
  void showMessage(String message);
  Router getState();
  
  interface EmptyModule extends StateHolder {
    final class EmptyModuleImpl implements EmptyModule {
      public static final EmptyModuleImpl INSTANCE = new EmptyModuleImpl();

      private EmptyModuleImpl() {}
    }
  }
  
  
}
