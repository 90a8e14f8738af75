// Stand-in for the InAppStory SDK's (not served) list and reader appearance: only the setters the
// app calls; it keeps each value.
package com.inappstory.sdk;

import com.inappstory.sdk.stories.ui.views.IStoriesListItem;

public class AppearanceManager {
    private IStoriesListItem listItemInterface;
    private boolean hasLike;
    private int closeIcon;
    private int navBarColor;
    private int closePosition;
    private int storyReaderAnimation;

    public AppearanceManager csListItemInterface(IStoriesListItem listItemInterface) {
        this.listItemInterface = listItemInterface;
        return this;
    }

    public AppearanceManager csHasLike(boolean hasLike) {
        this.hasLike = hasLike;
        return this;
    }

    public AppearanceManager csCloseIcon(int closeIcon) {
        this.closeIcon = closeIcon;
        return this;
    }

    public AppearanceManager csNavBarColor(int navBarColor) {
        this.navBarColor = navBarColor;
        return this;
    }

    public AppearanceManager csClosePosition(int closePosition) {
        this.closePosition = closePosition;
        return this;
    }

    public AppearanceManager csStoryReaderAnimation(int storyReaderAnimation) {
        this.storyReaderAnimation = storyReaderAnimation;
        return this;
    }

    public IStoriesListItem csListItemInterface() {
        return listItemInterface;
    }
}
