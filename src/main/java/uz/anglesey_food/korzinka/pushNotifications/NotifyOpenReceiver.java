/*
 * Handles taps on push notifications. Types "0", "1" and "2" are first offered to the matching App
 * listener with true. If that listener reports false, or the type is any other value, MainActivity
 * opens with the same type and card code. A missing or empty type does nothing.
 */
package uz.anglesey_food.korzinka.pushNotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import uz.anglesey_food.korzinka.App;
import uz.anglesey_food.korzinka.MainActivity;

public class NotifyOpenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String notifyType = intent.getStringExtra("type");
        String cardCode = intent.getStringExtra("code_card");

        if (!TextUtils.isEmpty(notifyType)) {
            boolean isBalanceSet = false,
                    isNewsSet = false,
                    isNewCardSet = false;

            if ("1".equals(notifyType) || "2".equals(notifyType) || "0".equals(notifyType)) {
                if ("1".equals(notifyType)) {
                    isBalanceSet = App.Companion.observerChangeBalanceListener(cardCode, true);
                } else if ("2".equals(notifyType)) {
                    isNewsSet = App.Companion.observerNewsListener(true);
                }  else if ("0".equals(notifyType)) {
                    isNewCardSet = App.Companion.observerNewCardListener(true);
                }
            }

            // A type such as "-1" leaves all three flags false, so it falls through to opening the
            // activity.
            if (!isBalanceSet && !isNewsSet && !isNewCardSet) {
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("type", notifyType);
                if (!TextUtils.isEmpty(cardCode))
                    i.putExtra("code_card", cardCode);
                // NEW_TASK is required when starting an activity from a receiver's context.
                // CLEAR_TOP reuses an existing MainActivity at the top of the task instead of
                // stacking another.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        }
    }
}
