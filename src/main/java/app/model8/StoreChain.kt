/*
 * Maps a numeric store-type code to the Int color resource for a store marker, based on whether
 * the store is open and whether it is selected. Each enum entry carries the code that themeFor
 * compares against. themeFor then passes the two flags to one of seven private theme objects,
 * whose shared select method picks one of four stored values. Each theme object reads its values
 * from ColorResources into its fields when that object is first used. Codes that match no entry
 * fall back to the Korzinka theme.
 */
package app.model8

import res.ColorResources

/**
 * The constructor value code identifies an entry, not the ordinal. The codes skip 6 to 8 and 10 to
 * 13, so ordinal positions 0 to 6 do not line up with them. Codes must stay distinct, because
 * themeFor takes the first entry whose code matches.
 */
enum class StoreChain(val code: Int) {

    Korzinka(1),
    RedTag(2),
    Smart(3),
    Diskont(4),
    Flo(5),
    Business(9),
    Mahalla(14);

    /**
     * The class is private to the enum, so only themeFor reaches the themes. Subclasses supply the
     * four resources and inherit the branching in select.
     */
    private abstract class ColorThemes {

        // Picks the resource matching the marker's open and selected state.
        fun select(isOpen: Boolean, isSelected: Boolean): Int {
            // For example, isOpen true and isSelected false takes the outer first branch and then
            // the inner else, returning openColor(). Both flags false returns defaultColor().
            return if (isOpen) {
                if (isSelected) openSelectedColor() else openColor()
            } else {
                if (isSelected) selectedColor() else defaultColor()
            }
        }

        /**
         * The four hooks below are protected, so callers outside the theme classes can only get a
         * color through select, passing both flags.
         */
        protected abstract fun defaultColor(): Int
        protected abstract fun selectedColor(): Int
        protected abstract fun openColor(): Int
        protected abstract fun openSelectedColor(): Int

        /**
         * Each theme object holds one set of four ColorResources values in private fields, set
         * once when the object is first accessed, and its overrides just return them. The six
         * objects that follow repeat this shape with their own resources.
         */
        object ThemeKorzinka : ColorThemes() {
            private val openColor = ColorResources.korzinkaOpen
            private val openSelectedColor = ColorResources.korzinkaOpenSelected
            private val defaultColor = ColorResources.korzinkaDefault
            private val selectedColor = ColorResources.korzinkaSelected

            override fun defaultColor(): Int {
                return defaultColor
            }

            override fun selectedColor(): Int {
                return selectedColor
            }

            override fun openColor(): Int {
                return openColor
            }

            override fun openSelectedColor(): Int {
                return openSelectedColor
            }
        }

        object ThemeRedTag : ColorThemes() {
            private val openColor = ColorResources.redTagOpen
            private val openSelectedColor = ColorResources.redTagOpenSelected
            private val defaultColor = ColorResources.redTagDefault
            private val selectedColor = ColorResources.redTagSelected

            override fun defaultColor(): Int {
                return defaultColor
            }

            override fun selectedColor(): Int {
                return selectedColor
            }

            override fun openColor(): Int {
                return openColor
            }

            override fun openSelectedColor(): Int {
                return openSelectedColor
            }
        }

        object ThemeSmart : ColorThemes() {

            private val openColor = ColorResources.smartOpen
            private val openSelectedColor = ColorResources.smartOpenSelected
            private val defaultColor = ColorResources.smartDefault
            private val selectedColor = ColorResources.smartSelected

            override fun defaultColor(): Int {
                return defaultColor
            }

            override fun selectedColor(): Int {
                return selectedColor
            }

            override fun openColor(): Int {
                return openColor
            }

            override fun openSelectedColor(): Int {
                return openSelectedColor
            }
        }

        object ThemeDiskont : ColorThemes() {
            private val openColor = ColorResources.diskontOpen
            private val openSelectedColor = ColorResources.diskontOpenSelected
            private val defaultColor = ColorResources.diskontDefault
            private val selectedColor = ColorResources.diskontSelected

            override fun defaultColor(): Int {
                return defaultColor
            }

            override fun selectedColor(): Int {
                return selectedColor
            }

            override fun openColor(): Int {
                return openColor
            }

            override fun openSelectedColor(): Int {
                return openSelectedColor
            }
        }

        object ThemeFlo : ColorThemes() {
            private val openColor = ColorResources.floOpen
            private val openSelectedColor = ColorResources.floOpenSelected
            private val defaultColor = ColorResources.floDefault
            private val selectedColor = ColorResources.floSelected

            override fun defaultColor(): Int {
                return defaultColor
            }

            override fun selectedColor(): Int {
                return selectedColor
            }

            override fun openColor(): Int {
                return openColor
            }

            override fun openSelectedColor(): Int {
                return openSelectedColor
            }
        }

        object ThemeMahalla : ColorThemes() {
            private val openColor = ColorResources.mahallaOpen
            private val openSelectedColor = ColorResources.mahallaOpenSelected
            private val defaultColor = ColorResources.mahallaDefault
            private val selectedColor = ColorResources.mahallaSelected

            override fun defaultColor(): Int {
                return defaultColor
            }

            override fun selectedColor(): Int {
                return selectedColor
            }

            override fun openColor(): Int {
                return openColor
            }

            override fun openSelectedColor(): Int {
                return openSelectedColor
            }
        }

        /**
         * Business has code 9, and Mahalla with code 14 is checked before it in themeFor. Neither
         * the order of these objects nor the order of the when branches changes any result,
         * because every code is distinct.
         */
        object ThemeBusiness : ColorThemes() {
            private val openColor = ColorResources.businessOpen
            private val openSelectedColor = ColorResources.businessOpenSelected
            private val defaultColor = ColorResources.businessDefault
            private val selectedColor = ColorResources.businessSelected

            override fun defaultColor(): Int {
                return defaultColor
            }

            override fun selectedColor(): Int {
                return selectedColor
            }

            override fun openColor(): Int {
                return openColor
            }

            override fun openSelectedColor(): Int {
                return openSelectedColor
            }
        }

    }

    companion object {

        /**
         * Compares storeType against each entry's code in turn and returns that chain's select
         * result. For example, storeType 4 equals Diskont.code, so with isOpen true and isSelected
         * true the result is ColorResources.diskontOpenSelected.
         */
        fun themeFor(storeType: Int, isOpen: Boolean, isSelected: Boolean): Int {
            // Any code outside 1, 2, 3, 4, 5, 9 and 14, such as 0 or 7, reaches the else branch
            // and gets the Korzinka colors, so a color is always returned. A new chain needs both
            // an entry and a branch here, or it quietly gets Korzinka colors.
            return when {
                storeType == Korzinka.code -> ColorThemes.ThemeKorzinka.select(isOpen, isSelected)
                storeType == RedTag.code -> ColorThemes.ThemeRedTag.select(isOpen, isSelected)
                storeType == Smart.code -> ColorThemes.ThemeSmart.select(isOpen, isSelected)
                storeType == Diskont.code -> ColorThemes.ThemeDiskont.select(isOpen, isSelected)
                storeType == Flo.code -> ColorThemes.ThemeFlo.select(isOpen, isSelected)
                storeType == Mahalla.code -> ColorThemes.ThemeMahalla.select(isOpen, isSelected)
                storeType == Business.code -> ColorThemes.ThemeBusiness.select(isOpen, isSelected)
                else -> ColorThemes.ThemeKorzinka.select(isOpen, isSelected)
            }
        }
    }

}
