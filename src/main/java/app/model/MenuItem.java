package app.model;

/**
 * One entry of the event menu (ItemListPanel): a banner image, a detail image and what a click
 * does.
 */
public class MenuItem {
    /** Name of the banner image the menu row loads. */
    public String assetName;
    /** Name of the detail image; one character or less means a click acts at once. */
    public String subKey;
    /** What a click does; ItemListPanel switches on it (for example 1 sends message 5). */
    public byte actionType;
}
