/*
 * Keeps the marker colour ids as static final ints in blocks of four, one block for each of seven
 * store chains. Every block follows the same order: open, open and selected, closed, closed and
 * selected.
 */
package res;

import uz.korzinka.go.R;

/** Colour resources of the store map markers, per store chain: open, open and selected, closed, closed and selected. */
public final class ColorResources {
    /**
     * Private: the class holds only constants, so nothing outside it can create an instance.
     */
    private ColorResources() {
    }

    /**
     * In every block the closed pair has no "closed" in its name: Default is the plain closed
     * colour and Selected is the closed, selected one.
     */
    public static final int korzinkaOpen = R.color.marker_korzinka_open;
    public static final int korzinkaOpenSelected = R.color.marker_korzinka_open_selected;
    public static final int korzinkaDefault = R.color.marker_korzinka_default;
    public static final int korzinkaSelected = R.color.marker_korzinka_selected;
    public static final int redTagOpen = R.color.marker_red_tag_open;
    public static final int redTagOpenSelected = R.color.marker_red_tag_open_selected;
    public static final int redTagDefault = R.color.marker_red_tag_default;
    public static final int redTagSelected = R.color.marker_red_tag_selected;
    public static final int smartOpen = R.color.marker_smart_open;
    public static final int smartOpenSelected = R.color.marker_smart_open_selected;
    public static final int smartDefault = R.color.marker_smart_default;
    public static final int smartSelected = R.color.marker_smart_selected;
    public static final int diskontOpen = R.color.marker_diskont_open;
    public static final int diskontOpenSelected = R.color.marker_diskont_open_selected;
    public static final int diskontDefault = R.color.marker_diskont_default;
    public static final int diskontSelected = R.color.marker_diskont_selected;
    public static final int floOpen = R.color.marker_flo_open;
    public static final int floOpenSelected = R.color.marker_flo_open_selected;
    public static final int floDefault = R.color.marker_flo_default;
    public static final int floSelected = R.color.marker_flo_selected;
    public static final int mahallaOpen = R.color.marker_mahalla_open;
    public static final int mahallaOpenSelected = R.color.marker_mahalla_open_selected;
    public static final int mahallaDefault = R.color.marker_mahalla_default;
    public static final int mahallaSelected = R.color.marker_mahalla_selected;
    /**
     * The last block uses the same four suffixes; a new chain needs all four ids so that each
     * state has a colour.
     */
    public static final int businessOpen = R.color.marker_business_open;
    public static final int businessOpenSelected = R.color.marker_business_open_selected;
    public static final int businessDefault = R.color.marker_business_default;
    public static final int businessSelected = R.color.marker_business_selected;
}
