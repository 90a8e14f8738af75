/*
 * Supplies a FeatureFactory to Dagger. Each get call reads a FeedbackDetailsDeps from the held
 * Provider and passes it to newInstance, which builds a new FeatureFactory from it.
 */
package feature;

import app.feedback5.FeedbackDetailsDeps;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<FeatureFactory> {
    private final Provider<FeedbackDetailsDeps> provider;

    public RepositoryFactory(Provider<FeedbackDetailsDeps> provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(Provider<FeedbackDetailsDeps> provider) {
        return new RepositoryFactory(provider);
    }

    public static FeatureFactory newInstance(FeedbackDetailsDeps feedbackDependencies) {
        return new FeatureFactory(feedbackDependencies);
    }

    @Override
    public FeatureFactory get() {
        return newInstance(provider.get());
    }
}
