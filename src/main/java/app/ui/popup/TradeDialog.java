/*
 * Shows a sell-offer panel beside a StorehouseScreen of store tabs. Picking an item calls setItem,
 * which fills the icon, description, starting count and total price, and sets how far the count
 * may go. The four static handlers step the count by one within 1..max, or the total price by one
 * within count*buyPrice..count*sellPrice. After each step they enable or disable the plus, minus
 * and price buttons to match those bounds. unitsPrice links the two: count changes rebuild the
 * total as count*unitsPrice, and price changes recompute unitsPrice from the total.
 */
package app.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SButtonSell;

import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import game.farm.hud.GameAction;

public class TradeDialog extends Group {
    public Image leftIcon;
    public Image leftSlot;
    public Image rightSlot;
    public Image ghostIcon;
    public Image itemImage;
    public Label priceValue;
    public Label countValue;
    public Label description;
    public Image background;
    public Image centerIcon;
    public Image rightIcon;
    public SButton sellButton;
    public SButtonSell plusButton;
    public SButtonSell minusButton;
    public SButton closeButton;
    public SButtonSell priceUpButton;
    public SButtonSell priceDownButton;
    public StorehouseScreen storehouseScreen;
    /** Same object as {@link #storehouseScreen} (the store tabs behind the panel); the name some callers use. */
    public StorehouseScreen tabs;
    public Label priceLabel;
    public Label stockLabel;
    public Image hand;
    /** Same object as {@link #hand}; the name some callers use. */
    public Image hintArrow;
    public GameAction game;
    /** Same object as {@link #game}; the name some callers use. */
    public GameAction action;
    public Group content;
    /**
     * Largest count the plus button can reach: the item's quantity when it is 10 or less,
     * otherwise 10, and 0 when no item is set.
     */
    public int max;
    /**
     * The item on offer. Null means none is selected, and each of the four static handlers then
     * returns at once.
     */
    public TradeItem tItem;
    /**
     * Starts at -1, and nothing in this class changes it.
     */
    public int selectedMainTab = -1;
    /**
     * Id of the sale slot the sell button fills (sent as the card id of command 60). 0 makes the sell
     * button do nothing.
     */
    public int selectedIndex;

