/*
 * Drives an InAppStory StoriesList. setCallbacks forwards load and update counts to onSuccess and
 * load failures to onError. loadStories installs a fresh appearance with a custom item view, sets
 * the cache id, sets the SDK's tags to the language and then starts loading. StoriesListItemView
 * inflates each item and fills in its title, opened state and cover image, and it leaves the
 * audio, video and id hooks empty.
 */
package app.stories.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.inappstory.sdk.AppearanceManager
import com.inappstory.sdk.InAppStoryManager
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallback
import com.inappstory.sdk.stories.ui.list.StoriesList
import com.inappstory.sdk.stories.ui.views.IStoriesListItem
import icons.Icons
import app.res.DrawableRes
import app.res.IdRes
import app.res.LayoutRes

internal class StoriesListController(
    private val layoutInflater: LayoutInflater,
    view: StoriesList,
) {

    private val storiesList = view

    fun setCallbacks(
        onSuccess: (Int) -> Unit,
        onError: () -> Unit,
    ) {
        storiesList.setCallback(object : ListCallback {
            // Item clicks are ignored here; only load results reach the caller.
            override fun itemClick(storyId: Int, index: Int, title: String?, tags: String?, slidesCount: Int, favorite: Boolean, feed: String?) = Unit

            override fun storiesLoaded(size: Int, tag: String?) {
                onSuccess.invoke(size)
            }

            // Updates report their size through the same onSuccess as the first load, so the
            // caller cannot tell the two apart.
            override fun storiesUpdated(size: Int, storyId: String?) {
                onSuccess.invoke(size)
            }

            override fun loadError(error: String?) {
                onError.invoke()
            }
        })
    }

    fun loadStories(
        cacheId: String,
        language: String,
    ) {
        storiesList.setAppearanceManager(createAppearanceManager())
        storiesList.setCacheId(cacheId)
        // The tags are set on the shared InAppStoryManager instance rather than on this list.
        InAppStoryManager.getInstance().setTags(arrayListOf(language))
        storiesList.loadStories()
    }

    private fun createAppearanceManager(): AppearanceManager {
        return AppearanceManager()
            .csListItemInterface(StoriesListItemView(layoutInflater))
            .csHasLike(true)
            .csCloseIcon(Icons.closeIcon)
            .csNavBarColor(Color.BLACK)
            .csClosePosition(2)
            .csStoryReaderAnimation(1)
    }

    private class StoriesListItemView(
        private val layoutInflater: LayoutInflater,
    ) : IStoriesListItem {
        override fun getView(): View {
            // Inflated with a null parent, so the root's layout_ attributes are ignored at this
            // point.
            return layoutInflater.inflate(LayoutRes.itemInappstory, null, false)
        }

        override fun setHasAudio(itemView: View?, hasAudio: Boolean) {

        }

        override fun setImage(itemView: View, imageUrl: String?, imageType: Int) {
            val imageView = itemView.findViewById<ImageView>(IdRes.image)
            loadImage(imageUrl, imageView)
        }

        override fun setOpened(itemView: View, isOpened: Boolean) {
            // An opened story hides the mask, and an unopened one shows it.
            itemView.findViewById<View>(IdRes.openedMask)
                .setVisibility(if (isOpened) View.GONE else View.VISIBLE)
        }

        override fun getVideoView(): Nothing? {
            return null
        }


        override fun setVideo(itemView: View?, videoUrl: String?) {

        }

        override fun setId(view: View, id: Int) {

        }

        override fun setTitle(itemView: View, title: String, titleColor: Int) {
            itemView.findViewById<TextView>(IdRes.title).text = title
        }

        /**
         * A null or empty URL also falls back to the placeholder. For a URL that is still loading,
         * the placeholder shows until the image cross-fades in.
         */
        fun loadImage(imageUrl: String?, imageView: ImageView) {
            // Glide is skipped for a destroyed activity; the placeholder is shown instead
            if (!imageUrl.isNullOrEmpty() && isContextAlive(imageView.context)) {
                Glide.with(imageView)
                    .load(imageUrl)
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .placeholder(DrawableRes.storyPlaceholder)
                    .into(imageView)
            } else {
                imageView.setImageResource(DrawableRes.storyPlaceholder)
            }
        }

        private companion object {
            /**
             * A non-Activity context counts as alive; an Activity counts only while it is not
             * destroyed.
             */
            fun isContextAlive(context: Context?): Boolean =
                context != null && (context !is Activity || !context.isDestroyed)
        }
    }
}
