/*
 * Factory with no inputs: create, newInstance and get each make a new object, so every get call
 * yields a fresh TextFormatterPlugin.
 */
package app.di.format;

import dagger.internal.Factory;

public final class TextFormatterFactory implements Factory<TextFormatterPlugin> {
    public TextFormatterFactory() {
    }

    public static TextFormatterFactory create() {
        return new TextFormatterFactory();
    }

    public static TextFormatterPlugin newInstance() {
        return new TextFormatterPlugin();
    }

    @Override
    public TextFormatterPlugin get() {
        return newInstance();
    }
}
