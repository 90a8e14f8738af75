/*
 * Builds the HomeOverlayRouter that ComponentFactory and ModelFactory in this package consume. It
 * gathers a RibHost and ten builders or component factories. get() asks each of the eleven stored
 * providers for its value, casts it to the type at the same position in create(), and passes
 * everything in that order to the HomeOverlayRouter constructor. The providers are typed
 * Provider<?>, so a mis-wired provider compiles and fails only inside get(), with a
 * ClassCastException. Each call builds a new router.
 */
package app.home;

import app.cardentry.AddCardBuilder;
import cardpending.component.CardPendingComponentFactory;
import app.feedback.nodes.FeedbackNodeBuilder;
import app.market.MarketBuilder;
import app.nav.NavigationBuilder;
import app.phone.flow.PhoneFlowBuilder;
import app.selection.ui.SelectionComponentFactory;
import checkout.CheckoutFactory;
import deal.DealBuilder;
import recovery2.DraveRioBuilder;
import rib.RibHost;

public final class ViewModelFactory implements dagger.internal.Factory<HomeOverlayRouter> {

    /**
     * Must yield the RibHost, the first argument of create().
     */
    private final javax.inject.Provider<?> contextProvider;
    
    /**
     * By position in get(), storeProvider yields the NavigationBuilder, cacheProvider the
     * AddCardBuilder, networkProvider the PhoneFlowBuilder, authProvider the
     * SelectionComponentFactory, sessionProvider the DraveRioBuilder, paymentProvider the
     * MarketBuilder, analyticsProvider the DealBuilder, pushProvider the CheckoutFactory,
     * locationProvider the FeedbackNodeBuilder and settingsProvider the
     * CardPendingComponentFactory.
     */
    private final javax.inject.Provider<?> storeProvider;
    
    private final javax.inject.Provider<?> cacheProvider;
    
    private final javax.inject.Provider<?> networkProvider;
    
    private final javax.inject.Provider<?> authProvider;
    
    private final javax.inject.Provider<?> sessionProvider;
    
    private final javax.inject.Provider<?> paymentProvider;
    
    private final javax.inject.Provider<?> analyticsProvider; 
    
    private final javax.inject.Provider<?> pushProvider;

    private final javax.inject.Provider<?> locationProvider;

    private final javax.inject.Provider<?> settingsProvider;
    
    /**
     * Stores the eleven providers without calling them. Passing them in the wrong order still
     * compiles, but get() then throws ClassCastException at the first cast that receives a value
     * of the wrong type.
     */
    public ViewModelFactory(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> storeProvider,
            final javax.inject.Provider<?> cacheProvider,
            final javax.inject.Provider<?> networkProvider,
            final javax.inject.Provider<?> authProvider,
            final javax.inject.Provider<?> sessionProvider,
            final javax.inject.Provider<?> paymentProvider,
            final javax.inject.Provider<?> analyticsProvider,
            final javax.inject.Provider<?> pushProvider,
            final javax.inject.Provider<?> locationProvider,
            final javax.inject.Provider<?> settingsProvider
    ) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.sessionProvider = sessionProvider;
        this.paymentProvider = paymentProvider;
        this.analyticsProvider = analyticsProvider;
        this.pushProvider = pushProvider;
        this.locationProvider = locationProvider;
        this.settingsProvider = settingsProvider;
    }
    
    /**
     * Static equivalent of the constructor, with the same eleven-argument order.
     */
    public static ViewModelFactory of(
            final javax.inject.Provider<?> contextProvider,
            final javax.inject.Provider<?> storeProvider,
            final javax.inject.Provider<?> cacheProvider,
            final javax.inject.Provider<?> networkProvider,
            final javax.inject.Provider<?> authProvider,
            final javax.inject.Provider<?> sessionProvider,
            final javax.inject.Provider<?> paymentProvider,
            final javax.inject.Provider<?> analyticsProvider,
            final javax.inject.Provider<?> pushProvider,
            final javax.inject.Provider<?> locationProvider, 
            final javax.inject.Provider<?> settingsProvider
    ) {
        return new ViewModelFactory(
                contextProvider,
                storeProvider,
                cacheProvider,
                networkProvider,
                authProvider,
                sessionProvider,
                paymentProvider,
                analyticsProvider,
                pushProvider,
                locationProvider,
                settingsProvider
        );
    }
    
    /**
     * Takes ready instances; the values go straight to the HomeOverlayRouter constructor, so the
     * parameter order here must match it.
     */
    public static HomeOverlayRouter create(
            final RibHost contextProvider,
            final NavigationBuilder storeProvider,
            final AddCardBuilder cacheProvider,
            final PhoneFlowBuilder networkProvider,
            final SelectionComponentFactory authProvider,
            final DraveRioBuilder sessionProvider,
            final MarketBuilder paymentProvider,
            final DealBuilder analyticsProvider,
            final CheckoutFactory pushProvider,
            final FeedbackNodeBuilder locationProvider,
            final CardPendingComponentFactory settingsProvider
    ) {
        return new HomeOverlayRouter(
                contextProvider,
                storeProvider,
                cacheProvider,
                networkProvider,
                authProvider,
                sessionProvider,
                paymentProvider,
                analyticsProvider,
                pushProvider, 
                locationProvider,
                settingsProvider
        );
    }
    
    @Override
    public HomeOverlayRouter get() {
        // Providers are called in declaration order, contextProvider first and settingsProvider
        // last; an exception from one provider or cast stops the remaining calls, and no router is
        // built.
        return create(
                (RibHost) contextProvider.get(),
                (NavigationBuilder) storeProvider.get(),
                (AddCardBuilder) cacheProvider.get(),
                (PhoneFlowBuilder) networkProvider.get(),
                (SelectionComponentFactory) authProvider.get(),
                (DraveRioBuilder) sessionProvider.get(),
                (MarketBuilder) paymentProvider.get(),
                (DealBuilder) analyticsProvider.get(),
                (CheckoutFactory) pushProvider.get(),
                (FeedbackNodeBuilder) locationProvider.get(),
                (CardPendingComponentFactory) settingsProvider.get()
        );
    }
}
