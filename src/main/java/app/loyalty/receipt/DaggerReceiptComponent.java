/*
 * Builds the dependency graph of the purchase receipt overlay. factory().create checks its four
 * bound values and hands them to ReceiptComponentImpl. Its initialize wires two lazy, once-only
 * providers: the store, requested from the host's instance keeper with an executor built over most
 * of the deps, and the presenter, built over that same store. getActions is the graph's output,
 * and each other getter forwards one ReceiptDeps member, read again on every call.
 */
package app.loyalty.receipt;

import app.activity.ActivityPlugin;
import app.cache.CacheHolder;
import app.launch.ActivityLauncher;
import app.lifecycle.store.InstanceKeeperStoresKt;
import app.model3.TextSource;
import app.permissions2.PermissionRequester;
import banner.MessageBannerManager;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import gallenex.DocumentActions;
import gallenex.DocumentPresenter;
import gallenex.LegalDocument;
import gallenex.PaymentsRouterFactory;
import javax.inject.Provider;
import kotlin.jvm.JvmClassMappingKt;
import loyal.card.history.NorviTecHistoryDetailedReceiptComponent;
import loyal.card.history.NorviTecHistoryDetailedReceiptExecutor;
import rest.LoyalCardRestClient;
import rib.RibHost;
import support.LanguageSourceSupport;

/**
 * The graph of {@link ReceiptComponent} (a purchase's receipt overlay), written in the form Dagger
 * generates. The host, its rib id, the dependencies and the receipt ({@link LegalDocument}) are
 * bound instances; the store is kept in the host's instance keeper; the presenter is single per
 * component, its connector's input is the parent's {@link PaymentsRouterFactory}.
 */
final class DaggerReceiptComponent {
    /**
     * Never instantiated; factory() is the only entry point.
     */
    private DaggerReceiptComponent() {
    }

    /**
     * Each call returns a new Factory, which has no state of its own.
     */
    public static ReceiptComponent.ReceiptComponentFactory factory() {
        return new Factory();
    }

    private static final class Factory implements ReceiptComponent.ReceiptComponentFactory {
        @Override
        public ReceiptComponent create(RibHost buildContext, TextSource textSource, ReceiptDeps deps,
                LegalDocument legalDocument) {
            // All four bound values are required, so a null fails here with a NullPointerException
            // rather than later, when a provider first reads it.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(textSource);
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(legalDocument);
            // The constructor takes its arguments in a different order from create: deps first,
            // then host, text source and receipt.
            return new ReceiptComponentImpl(deps, buildContext, textSource, legalDocument);
        }
    }

    /**
     * One graph per create call; its two providers belong to this instance, so nothing is shared
     * between graphs except through the host's instance keeper.
     */
    private static final class ReceiptComponentImpl implements ReceiptComponent {
        private final ReceiptDeps deps;

        private final RibHost buildContext;

        private final TextSource textSource;

        private final LegalDocument legalDocument;

        private Provider<NorviTecHistoryDetailedReceiptComponent> storeProvider;

        /**
         * Presenter provider; its body reads the storeProvider field only when it first runs, by
         * which time initialize has set it.
         */
        private Provider<DocumentPresenter> presenterProvider;

        /**
         * Keeps the bound values, then wires the providers; nothing is built until getActions is
         * first called.
         */
        private ReceiptComponentImpl(ReceiptDeps depsParam, RibHost buildContextParam,
                TextSource textSourceParam, LegalDocument legalDocumentParam) {
            this.deps = depsParam;
            this.buildContext = buildContextParam;
            this.textSource = textSourceParam;
            this.legalDocument = legalDocumentParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck runs the lookup below at most once per graph; later get() calls return
            // the first result.
            this.storeProvider = DoubleCheck.provider(new Provider<NorviTecHistoryDetailedReceiptComponent>() {
                @Override
                public NorviTecHistoryDetailedReceiptComponent get() {
                    // The store is requested from the host's instance keeper under the Kotlin
                    // class of NorviTecHistoryDetailedReceiptComponent, and the lambda is the
                    // builder handed over, so the executor and its deps are read only if the
                    // lambda runs. The text source goes only to the executor. The receipt goes to
                    // both the executor and the store, which also takes the language support, the
                    // host's state keeper and the store factory.
                    return InstanceKeeperStoresKt.getOrCreateStore(buildContext.getInstanceKeeper(),
                            JvmClassMappingKt.getKotlinClass(NorviTecHistoryDetailedReceiptComponent.class),
                            () -> new NorviTecHistoryDetailedReceiptComponent(
                                    new NorviTecHistoryDetailedReceiptExecutor(getActivityLauncher(),
                                            getDispatcherProvider(), getLoyalCardRestClient(), legalDocument,
                                            getActivityPlugin(), getMessageBannerManager(),
                                            getPermissionRequester(), getResourceManager(), textSource),
                                    getLanguageSourceSupport(), legalDocument, buildContext.getStateKeeper(),
                                    getStoreFactory()));
                }
            });
            this.presenterProvider = DoubleCheck.provider(new Provider<DocumentPresenter>() {
                @Override
                public DocumentPresenter get() {
                    // A new CacheHolder wraps the parent's PaymentsRouterFactory, read from deps
                    // at this moment, and storeProvider.get() hands the presenter the single store
                    // of this graph.
                    return new DocumentPresenter(buildContext, new CacheHolder(getPaymentsRouterFactory()), getPermissionRequester(),
                            storeProvider.get());
                }
            });
        }

        @Override
        public DocumentActions getActions() {
            // Every call returns the same presenter; the first call also builds the store.
            return presenterProvider.get();
        }

        /**
         * Each getter below forwards one ReceiptDeps member through checkNotNullFromComponent,
         * which throws a NullPointerException if deps returns null; the value is read again on
         * every call, not cached.
         */
        @Override
        public StoreFactory getStoreFactory() {
            return Preconditions.checkNotNullFromComponent(deps.getStoreFactory());
        }

        @Override
        public DispatcherProvider getDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(deps.getDispatcherProvider());
        }

        @Override
        public ActivityLauncher getActivityLauncher() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityLauncher());
        }

        @Override
        public LoyalCardRestClient getLoyalCardRestClient() {
            return Preconditions.checkNotNullFromComponent(deps.getLoyalCardRestClient());
        }

        @Override
        public ActivityPlugin getActivityPlugin() {
            return Preconditions.checkNotNullFromComponent(deps.getActivityPlugin());
        }

        @Override
        public MessageBannerManager getMessageBannerManager() {
            return Preconditions.checkNotNullFromComponent(deps.getMessageBannerManager());
        }

        @Override
        public PermissionRequester getPermissionRequester() {
            // Read by both the executor and the presenter, each time straight from deps.
            return Preconditions.checkNotNullFromComponent(deps.getPermissionRequester());
        }

        @Override
        public ResourceManager getResourceManager() {
            return Preconditions.checkNotNullFromComponent(deps.getResourceManager());
        }

        @Override
        public LanguageSourceSupport getLanguageSourceSupport() {
            return Preconditions.checkNotNullFromComponent(deps.getLanguageSourceSupport());
        }

        @Override
        public PaymentsRouterFactory getPaymentsRouterFactory() {
            // Read only by the presenter's connector, not by the store or the executor.
            return Preconditions.checkNotNullFromComponent(deps.getPaymentsRouterFactory());
        }
    }
}
