/*
 * Builds a hand-wired dependency component. builder() returns a factory whose build checks its
 * three inputs and creates the component, which wires its providers once in initialize. The two
 * runtime inputs become fixed-instance providers, the router is read from FeatureDependencies on
 * every request, and the four other providers are wrapped in DoubleCheck so each object is created
 * at most once per component. getBuilder returns the memoized screen, whose creation pulls in the
 * select feature and, through it, the router.
 */
package app.card.component;

import app.home.rib.ImagesState;
import app.home.rib.ScreenFactory;
import app.home.rib.StateView;
import app.imagepreview.ImagePreviewModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import feedback.select.di.SelectFeatureModule;
import feedback.select.di.SelectModule;
import javax.inject.Provider;
import rib.RibHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
public abstract class CardFeature {
    public static ImagePreviewComponent.Factory builder() {
        return new CardFeatureBuilder();
    }

    private static final class CardFeatureBuilder implements ImagePreviewComponent.Factory {
        @Override
        public ImagePreviewComponent build(
                RibHost ribHost,
                FeatureDependencies featureDependencies,
                ImagesState imagesState) {
            // Throws a NullPointerException before any provider is wired, so a component never
            // holds a null input.
            Preconditions.checkNotNull(ribHost);
            Preconditions.checkNotNull(featureDependencies);
            Preconditions.checkNotNull(imagesState);
            // The constructor takes the dependencies first, unlike build's parameter order.
            return new CardFeatureImpl(featureDependencies, ribHost, imagesState);
        }
    }

    private static final class CardFeatureImpl implements ImagePreviewComponent {
        private final CardFeatureImpl self = this;

        private final FeatureDependencies deps;

        private Provider selectFeatureProvider;
        private Provider selectProvider;
        private Provider routerProvider;
        private Provider imagePreviewProvider;
        private Provider imagesProvider;
        private Provider ribHostProvider;
        private Provider screenProvider;

        /**
         * Order matters: selectFeatureProvider reads the ribHost, imagePreview, images and router
         * providers, and screenProvider reads selectFeatureProvider, so each is assigned after
         * everything it uses.
         */
        private void initialize(FeatureDependencies deps, RibHost ribHost, ImagesState imagesState) {
            ribHostProvider = InstanceFactory.create(ribHost);
            selectProvider = DoubleCheck.provider(SelectModule.create());
            imagePreviewProvider = DoubleCheck.provider(ImagePreviewModule.create());
            imagesProvider = InstanceFactory.create(imagesState);

            // Not wrapped in DoubleCheck, so each get asks deps for the router again.
            RouterProvider router = new RouterProvider(deps);
            routerProvider = router;

            selectFeatureProvider = DoubleCheck.provider(
                    SelectFeatureModule.create(ribHostProvider, imagePreviewProvider, imagesProvider, router));
            screenProvider = DoubleCheck.provider(
                    ScreenFactory.create(ribHostProvider, selectProvider, selectFeatureProvider));
        }

        @Override // ImagePreviewComponent
        public StateView getBuilder() {
            // The first call creates the screen and its dependency chain; later calls on the same
            // component return the cached object.
            return (StateView) screenProvider.get();
        }

        @Override // ImagePreviewComponent
        public StoreFactory getRouter() {
            // Reads deps directly rather than through routerProvider; checkNotNullFromComponent
            // throws a NullPointerException if deps returns null.
            return Preconditions.checkNotNullFromComponent(deps.getRouter());
        }

        private CardFeatureImpl(FeatureDependencies deps, RibHost ribHost, ImagesState imagesState) {
            this.deps = deps;
            initialize(deps, ribHost, imagesState);
        }

        private static final class RouterProvider implements Provider {
            private final FeatureDependencies deps;

            RouterProvider(FeatureDependencies deps) {
                this.deps = deps;
            }

            @Override // javax.inject.Provider
            public StoreFactory get() {
                return Preconditions.checkNotNullFromComponent(deps.getRouter());
            }
        }
    }
}
