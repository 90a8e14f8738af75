/*
 * Declares the objects the phone-auth component takes from its host, one getter per dependency.
 * DaggerAppComponent stores an implementation and reads each value through
 * Preconditions.checkNotNullFromComponent, either on every call or from inside a provider.
 */
package app.auth.phone;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import analytics3.AnalyticsManager;
import dispatchers.DispatcherProvider;
import prefs.Preferences;
import core.resources.ResourceManager;
import support.LogoutSupport;
import support.Navigator;
import support.PhoneNumberSourceSupport;

import app.launch.ActivityLauncher;

public interface AppDependencies {
    Preferences getPreferences();
    Navigator getNavigator();
    StoreFactory getContext();
    DispatcherProvider getAnalytics();
    AnalyticsManager getNetwork();
    ResourceManager getStorage();
    ActivityLauncher getDatabase();
    PhoneNumberSourceSupport getClock();
    LogoutSupport getLogger();
}
