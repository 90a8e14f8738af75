package app.locale7;

import java.util.Locale;

/**
 * The app's language setting: the chosen locale and whether it has been synced with the server.
 */
public interface LocalePreference {
    Locale getLocale();

    void setLocale(Locale value);

    boolean isLocaleSynced();

    void setLocaleSynced(boolean value);

    boolean isOverridden();

    void setOverridden(boolean value);

    boolean getRestartRequired();

    void setRestartRequired(boolean value);
}
