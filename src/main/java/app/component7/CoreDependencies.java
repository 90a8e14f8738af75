/*
 * Lists the eleven services a host must supply to the settings component. ComponentImpl calls each
 * getter only from an accessor or a provider, never during construction.
 */
package app.component7;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import analytics3.AnalyticsManager;

import app.card4.NewsDao;

import banner.MessageBannerManager;

import smsretriever.Clock2;

import core.resources.ResourceManager;

import dispatchers.DispatcherProvider;

import api.NorviTecRestClient;

import support.BalanceVisibilitySupport;
import support.CardReorderSupport;
import support.SendOtpSourceSupport;

/**
 * Services the host supplies to NorviTecSettingsComponent. ComponentImpl forwards every accessor,
 * and getStorage2 also feeds the loyalty store through ConfigProvider.
 */
public interface CoreDependencies {
    NewsDao getAuthStore();

    CardReorderSupport getRepository();

    BalanceVisibilitySupport router();

    /**
     * Read both by the store lambda and by the getStorage2 forwarder.
     */
    StoreFactory getStorage2();

    DispatcherProvider getAnalytics();

    AnalyticsManager getNotifications2();

    MessageBannerManager getNetwork();

    ResourceManager getImageLoader();

    Clock2 getMetrics();

    SendOtpSourceSupport getNotifications();

    NorviTecRestClient getSettings();
}
