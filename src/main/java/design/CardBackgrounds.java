/*
 * Gathers the drawable ids of the five card backgrounds as static constants; the private
 * constructor keeps the class from being instantiated, so it only serves as a namespace.
 */
package design;

import uz.korzinka.go.R;

/** Backgrounds of a loyalty card, one for each CardBackground. */
public final class CardBackgrounds {
    public static final int blue = R.drawable.card_background_blue;
    public static final int violet = R.drawable.card_background_violet;
    public static final int pink = R.drawable.card_background_pink;
    public static final int salad = R.drawable.card_background_salad;
    public static final int orange = R.drawable.card_background_orange;

    private CardBackgrounds() {
    }
}
