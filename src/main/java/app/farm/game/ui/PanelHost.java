package app.farm.game.ui;

import game.farm.hud.GameAction;

/**
 * The screen's GameAction as FarmActionDialog and FarmBuyDialog take it. It adds nothing;
 * app.ui.listener.RoomStageAdapter is the one implementation.
 */
public abstract class PanelHost extends GameAction {
}
