/*
 * FarmHud variant that creates a hidden upgrade-pot panel and a hidden player actor on the
 * screen's dialog bottom layer, and shows that panel when the room list is requested. Every cast
 * assumes the GameAction is a RoomStageAdapter.
 */
package app.ui.popup2;

import app.farm.MainGame;
import app.model.GameState;
import app.resources.FarmResources;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;
import app.ui.popup.GroupUpgradePot;
import game.actor.bird.PlayerActor;

public class ChatPanelView extends FarmHud {
    @Override
    public PlayerActor getPlayer() {
        return playerActor;
    }

    public ChatPanelView(GameAction game, GameState gameState) {
        super(game,gameState);
		groupUpgradePot=new GroupUpgradePot(game);
		// groupUpgrade points to the same panel, so inherited code that uses it acts on this one.
		groupUpgrade = groupUpgradePot;
        ((RoomStageAdapter)game).screen.dialogLayer.bottomLayer.addActor(groupUpgradePot);
		groupUpgradePot.setVisible(false);
		playerActor =new PlayerActor();
        ((RoomStageAdapter)game).screen.dialogLayer.bottomLayer.addActor(playerActor);
		playerActor.setup(FarmResources.getInstance().chimAnimation, FarmResources.getInstance().chimPack, ((RoomStageAdapter)game).screen.dialogLayer.batch);

		playerActor.player.setAnimation(playerActor.player.getEntity().getAnimation("vetEat"));
	playerActor.player.speed=6;
		playerActor.setVisible(false);

    }

	@Override
	public void hideDrop() {
		animalPanel.setVisible(false);
		((RoomStageAdapter)gameScreen).removeOverlay();
		// The dim image is hidden only in state NOTHING; in any other state it stays shown.
		if (((RoomStageAdapter)gameScreen).screen.game.state== MainGame.MainState.NOTHING)
		((RoomStageAdapter)gameScreen).getCamera().dimImage.setVisible(false);
	}

	@Override
	public void showRoomList() {
		groupUpgradePot.setPosition(0, 0);
		groupUpgradePot.refresh();
		groupUpgradePot.setVisible(true);
		groupUpgradePot.toFront();
		((RoomStageAdapter)gameScreen).removeFromStage();
	}

	@Override
	public void hideAllPanels() {
		super.hideAllPanels();
		// Besides the base panels, the upgrade-pot panel is also told that the background was
		// touched.
		groupUpgradePot.onTouchBg();
	}
}
