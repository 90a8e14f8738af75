package feature;

import app.feedback5.FeedbackDependencies;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<FeatureFactory> {
    private final Provider<FeedbackDependencies> provider;

    public RepositoryFactory(Provider<FeedbackDependencies> provider) {
        this.provider = provider;
    }

    public static RepositoryFactory create(Provider<FeedbackDependencies> provider) {
        return new RepositoryFactory(provider);
    }

    public static FeatureFactory newInstance(FeedbackDependencies feedbackDependencies) {
        return new FeatureFactory(feedbackDependencies);
    }

    /**
     * Asks the provider on every call and builds a new FeatureFactory each time. No instance is
     * cached here.
     */
    @Override
    public FeatureFactory get() {
        return newInstance(provider.get());
    }
}