    public TradeDialog(final GameAction game1) {
        super();
        this.game = game1;
        this.action = this.game;
        // The tab screen receives this dialog and is added first, so it draws beneath the sale
        // panel that is added at the end.
        this.storehouseScreen = new StorehouseScreen(game1, this);
        this.tabs = this.storehouseScreen;
        this.content = new Group();
        this.addActor(this.storehouseScreen);
        this.background = new Image(UiSkin.getInstance().dialogBkg);
        this.background.setColor(this.background.getColor().r, this.background.getColor().g, this.background
                .getColor().b, 0.4f);
        // Panel backing inside content: the skin colour at alpha 0.4, sized 380x550.
        this.background.setSize(380, 550);
        this.centerIcon = new Image(GameAssets.getInstance().detailBg);
        this.leftIcon = new Image(GameAssets.getInstance().storeDetail);
        this.leftSlot = new Image(GameAssets.getInstance().potInfoPanelSmall);
        this.rightSlot = new Image(GameAssets.getInstance().potInfoPanelSmall);
        this.ghostIcon = new Image(GameAssets.getInstance().itemStoreBg);
        this.rightIcon = new Image(GameAssets.getInstance().moneyLabelBg);
        this.itemImage = new Image(GameAssets.getInstance().chauImages[1]);
        this.stockLabel = new Label("SỐ LƯỢNG :", UiSkin.getInstance().khuyen18Style);
        this.priceLabel = new Label("GIÁ BÁN :", UiSkin.getInstance().khuyen18Style);
        // Placeholder texts. setItem replaces the price, count and description when an item is
        // chosen.
        this.priceValue = new Label("20", UiSkin.getInstance().khuyen18Style);
        this.countValue = new Label("30", UiSkin.getInstance().khuyen18Style);
        this.description = new Label("BÔNG", UiSkin.getInstance().khuyen20Style);
        this.description.setAlignment(1);
        this.description.setWidth(this.ghostIcon.getWidth());
        this.setSize(380, 540);
        this.hand = new Image(GameAssets.getInstance().tutorialHand);
        this.hintArrow = this.hand;
        this.hand.setVisible(false);
        // Origin 2 is the top edge in libGDX Align, so the pulse and the 30-degree tilt pivot
        // there. Touches are disabled so the hand never blocks the button it points at.
        this.hand.setOrigin(2);
        this.hand.setRotation(30);
        this.hand.setTouchable(Touchable.disabled);
        // Loops for ever: shrink by 0.2 over 0.3 s, hold 0.1 s, then grow back by 0.2 over 0.3 s.
        // Each cycle lasts 0.7 s and returns to the starting scale.
        this.hand.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(-0.2f,-0.2f,0.3f, Interpolation.linear), Actions.delay(0.1f), Actions.scaleBy(0.2f,0.2f,0.3f, Interpolation.linear))));
        this.closeButton = new BackgroundTouchButton(this, GameAssets.getInstance().closeButton);
        this.plusButton = new QuantityUpButton(this, GameAssets.getInstance().sellNextButton, true);
        this.plusButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().sellNextDisabled));
        this.minusButton = new QuantityDownButton(this, GameAssets.getInstance().sellPrevButton, true);
        this.minusButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().sellPrevDisabled));
        this.priceUpButton = new QuantityMaxButton(this, GameAssets.getInstance().sellNextButton, true);
        this.priceUpButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().sellNextDisabled));
        this.priceDownButton = new QuantityMinButton(this, GameAssets.getInstance().sellPrevButton, true);
        this.priceDownButton.setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().sellPrevDisabled));
        this.sellButton = new SellItemButton(this, "ĐẶT BÁN", GameAssets.getInstance().button1, UiSkin
                .getInstance().khuyen18, Color.WHITE);
        this.background.setPosition(0, 0);
        this.sellButton.setTextY(-10);

        this.content.setSize(380, 540);
        // Every sale widget lives in content, which sits 580 px to the right inside this group.
        // The positions below are relative to content.
        this.content.setPosition(580, 0);
        LayoutHelper.positionAboveImage(leftIcon, 2f, content.getHeight() / 2.0f, leftIcon, LayoutHelper.computeOffsetRatio(leftIcon, 2.0f, content.getWidth() / 2.0f));
        LayoutHelper.positionAtYOffset(leftIcon, 40.0f, this.centerIcon, LayoutHelper.computeOffsetRatio(centerIcon, 2.0f, leftIcon.getX(1)));
        LayoutHelper.positionBelowImage(ghostIcon, leftIcon.getY(2), 30.0f, ghostIcon, leftIcon.getX(1) - ghostIcon.getWidth() / 2 + 5);
        LayoutHelper.positionLabelAtY(ghostIcon, 7.0f, this.description, LayoutHelper.computeLabelOffset(this.description, 2.0f, ghostIcon.getX(1)));
        this.itemImage.setSize(80, 70);
        LayoutHelper.positionBelowSimple(itemImage, ghostIcon.getY(2), this.itemImage, LayoutHelper.computeOffsetRatio(itemImage, 2f, ghostIcon.getX(1)));
        LayoutHelper.positionButtonScaled(this.sellButton, 2.0f, leftIcon.getY(), this.sellButton, LayoutHelper.computeButtonRatioInverse(this.sellButton, 2.0f, leftIcon.getX(1)));

        // The hand sits 30 px right of, and 110 px below, the sell button's corner.
        this.hand.setPosition(this.sellButton.getX() + 30,this.sellButton.getY() - 110);

        LayoutHelper.positionLabelAtIndexY(centerIcon,2, 50f, stockLabel, centerIcon.getX() + 5);
        LayoutHelper.positionLabelAtYMinus(stockLabel, 75, priceLabel, stockLabel.getX());
        LayoutHelper.positionBelowSimple(this.rightIcon, priceLabel.getY(), this.rightIcon, priceLabel.getX() + 10);

        // getX(16) is the right edge (Align.right), so each control sits 10 px past the one before
        // it. The count row runs minus, rightSlot, plus; the price row runs price down, leftSlot,
        // price up.
        this.minusButton.setPosition(stockLabel.getX(16) + 10, stockLabel.getY() - 5);
        this.priceDownButton.setPosition(minusButton.getX(), priceLabel.getY() - 15);
        this.rightSlot.setPosition(minusButton.getX(16) + 10, stockLabel.getY(1) - this.rightSlot.getHeight() / 2 + 10);
        LayoutHelper.positionAboveImage(leftSlot, 2f, priceLabel.getY(1), leftSlot, minusButton.getX(16) + 10);
        this.plusButton.setPosition(rightSlot.getX(16) + 10, minusButton.getY());
        this.priceUpButton.setPosition(leftSlot.getX(16) + 10, priceDownButton.getY());
        this.closeButton.setPosition(LayoutHelper.computeButtonOffset(closeButton, leftIcon.getX(16),10), leftIcon.getY(2) - this.closeButton.getHeight() / 2 - 15);

        // Both value labels take a slot's size and centre their text 10 px below the slot's y.
        // This puts the count inside rightSlot and the price inside leftSlot.
        this.countValue.setSize(rightSlot.getWidth(), rightSlot.getHeight());
        this.priceValue.setSize(rightSlot.getWidth(), rightSlot.getHeight());
        this.priceValue.setAlignment(1);
        this.countValue.setAlignment(1);
        this.countValue.setPosition(rightSlot.getX(), rightSlot.getY() - 10);
        this.priceValue.setPosition(leftSlot.getX(), leftSlot.getY() - 10);

        this.content.addActor(this.background);
        this.content.addActor(this.leftIcon);
        this.content.addActor(this.centerIcon);
        this.content.addActor(this.leftSlot);
        this.content.addActor(this.rightSlot);
        this.content.addActor(this.ghostIcon);
        this.content.addActor(this.description);
        this.content.addActor(this.itemImage);
        this.content.addActor(this.plusButton);
        this.content.addActor(this.minusButton);
        this.content.addActor(this.priceUpButton);
        this.content.addActor(this.priceDownButton);
        this.content.addActor(this.sellButton);
        // Added after the sell button so the hand draws over it.
        this.content.addActor(this.hand);
        this.content.addActor(this.priceLabel);
        this.content.addActor(this.stockLabel);
        this.content.addActor(this.countValue);
        this.content.addActor(this.priceValue);
        // The close button is added near the end so it is drawn above the panel images.
        this.content.addActor(this.closeButton);
        this.content.addActor(this.rightIcon);
        this.addActor(this.content);
        // Selects the first store tab only after every widget exists and has been added.
        this.storehouseScreen.selectTab(0);
    }

    /**
     * Per-unit price that count changes multiply by. setItem starts it at the midpoint of buyPrice
     * and sellPrice, and the price handlers reset it to total/count.
     */
    public int unitsPrice;
    /**
     * Adds one unit while count is below max, rebuilds the total as count*unitsPrice, then syncs
     * all four buttons. Example: buyPrice 10, sellPrice 20 and quantity 6 give count 3, total 30
     * and unitsPrice 15. One click makes count 4 and total 60, which lies between 40 and 80, so
     * both price buttons stay enabled.
     */
    public static void increaseCount(TradeDialog tradeDialog) {
        if (tradeDialog.tItem == null) return;
        if (!tradeDialog.countValue.getText().equals("")) {
            if (Integer.parseInt(tradeDialog.countValue.getText().toString()) < tradeDialog.max) {
                tradeDialog.countValue.setText("" + (Integer.parseInt(tradeDialog.countValue.getText().toString()) + 1));
                tradeDialog.priceValue.setText("" + (Integer.parseInt(tradeDialog.countValue.getText().toString()) * tradeDialog.unitsPrice));
                tradeDialog.minusButton.setDisabled(false);
            }
            // The plus button is disabled once the count reaches max, which setItem caps at
            // 10.
            if (Integer.parseInt(tradeDialog.countValue.getText().toString()) >= tradeDialog.max) {
                tradeDialog.plusButton.setDisabled(true);
            } else {
                tradeDialog.plusButton.setDisabled(false);
            }
                // The price buttons compare the new total with count*sellPrice and count*buyPrice,
                // the highest and lowest totals the price handlers allow for this count.
                if (Integer.parseInt(tradeDialog.priceValue.getText().toString()) >= Integer.parseInt(tradeDialog.countValue.getText().toString()) * tradeDialog.tItem.sellPrice) {
                    tradeDialog.priceUpButton.setDisabled(true);
                } else {
                    tradeDialog.priceUpButton.setDisabled(false);
                }
                if (Integer.parseInt(tradeDialog.priceValue.getText().toString()) <= Integer.parseInt(tradeDialog.countValue.getText().toString()) * tradeDialog.tItem.buyPrice) {
                    tradeDialog.priceDownButton.setDisabled(true);
                } else {
                    tradeDialog.priceDownButton.setDisabled(false);
                }
        }
    }

    //Decrease sell quantity
    public static void decreaseCount(TradeDialog tradeDialog) {
        // Removes one unit while count exceeds 1, rebuilds the total from unitsPrice and enables
        // plus. Minus is disabled exactly when count reaches 1. Example with unitsPrice 15: count
        // 4 and total 60 become count 3 and total 45.
        if (tradeDialog.tItem == null) return;
        if (!tradeDialog.countValue.getText().equals("")) {
            if (Integer.parseInt(tradeDialog.countValue.getText().toString()) > 1) {
                tradeDialog.countValue.setText("" + (Integer.parseInt(tradeDialog.countValue.getText().toString()) - 1));
                tradeDialog.priceValue.setText("" + (Integer.parseInt(tradeDialog.countValue.getText().toString()) * tradeDialog.unitsPrice));
                tradeDialog.plusButton.setDisabled(false);
            }
            if (Integer.parseInt(tradeDialog.countValue.getText().toString()) == 1) {
                tradeDialog.minusButton.setDisabled(true);
            } else {
                tradeDialog.minusButton.setDisabled(false);
            }
                if (Integer.parseInt(tradeDialog.priceValue.getText().toString()) >= Integer.parseInt(tradeDialog.countValue.getText().toString()) * tradeDialog.tItem.sellPrice) {
                    tradeDialog.priceUpButton.setDisabled(true);
                } else {
                    tradeDialog.priceUpButton.setDisabled(false);
                }
                if (Integer.parseInt(tradeDialog.priceValue.getText().toString()) <= Integer.parseInt(tradeDialog.countValue.getText().toString()) * tradeDialog.tItem.buyPrice) {
                    tradeDialog.priceDownButton.setDisabled(true);
                } else {
                    tradeDialog.priceDownButton.setDisabled(false);
                }
        }
    }

    //Increase Unitprice
    public static void increaseUnitPrice(TradeDialog tradeDialog) {
        // Raises the total by 1 while it is below count*sellPrice, then sets unitsPrice to
        // total/count with integer division, so the count handlers carry the new per-unit price.
        // Example: count 3 with total 46 gives unitsPrice 15; count 3 with total 31 gives 10,
        // dropping the fraction.
        if (tradeDialog.tItem == null) return;
        if (!tradeDialog.priceValue.getText().equals("")) {
                if (Integer.parseInt(tradeDialog.priceValue.getText().toString()) < Integer.parseInt(tradeDialog.countValue.getText().toString()) * tradeDialog.tItem.sellPrice) {
                    tradeDialog.priceValue.setText("" + (Integer.parseInt(tradeDialog.priceValue.getText().toString()) + 1));
                    tradeDialog.priceDownButton.setDisabled(false);
                }

                if (Integer.parseInt(tradeDialog.priceValue.getText().toString()) >= Integer.parseInt(tradeDialog.countValue.getText().toString()) * tradeDialog.tItem.sellPrice) {
                    tradeDialog.priceUpButton.setDisabled(true);
                } else {
                    tradeDialog.priceUpButton.setDisabled(false);
                }
        }
        // This runs even when the total was not raised. The count text must be a nonzero integer
        // here, because it is the divisor.
        tradeDialog.unitsPrice = Integer.parseInt(tradeDialog.priceValue.getText().toString()) / Integer.parseInt(tradeDialog.countValue.getText().toString());
    }

    //Decrease UnitPrice
    public static void decreaseUnitPrice(TradeDialog tradeDialog) {
            // Lowers the total by 1 while it is above count*buyPrice, disables price down once it
            // reaches that floor, then recomputes unitsPrice the same way. Example: buyPrice 10,
            // count 3 and total 31 steps to 30, where price down turns off.
            if (tradeDialog.tItem == null) return;
            if (!tradeDialog.countValue.getText().equals("")) {
                if (Integer.parseInt(tradeDialog.priceValue.getText().toString()) > Integer.parseInt(tradeDialog.countValue.getText().toString()) * tradeDialog.tItem.buyPrice) {
                    tradeDialog.priceValue.setText("" + (Integer.parseInt(tradeDialog.priceValue.getText().toString()) - 1));
                    tradeDialog.priceUpButton.setDisabled(false);
                }
                if (Integer.parseInt(tradeDialog.priceValue.getText().toString()) <= Integer.parseInt(tradeDialog.countValue.getText().toString()) * tradeDialog.tItem.buyPrice) {
                    tradeDialog.priceDownButton.setDisabled(true);
                } else {
                    tradeDialog.priceDownButton.setDisabled(false);
                }
            }
        tradeDialog.unitsPrice = Integer.parseInt(tradeDialog.priceValue.getText().toString()) / Integer.parseInt(tradeDialog.countValue.getText().toString());
    }

    /**
     * Shows an item and picks its starting count from quantity. A quantity of 1 stays 1 with max
     * 1. From 2 to 10 the count starts at half (quantity 7 gives 3, max 7). Above 10 it starts at
     * 10 with max 10. The total starts at count*buyPrice, the floor the price handlers allow, and
     * quantity must parse as an integer. Null hides the item widgets and clears max and tItem.
     */
    public void setItem(TradeItem tItem) {
        plusButton.setDisabled(false);
        if (tItem != null) {
            this.itemImage.setDrawable(new TextureRegionDrawable(tItem.icon));
            if (Integer.parseInt(tItem.quantity) <= 10) {
                countValue.setText(""+Integer.parseInt(tItem.quantity)/2);
                plusButton.setDisabled(false);
                max = Integer.parseInt(tItem.quantity);
                if (Integer.parseInt(tItem.quantity) == 1) {
                    countValue.setText("1");
                    plusButton.setDisabled(true);
                    minusButton.setDisabled(true);
                    max = 1;
                }
            } else {
                countValue.setText("10");
                plusButton.setDisabled(true);
                max = 10;
            }
                if (Integer.parseInt(tItem.quantity) > 1) {
                    minusButton.setDisabled(false);
                } else {
                    minusButton.setDisabled(true);
                }
            priceValue.setText("" + (Integer.parseInt(countValue.getText().toString()) * tItem.buyPrice));
            description.setText(tItem.description);
            this.tItem = tItem;
            itemImage.setVisible(true);
            countValue.setVisible(true);
            priceValue.setVisible(true);
            description.setVisible(true);
            unitsPrice = (tItem.sellPrice + tItem.buyPrice) / 2;
            // The price buttons start enabled; plus and minus follow the starting count and
            // max.
            priceUpButton.setDisabled(false);
            // These override the earlier setDisabled calls in this method. For a quantity above
            // 10, count 10 equals max, so plus ends up off.
            plusButton.setDisabled(Integer.parseInt(countValue.getText().toString()) >= max);
            priceDownButton.setDisabled(false);
            minusButton.setDisabled(Integer.parseInt(countValue.getText().toString()) <= 1);
        } else {
            this.itemImage.setVisible(false);
            this.countValue.setVisible(false);
            this.priceValue.setVisible(false);
            this.description.setVisible(false);
            this.max = 0;
            this.tItem = null;
        }
    }

    /**
     * Closes the whole dialog and removes the room overlay. game must be a RoomStageAdapter or the
     * cast fails.
     */
    public void onTouchBg() {
        setVisible(false);
        ((RoomStageAdapter)game).removeOverlay();
    }
}
