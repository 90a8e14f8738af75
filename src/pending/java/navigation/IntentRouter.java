package navigation;

import android.app.Activity;
import android.content.Intent;

import e8.f_2;

/**
 * open takes only an intent and returns f_2. close takes an Activity and returns nothing.
 */
public interface IntentRouter {
  f_2 open(Intent intent);

  void close(Activity activity);
}
