package app.farm.decor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.net.action.Action;
import app.resources.GameAssets;
import app.ui.gender.SellDialog;
import app.ui.listener.RoomStageAdapter;
import app.ui.listener.ViewHelper;
import game.ui.widget.AnimationActor;

/**
 * A Spriter-animated customer at the stall (animations "walk" and "jump"). When served or turned
 * away it hides its thought bubble and walks off to x = -200 along moveY at walkSpeed pixels per
 * second (SellDialog).
 */
public class CustomerActor extends AnimationActor {
    public final RoomStageAdapter stageAdapter;
    /** Set once the customer has been served or turned away. */
    public boolean hidden;
    /** 1 once the customer is leaving. */
    public int state;
    /** The y the customer walks along. */
    public float moveY;
    /** Walking speed in pixels per second. */
    public float walkSpeed;
    /** The bubble above the customer and the wanted item shown in it. */
    public Image thoughtBubble;
    public Image thoughtIcon;
    /** The sale order the customer came for. */
    public Action order;

    public CustomerActor(ViewHelper world, RoomStageAdapter stageAdapter) {
        super(world);
        this.stageAdapter = stageAdapter;
    }

    /**
     * Comes for the order: walks in from the left (x = -200, where customers leave) along moveY to x, where it stands with the
     * wanted item (crops or goods) in its thought bubble. The bubble and icon go on the customer's
     * stage, which it must be on.
     */
    public void comeFor(Action order, float x) {
        this.order = order;
        GameAssets assets = GameAssets.getInstance();
        initAnimationWithSpeed(assets.boyScml, assets.playerMenPack, getStage().getBatch(), 0.7f);
        hitWidth = 80.0f;
        hitHeight = 150.0f;
        setSize(hitWidth, hitHeight);
        offsetX = 40.0f;
        setPosition(-200.0f, moveY);
        animation.setAnimation(animation.getEntity().getAnimation("walk"));
        // Faces right, away from x = -200 (SellDialog's facing rule).
        animation.flipX();
        thoughtBubble = new Image(assets.storageFrame);
        thoughtBubble.setBounds(x + 50.0f, moveY + 150.0f, 70.0f, 60.0f);
        thoughtIcon = new Image(order.slot.kind == 0 ? assets.gardenPlots[order.slot.tier] : assets.tpImages[order.slot.tier]);
        thoughtIcon.setBounds(x + 63.0f, moveY + 158.0f, 44.0f, 44.0f);
        thoughtBubble.setVisible(false);
        thoughtIcon.setVisible(false);
        getStage().addActor(thoughtBubble);
        getStage().addActor(thoughtIcon);
        addAction(Actions.sequence(Actions.moveTo(x, moveY, (x + 200.0f) / walkSpeed), Actions.run(new Runnable() {
            @Override
            public void run() {
                animation.setAnimation(animation.getEntity().getAnimation("stand"));
                thoughtBubble.setVisible(true);
                thoughtIcon.setVisible(true);
            }
        })));
    }

    /** A tap on a customer who has not been served or turned away asks for the order (SellDialog). */
    @Override
    public void onDragEnd(float x, float y) {
        super.onDragEnd(x, y);
        if (hidden) {
            return;
        }
        SellDialog dialog = new SellDialog(stageAdapter);
        dialog.sellOrder = order;
        // On the stall's own stage: the dialog's Spriter actor draws with the room's batch, that stage's.
        getStage().addActor(dialog);
        stageAdapter.removeFromStage();
    }
}
