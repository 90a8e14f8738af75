/*
 * Adapts the image preview store's provides method to a Dagger Factory. get() reads the host, the
 * executor, the images payload and the store factory from their providers, then passes them to
 * provideStore. provideStore looks the store up in the host's instance keeper under the
 * ImagePreviewStore class, and supplies a lambda that builds an ImagePreviewComponent.
 */
package feedback.select.di;

import app.home.rib.ImagesState;
import app.imagepreview.ImagePreviewComponent;
import app.imagepreview.ImagePreviewExecutor;
import app.imagepreview.ImagePreviewStore;
import app.lifecycle.store.InstanceKeeperStores;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import rib.RibHost;

/**
 * The image preview's store, in the form Dagger generates for a module's provides method: kept in
 * the host's instance keeper (one per screen over configuration changes), its state saved in the
 * host's state keeper.
 */
public final class SelectFeatureModule implements Factory<ImagePreviewStore> {
    private final Provider<RibHost> buildContextProvider;

    private final Provider<ImagePreviewExecutor> executorProvider;

    private final Provider<ImagesState> payloadProvider;

    private final Provider<StoreFactory> storeFactoryProvider;

    public SelectFeatureModule(Provider<RibHost> buildContextProvider,
            Provider<ImagePreviewExecutor> executorProvider, Provider<ImagesState> payloadProvider,
            Provider<StoreFactory> storeFactoryProvider) {
        this.buildContextProvider = buildContextProvider;
        this.executorProvider = executorProvider;
        this.payloadProvider = payloadProvider;
        this.storeFactoryProvider = storeFactoryProvider;
    }

    public static SelectFeatureModule create(Provider<RibHost> buildContextProvider,
            Provider<ImagePreviewExecutor> executorProvider, Provider<ImagesState> payloadProvider,
            Provider<StoreFactory> storeFactoryProvider) {
        return new SelectFeatureModule(buildContextProvider, executorProvider, payloadProvider,
                storeFactoryProvider);
    }

    /**
     * The executor, payload and store factory arrive already resolved, so they are fetched on
     * every get(), whatever getOrCreate then does with the lambda.
     */
    public static ImagePreviewStore provideStore(RibHost buildContext, ImagePreviewExecutor executor,
            ImagesState payload, StoreFactory storeFactory) {
        // The class object is the key, so any two requests for ImagePreviewStore on the same
        // instance keeper reach the same entry.
        return InstanceKeeperStores.INSTANCE.getOrCreate(
                buildContext.getInstanceKeeper(),
                ImagePreviewStore.class,
                () -> new ImagePreviewComponent(executor, payload, buildContext.getStateKeeper(),
                        storeFactory));
    }

    @Override
    public ImagePreviewStore get() {
        // The providers are queried in argument order on each call; nothing here caches the result
        // beyond what the instance keeper holds.
        return provideStore(buildContextProvider.get(), executorProvider.get(),
                payloadProvider.get(), storeFactoryProvider.get());
    }
}
