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

/**
 * Each get() builds a new HomeOverlayRouter from eleven held objects. All eleven get() calls run
 * every time, even if the router later uses only some of them.
 */
public final class ViewModelFactory implements k7.c_2 {

    private final B7.a_2 contextProvider;
    
    private final B7.a_2 storeProvider;
    
    private final B7.a_2 cacheProvider;
    
    private final B7.a_2 networkProvider;
    
    private final B7.a_2 authProvider;
    
    private final B7.a_2 sessionProvider;
    
    private final B7.a_2 paymentProvider;
    
    private final B7.a_2 analyticsProvider; 
    
    private final B7.a_2 pushProvider;

    private final B7.a_2 locationProvider;

    private final B7.a_2 settingsProvider;
    
    public ViewModelFactory(
            final B7.a_2 contextProvider,
            final B7.a_2 storeProvider,
            final B7.a_2 cacheProvider,
            final B7.a_2 networkProvider,
            final B7.a_2 authProvider,
            final B7.a_2 sessionProvider,
            final B7.a_2 paymentProvider,
            final B7.a_2 analyticsProvider,
            final B7.a_2 pushProvider,
            final B7.a_2 locationProvider,
            final B7.a_2 settingsProvider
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
    
    public static ViewModelFactory of(
            final B7.a_2 contextProvider,
            final B7.a_2 storeProvider,
            final B7.a_2 cacheProvider,
            final B7.a_2 networkProvider,
            final B7.a_2 authProvider,
            final B7.a_2 sessionProvider,
            final B7.a_2 paymentProvider,
            final B7.a_2 analyticsProvider,
            final B7.a_2 pushProvider,
            final B7.a_2 locationProvider, 
            final B7.a_2 settingsProvider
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
     * Names like storeProvider or analyticsProvider do not describe the builder types they carry
     * here. Position alone maps each argument to the HomeOverlayRouter constructor, from the
     * RibHost first to the CardPendingComponentFactory eleventh.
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
        // The casts run in field order. One field paired with the wrong builder type throws
        // ClassCastException here, before HomeOverlayRouter is built.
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
