package lottery;

import uz.korzinka.go.R;

/**
 * Drawables of the lottery game's cards, face down and turned, plain and selected. Not final, so
 * readers fetch the value at runtime.
 */
public abstract class CardIds {
    public static int front = R.drawable.lottery_card_front;
    public static int selectedFront = R.drawable.lottery_card_front_selected;
    public static int back = R.drawable.lottery_card_back;
    public static int selectedBack = R.drawable.lottery_card_back_selected;
}
