package app.auth.phone;

import a1.g_2;

import analytics3.AnalyticsManager;
import dispatchers.DispatcherProvider;
import app.prefs.Preferences;
import core.resources.ResourceManager;
import app.support.LogoutSupport;
import app.support.Navigator;
import app.support.PhoneNumberSourceSupport;

import app.launch.Database;

/**
 * Go by each getter's return type, not its name. For example, getAnalytics yields a
 * DispatcherProvider and getClock a PhoneNumberSourceSupport.
 */
public interface AppDependencies {
    Preferences getPreferences();
    Navigator getNavigator();
    g_2 getContext();
    DispatcherProvider getAnalytics();
    AnalyticsManager getNetwork();
    ResourceManager getStorage();
    Database getDatabase();
    PhoneNumberSourceSupport getClock();
    LogoutSupport getLogger();
}
