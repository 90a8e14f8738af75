/*
 * Builds a LaunchResult.Value from the second Intent and the two int arguments.
 */
package app.intent;

import android.content.Intent;
import app.launch.LaunchResult;

public abstract class IntentFactory {
    public static final LaunchResult create(Intent intent, Intent intent2, int i, int i2) {
        return new LaunchResult.Value(intent2, i, i2);
    }
}
