package app.auth.phone;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import analytics3.AnalyticsManager;
import dispatchers.DispatcherProvider;
import prefs.Preferences;
import core.resources.ResourceManager;
import support.LogoutSupport;
import app.di2.Navigator;
import support.PhoneNumberSourceSupport;

import database.Database;

/**
 * Go by each getter's return type, not its name. For example, getAnalytics yields a
 * DispatcherProvider and getClock a PhoneNumberSourceSupport.
 */
public interface AppDependencies {
    Preferences getPreferences();
    Navigator getNavigator();
    StoreFactory getContext();
    DispatcherProvider getAnalytics();
    AnalyticsManager getNetwork();
    ResourceManager getStorage();
    Database getDatabase();
    PhoneNumberSourceSupport getClock();
    LogoutSupport getLogger();
}
