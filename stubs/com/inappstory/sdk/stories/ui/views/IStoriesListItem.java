// Stand-in for the InAppStory SDK's (not served) custom list cell, as the app implements it.
package com.inappstory.sdk.stories.ui.views;

import android.view.View;

public interface IStoriesListItem {
    View getView();

    View getVideoView();

    void setId(View itemView, int id);

    void setTitle(View itemView, String title, int titleColor);

    void setImage(View itemView, String url, int backgroundColor);

    void setHasAudio(View itemView, boolean hasAudio);

    void setVideo(View itemView, String videoUrl);

    void setOpened(View itemView, boolean isOpened);
}
