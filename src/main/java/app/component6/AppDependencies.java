/*
 * Contract for the external objects the DraveRio component takes from its parent; the component
 * calls each getter whenever the matching object is requested and rejects null results, and
 * getResources also backs its StoreFactory provider.
 */
package app.component6;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import app.card4.NewsDao;

import app.launch.ActivityLauncher;

import analytics3.AnalyticsManager;

import core.resources.ResourceManager;

import dispatchers.DispatcherProvider;

import api.NorviTecRestClient;

import banner.MessageBannerManager;

import smsretriever.Clock2;

import support.CardReorderSupport;

import support.SendOtpSourceSupport;

public interface AppDependencies {
  StoreFactory getResources();

  DispatcherProvider getNavigator();

  MessageBannerManager getPreferences();

  AnalyticsManager getNotifications2();

  ResourceManager getDatabase();

  ActivityLauncher getStorage();

  NewsDao getRestClient();

  NorviTecRestClient getApi();

  CardReorderSupport getTracker();

  Clock2 getSession();

  SendOtpSourceSupport getConfig();
}
