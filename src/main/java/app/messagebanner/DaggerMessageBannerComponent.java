/*
 * Builds the message banner rib's graph from the host it is created in and the activity graph's
 * dependencies. Only the message channel is memoized. The view model, bootstrapper, executor and
 * store are created anew by each call of their private methods, and each getBannerState() call
 * builds a new rib over a freshly assembled store. The executor and the view model still share one
 * channel because both take it from the same memoizing provider.
 */
package app.messagebanner;

import app.banner.source.BannerInputProducer;
import app.messagebanner.di.StoreModule;
import app.messagebanner2.Message;
import app.messagebanner2.MessageBannerBootstrapper;
import app.messagebanner2.MessageBannerExecutor;
import app.messagebanner2.MessageBannerStore;
import app.messagebanner2.MessageViewModel;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import core.resources.ResourceManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dispatchers.DispatcherProvider;
import javax.inject.Provider;
import kotlinx.coroutines.channels.Channel;
import messagebanner.MessageBannerRib;
import rib.RibHost;

/**
 * The message banner rib's graph of {@link MessageBannerComponent}, written in the form Dagger
 * generates: one ComponentImpl per factory call, over the {@link RibHost} it is built in and the
 * activity graph's {@link MessageBannerComponentDeps}. The message channel is one per component,
 * so the executor that sends to it and the view model that counts the shown banner down read the
 * same channel; the store is kept in the host's instance keeper ({@link StoreModule}).
 */
public final class DaggerMessageBannerComponent {
    private DaggerMessageBannerComponent() {
    }

    /**
     * Each factory call gives a separate graph, and so a separate channel.
     */
    public static MessageBannerComponent.MessageBannerComponentBuilder factory() {
        return new Factory();
    }

    private static final class Factory implements MessageBannerComponent.MessageBannerComponentBuilder {
        @Override
        public MessageBannerComponent createMessageBannerComponent(RibHost buildContext,
                MessageBannerComponentDeps messageBannerDeps) {
            // Null arguments fail here with NullPointerException rather than when a provider first
            // uses them.
            Preconditions.checkNotNull(buildContext);
            Preconditions.checkNotNull(messageBannerDeps);
            return new ComponentImpl(buildContext, messageBannerDeps);
        }
    }

    private static final class ComponentImpl implements MessageBannerComponent {
        private final RibHost buildContext;

        private final MessageBannerComponentDeps messageBannerDeps;

        private Provider<Channel<Message>> channelProvider;

        private ComponentImpl(RibHost buildContextParam, MessageBannerComponentDeps messageBannerDepsParam) {
            this.buildContext = buildContextParam;
            this.messageBannerDeps = messageBannerDepsParam;
            initialize();
        }

        private void initialize() {
            // DoubleCheck creates the channel on the first get() and returns the same one for
            // every later call within this component.
            this.channelProvider = DoubleCheck.provider(new Provider<Channel<Message>>() {
                @Override
                public Channel<Message> get() {
                    return StoreModule.INSTANCE.createChannel();
                }
            });
        }

        private MessageViewModel messageViewModel() {
            // A new view model on each call; it reads the component's single channel, with the
            // dispatchers taken from the activity graph.
            return new MessageViewModel(channelProvider.get(),
                    Preconditions.checkNotNullFromComponent(messageBannerDeps.provideDispatcherProvider()));
        }

        private MessageBannerBootstrapper messageBannerBootstrapper() {
            return new MessageBannerBootstrapper(messageViewModel());
        }

        private MessageBannerExecutor messageBannerExecutor() {
            return new MessageBannerExecutor(channelProvider.get(),
                    Preconditions.checkNotNullFromComponent(messageBannerDeps.provideDispatcherProvider()),
                    Preconditions.checkNotNullFromComponent(messageBannerDeps.provideHttpClient()));
        }

        private MessageBannerStore messageBannerStore() {
            // Each call builds a new bootstrapper, with its own view model, and a new executor,
            // then passes them to StoreModule with the host and the store factory from
            // provideBroadcastMgr().
            return StoreModule.INSTANCE.createStore(messageBannerBootstrapper(), buildContext,
                    messageBannerExecutor(), provideBroadcastMgr());
        }

        @Override
        public MessageBannerRib getBannerState() {
            // The ResourceManager that the node uses to turn banner events into messages comes
            // from provideHttpClient(); each call yields a new node.
            return new MessageBannerNode(buildContext, messageBannerStore(), provideBannerInputProducer(),
                    provideHttpClient());
        }

        @Override
        public StoreFactory provideBroadcastMgr() {
            // Pass-through: every call asks the activity graph again and throws
            // NullPointerException if the answer is null.
            return Preconditions.checkNotNullFromComponent(messageBannerDeps.provideBroadcastMgr());
        }

        @Override
        public DispatcherProvider provideDispatcherProvider() {
            return Preconditions.checkNotNullFromComponent(messageBannerDeps.provideDispatcherProvider());
        }

        @Override
        public ResourceManager provideHttpClient() {
            return Preconditions.checkNotNullFromComponent(messageBannerDeps.provideHttpClient());
        }

        @Override
        public BannerInputProducer provideBannerInputProducer() {
            return Preconditions.checkNotNullFromComponent(messageBannerDeps.provideBannerInputProducer());
        }
    }
}
