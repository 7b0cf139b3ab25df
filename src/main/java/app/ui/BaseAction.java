package app.ui;

/**
 * The type OutfitShopDialog takes its GameAction as. GameAction implements it; it declares nothing,
 * and the dialog casts the value back to GameAction.
 */
public interface BaseAction {
}
