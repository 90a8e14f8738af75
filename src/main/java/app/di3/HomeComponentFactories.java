package app.di3;

/** Where {@link HomeComponent.Factory} takes the home graph's factory from: {@link DaggerHomeComponent}. */
public final class HomeComponentFactories {
    private HomeComponentFactories() {
    }

    public static HomeComponent.HomeComponentFactoryProvider provider() {
        return DaggerHomeComponent.factory();
    }
}
