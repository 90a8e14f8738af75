/*
 * The six services that FeatureComponentImpl reads. Each accessor is called by a forwarder or a
 * provider adapter and must not return null, or that caller throws.
 */
package app.feature5;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import analytics3.AnalyticsManager;

import app.voucher4.CodeValidator;

import dispatchers.DispatcherProvider;

import network.VoucherRestClient;


public interface FeatureDependencies {
    StoreFactory getContext();

    banner.MessageBannerManager getPreferences();

    DispatcherProvider getDatabase();

    VoucherRestClient getHttpClient();

    CodeValidator getRouter();

    AnalyticsManager getApiClient();
}
