package navigation;

import android.app.Activity;
import android.content.Intent;

import app.events.UiEvent;

import e8.f_2;

/**
 * canHandle sees both the UI event and the intent. launch gets only an activity and the intent.
 */
public interface ActivityLauncher {
  boolean canHandle(UiEvent event, Intent intent);

  f_2 launch(Activity activity, Intent intent);
}
