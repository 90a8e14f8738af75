// Stand-in for the InAppStory SDK's (not served) story list callback, as the app implements it.
package com.inappstory.sdk.stories.outercallbacks.storieslist;

public interface ListCallback {
    void storiesLoaded(int size, String feed);

    void storiesUpdated(int size, String feed);

    void loadError(String feed);

    void itemClick(int id, int listIndex, String title, String tags, int slidesCount, boolean isFavoriteList, String feed);
}
