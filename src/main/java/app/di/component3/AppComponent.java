/*
 * Declares the eight objects a parent graph supplies to the component built in Components, which
 * reads each through checkNotNullFromComponent so that a null return fails there. Getter names
 * differ from the types they return.
 */
package app.di.component3;

import api.SelriRenRestClient;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import app.card4.BrariRaEntityDao;

import analytics3.AnalyticsManager;

import app.launch.ActivityLauncher;

import core.resources.ResourceManager;

import dispatchers.DispatcherProvider;

import banner.MessageBannerManager;

public interface AppComponent {
   StoreFactory getApi();

   DispatcherProvider getStorage();

   MessageBannerManager getAuth();

   AnalyticsManager getAnalytics();

   ResourceManager getSession();

   ActivityLauncher getRepository();

   BrariRaEntityDao getRouter();

   SelriRenRestClient getNotifier();
}
