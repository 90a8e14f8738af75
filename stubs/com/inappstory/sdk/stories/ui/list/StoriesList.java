// Stand-in for the InAppStory SDK's (not served) story list view: it keeps its appearance and
// cache id and, since no story service can be reached, every load finds no stories: it reports
// storiesLoaded(0) to its callback.
package com.inappstory.sdk.stories.ui.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.inappstory.sdk.AppearanceManager;
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallback;

public class StoriesList extends RecyclerView {
    private ListCallback callback;
    private AppearanceManager appearanceManager;
    private String cacheId;

    public StoriesList(Context context) {
        super(context);
    }

    public StoriesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    public void setAppearanceManager(AppearanceManager appearanceManager) {
        this.appearanceManager = appearanceManager;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void loadStories() {
        if (callback != null) {
            callback.storiesLoaded(0, null);
        }
    }
}
