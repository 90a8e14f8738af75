/*
 * Supplies BannerInputProducer objects to the Dagger graph, building each one with its no-argument
 * constructor.
 */
package app.providers;

import app.banner.source.BannerInputProducer;
import dagger.internal.Factory;

public final class BannerInputFactory implements Factory<BannerInputProducer> {
    public BannerInputFactory() {
    }

    public static BannerInputFactory create() {
        return new BannerInputFactory();
    }

    public static BannerInputProducer newInstance() {
        return new BannerInputProducer();
    }

    /**
     * Every get returns a new producer, and nothing is cached here.
     */
    @Override
    public BannerInputProducer get() {
        return newInstance();
    }
}
