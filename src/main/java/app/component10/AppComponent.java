/*
 * Interface exposing five shared objects; ComponentFactoryHolder forwards and null-checks each
 * getter, and feeds all five into its providers.
 */
package app.component10;

import dispatchers.DispatcherProvider;

import support.Navigator;

import prefs.Preferences;

import core.resources.ResourceManager;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public interface AppComponent {
  Preferences getPreferences();

  Navigator getNavigator();

  StoreFactory getContext();

  DispatcherProvider getAnalytics();

  ResourceManager getStorage();
}
