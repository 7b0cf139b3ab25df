/*
 * Shows a full-screen modal for one customer order in the farm room: a dimmed backdrop, an
 * animated shopkeeper sprite, a framed panel with icons and labels, and four buttons. The caller
 * must assign sellOrder before any button is pressed, because the sell and decline handlers read
 * its slot, count, value and slotId. Selling checks stock in the room's DataManager, deducts it,
 * plays coin and progress effects, reports through SendData, walks the customer off to x = -200
 * and drops the order from pendingOrders. Declining does the same without stock or rewards, and
 * the dismissing paths end in onTouchBg.
 */
package app.ui.gender;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SpriterActor;

import app.farm.decor.CharacterActor;
import app.farm.decor.CustomerActor;
import app.farm.decor.PlayEffectAltTask;
import app.farm.decor.PlayEffectTask;
import app.farm.decor.WalkTask;
import app.game.table.SendData;
import app.login.FarmerState;
import app.login.GameScreen;
import app.model.DataManager;
import app.model.Marker;
import app.net.action.Action;
import app.net.frame.Slot;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.ResetTask;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.brashmonkey.spriter.Player;

public class SellDialog extends Group {
    /**
     * Cast to RoomStageAdapter throughout, so the GameAction passed in must also be a
     * RoomStageAdapter, or the constructor throws ClassCastException at the sprite setup.
     */
    public GameAction owner;
    /**
     * Null after construction; the sell and decline handlers dereference it, so it must be set
     * before the dialog can be clicked.
     */
    public Action sellOrder;
    public SpriterActor sprite;
    public SButton closeButton;
    public SButton sellButton;
    public SButton waitButton;
    public SButton declineButton;
    public Image background;
    public Image panel;
    public Image coinIcon;
    public Image smallIcon;
    public Image productIcon;
    public Image itemImage;
    public Label messageLabel;
    public Label amountLabel;
    public Label priceLabel;
    public Label totalLabel;
    public Label ownedLabel;

