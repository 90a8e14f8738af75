package resources;

import uz.korzinka.go.R;

/**
 * Root view ids of the screens that the router overlay behaviors tell apart. Not final, so readers
 * fetch the value at runtime.
 */
public abstract class FeedbackDetailsHost {
    public static int compactContentId = R.id.resources_compactContent;
    public static int expandedContentId = R.id.resources_expandedContent;
}
