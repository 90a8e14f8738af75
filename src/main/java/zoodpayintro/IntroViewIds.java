package zoodpayintro;

import uz.korzinka.go.R;

/**
 * Root view ids of the screens that the router overlay behaviors tell apart. Not final, so readers
 * fetch the value at runtime.
 */
public abstract class IntroViewIds {
    public static int firstStepId = R.id.zoodpayintro_firstStep;
}
