/*
 * Turns incoming push messages into system notifications and forwards taps to NotifyOpenReceiver.
 * onMessageReceived normalizes the data map and hands it to sendNotification. sendNotification
 * stores type "1" messages as news entries and, 100 ms later on the main thread, notifies the
 * matching App listener. It then posts a notification plus a group summary. Each notification's
 * tap intent carries its id, type and card code, which the receiver reads. Shared state sits in
 * Pref: the add-card and orders flags, the news list and the notification id source.
 */
package uz.anglesey_food.korzinka.pushNotifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.text.ParseException;
import java.util.Map;

import uz.anglesey_food.korzinka.App;
import uz.anglesey_food.korzinka.R;
import uz.anglesey_food.korzinka.datasource.prefs.Pref;
import uz.anglesey_food.korzinka.util.Util;

public class FirebaseMessageService extends FirebaseMessagingService {
    /**
     * A fixed id means each call replaces the one summary notification instead of adding another,
     * while individual messages get their own ids.
     */
    public static final int SUMMARY_ID = -1;
    /**
     * The group key is shared by every message and the summary so the system bundles them
     * together.
     */
    public static final String GROUP_KEY = "firebase_group1";

    /**
     * NotifyOpenReceiver reads these extras with the literal strings "type" and "code_card", so
     * renaming a value here breaks taps unless the receiver changes too.
     */
    public static final String NOTIFICATION_TYPE = "type";
    public static final String CARD_CODE = "code_card";
    public static final String NOTIFICATION_ID = "notification_id";

    //string keys in json
    public static final String  TITLE = "title",
                                MESSAGE = "text",
                                TIME = "time";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();

        // Comparing against the literal tolerates a missing key, since a null type is simply not
        // equal; these flags are set even when the message later shows nothing useful.
        if("0".equals(data.get(NOTIFICATION_TYPE))) {
            Pref.INSTANCE.setOneShotAddCardDialog(true);
            Pref.INSTANCE.setNotSeemedOrders(true);
        }

        // "-1" matches none of the types "0", "1" or "2", so such a message is still shown but
        // stores no news entry and triggers no listener.
        if (!data.containsKey(NOTIFICATION_TYPE))
            data.put(NOTIFICATION_TYPE, "-1");

        // Data-payload values win and the notification payload only fills gaps, skipping empty
        // strings. For example, data title "A" with no text plus notification body "B" gives title
        // "A" and text "B".
        if (!data.containsKey(TITLE) || !data.containsKey(MESSAGE)) {
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            if (notification != null) {
                String title = notification.getTitle();
                if (!data.containsKey(TITLE) && !TextUtils.isEmpty(title))
                    data.put(TITLE, title);
                String body = notification.getBody();
                if (!data.containsKey(MESSAGE) && !TextUtils.isEmpty(body))
                    data.put(MESSAGE, body);
            }
        }

        // Card code and time may be null here; sendNotification handles both.
        sendNotification(this, data.get(TITLE), data.get(MESSAGE), data.get(NOTIFICATION_TYPE), data.get(CARD_CODE),
                data.get(TIME));
    }

    /**
     * notifyId doubles as the request code, so distinct ids yield distinct PendingIntents.
     * FLAG_UPDATE_CURRENT overwrites the extras when an id is reused. The card code extra is only
     * added when non-empty.
     */
    public static PendingIntent getNotifyPendingIntent(Context context, int notifyId, String notifyType, @Nullable String cardCode) {
        Intent i = new Intent(context, NotifyOpenReceiver.class);
        i.putExtra(NOTIFICATION_ID, notifyId);
        i.putExtra(NOTIFICATION_TYPE, notifyType);

        if (!TextUtils.isEmpty(cardCode)) {
            i.putExtra(CARD_CODE, cardCode);
        }
        return PendingIntent.getBroadcast(context, notifyId, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static Notification createNotification(Context context, String channelId, int notifyId, Bitmap b,
                                                   String title, String message, String notifyType,
                                                   @Nullable String cardCode) {

        // Android vibration patterns start with a wait and then alternate on and off, here 500 ms
        // each.
        long[] v = {500, 500, 500, 500, 500};
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        PendingIntent notificationIntent = getNotifyPendingIntent(context, notifyId, notifyType, cardCode);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.logo_small_white);

        if (b != null) {
            builder.setLargeIcon(b);
        }

        // Big text lets the whole message show when the notification is expanded; the content text
        // is the collapsed line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        builder.setColor(context.getResources().getColor(R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(bigTextStyle)
                .setGroup(GROUP_KEY)
                .setAutoCancel(true)
                .setVibrate(v)
                .setPriority(Notification.PRIORITY_HIGH)
                .setLights(Color.BLUE, 1, 1)
                .setSound(defaultSoundUri)
                .setContentIntent(notificationIntent);
        return builder.build();
    }

    /**
     * Also callable directly with any Context, not only from onMessageReceived.
     */
    public static void sendNotification(Context context, String title,
                                        String message, String notifyType,
                                        @Nullable String cardCode, String time) {
        // Only type "1" is stored as news, with time kept as epoch milliseconds in a string. An
        // empty time becomes now. A time the shared formatter cannot parse, such as "abc", also
        // becomes now.
        if ("1".equals(notifyType)) {
            if (TextUtils.isEmpty(time))
                time = String.valueOf(System.currentTimeMillis());

            else {
                try {
                    time = String.valueOf(Util.INSTANCE.getTIMESTAMP().get().parse(time).getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                    time = String.valueOf(System.currentTimeMillis());
                }
            }
            Pref.INSTANCE.appendNotificationNews(new NotificationNews(title, message, time));
        }

        // onMessageReceived runs off the main thread, so listener calls are posted to the main
        // looper. Passing false contrasts with NotifyOpenReceiver, which passes true after a tap.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(notifyType))
                    App.Companion.observerChangeBalanceListener(cardCode, false);
                else if ("2".equals(notifyType))
                    App.Companion.observerNewsListener(false);
                else if("0".equals(notifyType))
                    App.Companion.observerNewCardListener(false);
            }
        }, 100);

        // Channels exist only from API 26, so the channel is created and its id used only there.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            channelId = App.Companion.getInstance().createNotifyChannel(context);

        // A large icon is only set when the launcher drawable is a bitmap; otherwise b stays null
        // and the notification has none.
        Drawable d = context.getResources().getDrawable(R.drawable.ic_launcher);
        Bitmap b = null;
        if (d instanceof BitmapDrawable) {
            b = ((BitmapDrawable) d).getBitmap();
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // This value is both the notification id and the PendingIntent request code, so a repeated
        // value replaces the earlier notification and its tap extras.
        int notificationId = Pref.INSTANCE.getSqNotificationId();

        notificationManager.notify(
                notificationId,
                createNotification(context, channelId, notificationId, b,
                        title, message, notifyType, cardCode)
        );

        // The summary is reposted after each message under the same group key, which the system
        // needs to show the messages as one bundle.
        notificationManager.notify(
                SUMMARY_ID,
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.logo_small_white)
                        .setGroup(GROUP_KEY)
                        .setGroupSummary(true)
                        .setAutoCancel(true)
                        .build()
        );
    }
}