    public SellDialog(GameAction owner) {
        this.owner = owner;
        // Covers the whole 960 by 540 area, so the backdrop catches taps anywhere outside the
        // panel and buttons.
        setSize(960.0f, 540.0f);
        background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the tint's RGB and lowers only alpha to 0.4, leaving the room faintly visible
        // behind the dialog.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4F);
        background.setSize(960.0f, 540.0f);
        sprite = new SpriterActor(GameAssets.getInstance().shopScml, GameAssets.getInstance().shopAtlas,
                ((RoomStageAdapter) owner).room.renderer.batch, 1.5f);
        // The entity must be set before an animation can be looked up by name on the next lines.
        sprite.getPlayer().setEntity(GameAssets.getInstance().shopScml.state.getEntity(0));
        Player player = sprite.getPlayer();
        player.setAnimation(player.getEntity().getAnimation("idle"));
        sprite.getPlayer().speed = 6;

        // Tapping the dimmed area only dismisses: the order stays in pendingOrders and nothing is
        // sent.
        background.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float f, float f2) {
                super.clicked(event, f, f2);
                onTouchBg();
            }
        });
        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                onTouchBg();
            }
        };
        panel = new Image(GameAssets.getInstance().storageFrame);
        coinIcon = new Image(GameAssets.getInstance().tpImages[0]);
        smallIcon = new Image(GameAssets.getInstance().tpImages[0]);
        productIcon = new Image(GameAssets.getInstance().goldPile);
        itemImage = new Image(GameAssets.getInstance().expStore);
        messageLabel = new Label("Hellu,bán cho tôi ít đi", UiSkin.getInstance().khuyen24Style);
        amountLabel = new Label("0", UiSkin.getInstance().khuyen24Style);
        priceLabel = new Label("0", UiSkin.getInstance().khuyen24Style);
        totalLabel = new Label("0", UiSkin.getInstance().khuyen24Style);
        ownedLabel = new Label("Bạn đang có 0", UiSkin.getInstance().khuyen24Style);
        panel.setSize(400.0f, 200.0f);
        coinIcon.setSize(50.0f, 50.0f);
        smallIcon.setSize(40.0F, 40.0F);
        productIcon.setSize(50.0f, 50.0f);
        // Width 50 with height scaled to keep the image's aspect ratio; a 100 by 80 image becomes
        // 50 by 40.
        itemImage.setSize(50.0f, (itemImage.getHeight() * 50.0f) / itemImage.getWidth());
        sellButton = new SButton("Bán hàng", GameAssets.getInstance().button1, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Stock suffices when the order's rank is at most the count held for the slot's
                // kind and tier; rank 3 with 5 held sells, rank 6 with 5 held falls to the else
                // branch.
                int i = sellOrder.slot.rank;
                DataManager roomData = ((RoomStageAdapter) owner).getRoomData();
                Slot slot = sellOrder.slot;
                if (i <= roomData.getSubItemCount(slot.kind, slot.tier)) {
                    roomData = ((RoomStageAdapter) owner).getRoomData();
                    slot = sellOrder.slot;
                    // Removes rank units before any reward, using the same slot fields as the
                    // check above.
                    roomData.removeSubItem(slot.kind, slot.tier, slot.rank);
                    roomData = ((RoomStageAdapter) owner).getRoomData();
                    // Inside this anonymous SButton, unqualified getX and getY resolve to the
                    // button's own position, so coins and the progress effect start at the sell
                    // button, not the dialog.
                    float f = getX();
                    float f2 = getY();
                    int amount = sellOrder.count;
                    // A zero count skips both the playTime increase and the coin flight; the
                    // flight also needs a listener, which is cast to RoomInputHandler and passes a
                    // ResetTask to flyGold.
                    if (amount != 0) {
                        roomData.playerData.playTime += (long) amount;
                        Marker listener = roomData.listener;
                        if (listener != null) {
                            RoomInputHandler handler = (RoomInputHandler) listener;
                            ResetTask resetTask = new ResetTask(handler);
                            GameScreen screen = handler.screen;
                            screen.effectLayer.flyGold(screen.goldTarget, amount, f, f2, resetTask);
                        }
                    }
                    ((RoomStageAdapter) owner).getRoomData().showProgressEffect(getX(), getY(), sellOrder.value);
                    // Reports acceptance for this slotId; the decline handler sends the same id
                    // with false.
                    SendData.sendByteAndFlag(sellOrder.slotId, true);
                    CustomerActor findCustomer = ((RoomStageAdapter) owner).room.customerManager.findCustomer(sellOrder);
                    // Marks the customer as leaving: bubble and icon hidden, queued actions
                    // cleared so earlier movement can't override the exit, state set to 1.
                    findCustomer.hidden = true;
                    findCustomer.thoughtBubble.setVisible(false);
                    findCustomer.thoughtIcon.setVisible(false);
                    findCustomer.clearActions();
                    findCustomer.state = 1;
                    CharacterActor fm = findCustomer.stageAdapter.room.customerManager.farmer;
                    // The farmer's movement is zeroed only when the screen's input state is not a
                    // FarmerState.
                    if (!(fm.stageAdapter.room.inputHandler.screen.inputState instanceof FarmerState)) {
                        fm.moving = 0;
                    }
                    findCustomer.animation.setAnimation(findCustomer.animation.getEntity().getAnimation("jump"));
                    findCustomer.animation.speed = 6;
                    // Flips so the flip state ends at -1 when x = -200 lies to the right of the
                    // customer and at 1 when it lies to the left or at the same x.
                    if (-200.0f > findCustomer.getX() ? findCustomer.animation.flippedX() == 1 : findCustomer.animation.flippedX() == -1) {
                        findCustomer.animation.flipX();
                    }
                    // Duration is distance over walkSpeed, keeping speed constant: from x = 300
                    // with walkSpeed 100 the walk takes 500 / 100 = 5 seconds.
                    f = (Math.abs(-200.0f - findCustomer.getX())) / findCustomer.walkSpeed;
                    RunnableAction walkAction = Actions.run(new WalkTask(findCustomer));
                    // The customer jumps in place for 5 seconds, then WalkTask runs, the move
                    // starts, and PlayEffectTask runs only after it arrives.
                    findCustomer.addAction(Actions.sequence(Actions.delay(5.0F), walkAction, Actions.moveTo(-200.0F, findCustomer.moveY, f), Actions.run(new PlayEffectTask(findCustomer))));
                    i = 0;
                    int i2 = -1;
                    // Linear search for the first pending order with the same slotId; with slotIds
                    // [4, 7, 9] and sellOrder.slotId 7, i ends at 1, and with no match it ends at
                    // -1.
                    while (true) {
                        if (i < ((RoomStageAdapter) owner).getMainState().pendingOrders.size()) {
                            if (((RoomStageAdapter) owner).getMainState().pendingOrders.get(i).slotId == sellOrder.slotId) {
                                i2 = i;
                                break;
                            } else {
                                i++;
                            }
                        } else {
                            i = i2;
                            break;
                        }
                    }

                    // Only a found order is removed, so a missing entry leaves the list untouched.
                    if (i != -1) {
                        ((RoomStageAdapter) owner).getMainState().pendingOrders.remove(i);
                    }

                    onTouchBg();
                    return;
                } else {
                    // Without enough stock a toast names the missing category for kinds 0 to 6,
                    // other kinds get none, and the BUY_FOR_SELL store opens on the tab for that
                    // kind; the dialog is not hidden on this path.
                    roomData = ((RoomStageAdapter) owner).getRoomData();
                    byte kind = sellOrder.slot.kind;

                    switch (kind) {
                        case 0:
                            roomData.showToast(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_GARDEN_PRODUCT"));
                            break;
                        case 1:
                            roomData.showToast(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_MACHINE_PRODUCT"));
                            break;
                        case 2:
                            roomData.showToast(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_POT"));
                            break;
                        case 3:
                            roomData.showToast(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_WORM"));
                            break;
                        case 4:
                            roomData.showToast(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_INSECT"));
                            break;
                        case 5:
                            roomData.showToast(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_FERTILIZER"));
                            break;
                        case 6:
                            roomData.showToast(LocalizedStrings.getInstance().strings.get("TEXT_THIEU_DECORATE"));
                            break;
                    }
                    ((RoomStageAdapter) owner).getCamera().showScreen(FarmHud.ScreenType.BUY_FOR_SELL, 0.0f, 0.0f);
                    ((RoomStageAdapter) owner).getCamera().storeDialog.selectTab(sellOrder.slot.kind);
                    return;
                }
            }
        };
        // Only dismisses, so the order stays pending and the customer keeps waiting.
        waitButton = new SButton("Chờ Xíu!", GameAssets.getInstance().button1, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                onTouchBg();
            }
        };
        declineButton = new SButton("Không bán nhé!", GameAssets.getInstance().button1, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Removes the pending order before touching the customer, using the same
                // first-match search as the sell path.
                int i = 0;

                int i2 = -1;
                while (true) {
                    if (i < ((RoomStageAdapter) owner).getMainState().pendingOrders.size()) {
                        if (((RoomStageAdapter) owner).getMainState().pendingOrders.get(i).slotId == sellOrder.slotId) {
                            i2 = i;
                            break;
                        } else {
                            i++;
                        }
                    } else {
                        i = i2;
                        break;
                    }
                }

                if (i != -1) {
                    ((RoomStageAdapter) owner).getMainState().pendingOrders.remove(i);
                }

                CustomerActor findCustomer = ((RoomStageAdapter) owner).room.customerManager.findCustomer(sellOrder);
                findCustomer.hidden = true;
                findCustomer.thoughtBubble.setVisible(false);
                findCustomer.thoughtIcon.setVisible(false);
                findCustomer.clearActions();
                findCustomer.state = 1;
                // Starts walking at once with the walk animation, unlike the sale's 5 second jump
                // delay.
                findCustomer.animation.setAnimation(findCustomer.animation.getEntity().getAnimation("walk"));
                if (-200.0f > findCustomer.getX()) {
                    if (findCustomer.animation.flippedX() == 1) {
                        findCustomer.animation.flipX();
                    }
                } else if (findCustomer.animation.flippedX() == -1) {
                    findCustomer.animation.flipX();
                }
                // Same distance over walkSpeed timing as a sale, but PlayEffectAltTask runs on
                // arrival instead of PlayEffectTask.
                findCustomer.addAction(Actions.sequence(Actions.moveTo(-200.0f, findCustomer.moveY, (Math.abs(-200.0f - findCustomer.getX())) / findCustomer.walkSpeed), Actions.run(new PlayEffectAltTask(findCustomer))));
                SendData.sendByteAndFlag(sellOrder.slotId, false);
                onTouchBg();
            }
        };
        background.setPosition(0.0f, 0.0f);
        sellButton.setPosition(480.0f, 150.0f);
        SButton sButton = waitButton;
        float x1 = sellButton.getX();
        float y1 = sellButton.getY();
        // The wait button is placed from the sell button's position with a 10 gap, and the decline
        // button is then placed from the wait button's.
        LayoutHelper.positionButtonBelow(waitButton, y1, 10.0F, sButton, x1);
        SButton sButton2 = declineButton;
        float x2 = sellButton.getX();
        float y2 = waitButton.getY();
        LayoutHelper.positionButtonBelow(declineButton, y2, 10.0F, sButton2, x2);
        // getY(2) is the sell button's top edge (Align.top), so the panel starts 10 above it.
        panel.setPosition(400.0F, sellButton.getY(2) + 10.0F);
        Image image = coinIcon;
        float f1 = panel.getX() + 70.0F;
        LayoutHelper.positionAtYOffset(panel, 70.0F, image, f1);
        Image image2 = productIcon;
        // getX(16) is the panel's right edge (Align.right); the product and item icons sit 150 in
        // from it, above and below the coin icon's row.
        float f2 = panel.getX(16) - 150.0f;
        LayoutHelper.positionAtYOffset(coinIcon, 40.0F, image2, f2);
        Image image3 = itemImage;
        float f3 = panel.getX(16) - 150.0f;
        LayoutHelper.positionAtYOffsetMinus(coinIcon, 10.0F, image3, f3);
        SButton sButton3 = closeButton;
        float x = panel.getX(16);
        // The close button's x is derived from the panel's right edge and a ratio of 2 before it
        // is placed at the panel's top edge.
        float centerX = LayoutHelper.computeButtonRatioInverse(closeButton, 2.0F, x);
        float y3 = panel.getY(2);
        LayoutHelper.positionButtonScaled(closeButton, 2.0F, y3, sButton3, centerX);
        SpriterActor spriterActor = sprite;
        // Puts the sprite's right edge at x = 200, left of the panel.
        spriterActor.setPosition(200.0f - spriterActor.getWidth(), 150.0f);
        messageLabel.setWidth(panel.getWidth());
        messageLabel.setWrap(true);
        messageLabel.setAlignment(1);
        // Full panel width, wrapped and centred (Align.center); y is the panel top minus the
        // preferred height, so the text hangs from the top edge.
        messageLabel.setPosition(panel.getX(), panel.getY(2) - messageLabel.getPrefHeight());
        // The amount label's right edge touches the coin icon's left edge.
        amountLabel.setPosition(coinIcon.getX() - amountLabel.getWidth(), coinIcon.getY());
        priceLabel.setPosition(productIcon.getX(16), productIcon.getY());
        totalLabel.setPosition(itemImage.getX(16), itemImage.getY());
        Label label = ownedLabel;
        float f4 = panel.getX() + 100.0F;
        LayoutHelper.positionLabelAtY(panel, 10.0F, label, f4);
        Image image5 = smallIcon;
        float f5 = ownedLabel.getX(16) + 40.0F;
        LayoutHelper.positionAtYOffset(panel, 10.0F, image5, f5);
        // Add order is draw order: the backdrop goes first so it stays behind, and the close
        // button goes last so it is drawn over the panel.
        addActor(this.background);
        addActor(this.sellButton);
        addActor(this.waitButton);
        addActor(this.declineButton);
        addActor(this.panel);
        addActor(this.coinIcon);
        addActor(this.smallIcon);
        addActor(this.productIcon);
        addActor(this.itemImage);
        addActor(this.sprite);
        addActor(this.messageLabel);
        addActor(this.amountLabel);
        addActor(this.priceLabel);
        addActor(this.totalLabel);
        addActor(this.ownedLabel);
        addActor(this.closeButton);
    }



    /**
     * Hides the group and removes the room overlay, but leaves sellOrder and pendingOrders as they
     * are.
     */
    public void onTouchBg(){
        setVisible(false);
        ((RoomStageAdapter) owner).removeOverlay();
    }
}
