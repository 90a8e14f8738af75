package mapping.catalog

import app.catalog4.CatalogCategoryWithProducts
import app.catalog6.CatalogStoryResponse
import app.renderer.CategoryItemViewRenderer
import app.story2.StoryViewRenderer
import state.StateSource

/**
 * A stored catalog category as the category bar's item; the one whose sorting is [selectedSorting]
 * (the first category's, as the catalog repository passes it) is the selected one.
 */
fun CatalogCategoryWithProducts.toCategoryItem(selectedSorting: Int): StateSource = StateSource {
    CategoryItemViewRenderer(
        id = category.id,
        title = category.title,
        isSelected = category.sorting == selectedSorting,
    )
}

/** A catalog story from the server as the story list's item; missing texts and colours are empty. */
fun CatalogStoryResponse.toStoryItem(): StateSource = StateSource {
    StoryViewRenderer(
        id = id,
        isSpecial = isSpecial,
        title = title,
        subtitle = subTitle.orEmpty(),
        description = description.orEmpty(),
        textColor = textColor.orEmpty(),
        backgroundColor = backgroundColor.orEmpty(),
        smallImageUrl = smallImageUrl,
        bigImageUrl = bigImageUrl,
    )
}
