/*
 * Builds a modal top-up popup as a libGDX scene2d Group with four tabs, of which at most one panel
 * is visible at a time: a card form with code and serial fields and a network selector, an SMS
 * price list, a 9029 price list and a horizontal in-app product strip. The constructor reads price
 * lists and enable flags from the room state of the presenter, which every use casts to
 * RoomPresenter. A tab button is added only when its flag equals 1. showPanel swaps the visible
 * panel, disables the active tab's button and clears both card fields. Tapping an in-app product
 * either shows a login prompt or starts a Play Billing purchase through a shared
 * BillingDataSource, and onTouchBg hides the popup and asks the presenter to drop its overlay.
 */
package app.ui.popup;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.androidBilling.BillingDataSource;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.MyTextField;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.MainGame;
import app.game.table.SendData;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.room.presenter.RoomPresenter;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;
import app.ui.util.NumberFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Every child actor is created, sized and positioned once in the constructor; later calls only
 * change visibility, disabled state and field text.
 */
public class TopUpScreen extends Group {

    public int tabIndex;
    /**
     * Typed as GameAction but cast to RoomPresenter at every use, including inside the inner
     * classes and anonymous buttons, so a presenter of any other type makes the constructor throw
     * ClassCastException.
     */
    public GameAction presenter;
    public Image background;
    public Group cardPanel;
    public Image cardImage;
    public Label priceLabel;
    public ScrollPane priceScroll;
    public Label networkLabel, codeLabel, seriesLabel;
    public SButton submitButton, cancelButton;
    public MyTextField codeField, serialField;
    public SelectBox networkBox;
    public Image panel;
    public Label titleLabel;

    /**
     * One table, group, heading label and scroll pane per non-card tab; the groups copy the card
     * panel's size and position so all tabs occupy the same area.
     */
    public Table smsTable,table9029, priceTable, inAppTable;
    public Group smsPanel, panel9029, inAppPanel;
    public Label smsHintLabel,label9029,inAppLabel;
    public ScrollPane smsScroll, scroll9029, inAppScroll;

    /**
     * The same list is passed to both MyTextField constructors and then receives the two fields in
     * order, so each field's index matches its position in the list.
     */
    public ArrayList<MyTextField> inputFields;

    public TopUpScreen(GameAction presenter) {
        this.presenter = presenter;

        // 960x540 is also the dimmed background size and the height used to clamp the close
        // button, so these three must change together.
        setSize(960, 540);

        background = new Image(UiSkin.getInstance().dialogBkg);
        panel = new Image(GameAssets.getInstance().messageBg);

        titleLabel = new Label("Nạp kim cương", UiSkin.getInstance().khuyen28Style);
        titleLabel.setWidth(panel.getWidth());
        titleLabel.setAlignment(Align.center);

        panel.setOrigin(Align.left);

        // Only the alpha is replaced; the tint's RGB is kept and the backdrop is drawn at 40
        // percent opacity over the screen behind.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.4f);
        background.setSize(960, 540);

        panel.setPosition(120, 10);
        background.setPosition(0, 0);

        addActor(background);
        addActor(panel);

        // card panel
        cardPanel = new Group();

        inputFields = new ArrayList<>();

        // The card panel is 230 narrower and 140 shorter than the frame, centred horizontally and
        // raised 65 above its bottom; with the frame at y 10 it sits at y 75. The other three
        // panels copy this size and position, so it must be set before they are built.
        cardPanel.setSize(panel.getWidth() - 230, panel.getHeight() - 140);
        cardPanel.setPosition(panel.getX(Align.center) - cardPanel.getWidth() / 2, panel.getY() + 65);

        cardImage = new Image(GameAssets.getInstance().diamondValueBg);

        priceLabel = new Label("Mệnh giá kim cương", UiSkin.getInstance().khuyen20Style);
        networkLabel = new Label("Chọn Mạng", UiSkin.getInstance().khuyen24Style);
        codeLabel = new Label("Mã thẻ", UiSkin.getInstance().khuyen24Style);
        seriesLabel = new Label("Series", UiSkin.getInstance().khuyen24Style);

        codeField = new MyTextField("", GameAssets.getInstance().focusTextFieldStyle, inputFields);
        codeField.setAlignment(Align.center);
        serialField = new MyTextField("", GameAssets.getInstance().focusTextFieldStyle, inputFields);
        serialField.setAlignment(Align.center);

        submitButton = new CardSubmitButton(this, "Nạp", GameAssets.getInstance().orderGhButton, UiSkin.getInstance().khuyen24, Color.WHITE);
        cancelButton = new ClearFieldsButton(this, "Hủy", GameAssets.getInstance().orderGhButton, UiSkin.getInstance().khuyen24, Color.WHITE);

        codeField.setWidth(280);
        serialField.setWidth(280);

        codeField.setMessageText("NHẬP MÃ THẺ ");
        serialField.setMessageText("NHẬP SỐ SERIES");

        codeField.next(true);
        serialField.next(false);

        codeField.addListener(new LoginFieldClickListener(this));
        serialField.addListener(new UsernameInputListener(this));

        inputFields.add(codeField);
        inputFields.add(serialField);

        codeField.index = 0;
        serialField.index = 1;

        priceTable = new Table();
        // One row per cardPrices entry, text built as the compact price, " đ = ", then the compact
        // diamond count; an empty list leaves the scrollable table empty.
        for (int i = 0; i < ((RoomPresenter) presenter).getRoomState().cardPrices.size(); i++) {
            int vet = ((RoomPresenter) presenter).getRoomState().cardPrices.get(i).price;
            int rmb = ((RoomPresenter) presenter).getRoomState().cardPrices.get(i).diamonds;
            CardItem item = new CardItem(NumberFormatter.formatCompact(vet) + " đ = " + (NumberFormatter.formatCompact(rmb)));
            priceTable.add(item);
            priceTable.row();
        }

        priceScroll = new ScrollPane(priceTable);
        // The scroll is 20 narrower and 59 shorter than the card image it is drawn over; the first
        // flag disables horizontal scrolling so the list only scrolls vertically.
        priceScroll.setSize(cardImage.getWidth() - 20, cardImage.getHeight() - 59);
        priceScroll.setScrollingDisabled(true, false);

        // Vertically centres the card image in the card panel, then lifts it 20, 10 in from the
        // left edge.
        cardImage.setPosition(10, cardPanel.getHeight() / 2 - cardImage.getHeight() / 2 + 20);

        priceLabel.setWidth(cardImage.getWidth());
        priceLabel.setAlignment(Align.center);
        // Placed so the label's top edge sits 15 above the image's top edge, spanning the image
        // width with centred text.
        priceLabel.setPosition(cardImage.getX(), cardImage.getY(Align.top) - priceLabel.getHeight() + 15);

        priceScroll.setPosition(cardImage.getX(Align.center) - priceScroll.getWidth() / 2, cardImage.getY(Align.center) - priceScroll.getHeight() / 2 - 8);

        // The right-hand column starts 15 right of the card image; the code and series labels sit
        // 155 and 45 above the image bottom, each field 2 below its label.
        networkLabel.setPosition(cardImage.getX(Align.right) + 15, cardImage.getY(Align.top) - networkLabel.getHeight() + 15);
        codeLabel.setPosition(networkLabel.getX(), cardImage.getY() + 155);
        codeField.setPosition(codeLabel.getX(), codeLabel.getY() - codeField.getHeight() - 2);
        seriesLabel.setPosition(networkLabel.getX(), cardImage.getY() + 45);
        serialField.setPosition(seriesLabel.getX(), seriesLabel.getY() - serialField.getHeight() - 2);

        // Submit's right edge is 20 left of the panel centre and cancel's left edge 20 right of
        // it. The y mixes the panel's parent offset with local space: with the panel at y 75 the
        // submit button's top lands at local y 145.
        submitButton.setPosition(cardPanel.getWidth() / 2 - submitButton.getWidth() - 20,
                cardPanel.getY() - submitButton.getHeight() + 70);
        cancelButton.setPosition(cardPanel.getWidth() / 2 + 20, submitButton.getY());

        // Actors draw in the order added, so the buttons added last are drawn above the image and
        // fields.
        cardPanel.addActor(cardImage);
        cardPanel.addActor(priceLabel);
        cardPanel.addActor(codeField);
        cardPanel.addActor(serialField);
        cardPanel.addActor(priceScroll);
        cardPanel.addActor(networkLabel);
        cardPanel.addActor(codeLabel);
        cardPanel.addActor(seriesLabel);
        cardPanel.addActor(submitButton);
        cardPanel.addActor(cancelButton);
        this.addActor(cardPanel);

        Image networkTriangle = new Image(GameAssets.getInstance().triangle);
        // Disabling touch lets taps on the arrow fall through to the select box.
        networkTriangle.setTouchable(Touchable.disabled);
        networkBox = new SelectBox<String>(GameAssets.getInstance().guiSkin);
        networkBox.addListener(new SelectionChangeListener(this));

        networkBox.setItems("Viettel", "VinaPhone", "MobilePhone", "MegaCard");
        // The first network is preselected so the box never starts empty.
        networkBox.setSelected("Viettel");
        networkBox.setPosition(networkLabel.getX(), networkLabel.getY() - 40);
        networkBox.setSize(280, 40);

        // The arrow's right edge sits 10 inside the box's right edge, centred vertically on the
        // box.
        networkTriangle.setPosition(networkBox.getX(Align.right) - networkTriangle.getWidth() - 10, networkBox.getY(Align.center) - networkTriangle.getHeight() / 2);
        cardPanel.addActor(networkTriangle);
        cardPanel.addActor(networkBox);

        // Hidden until showPanel picks this tab.
        cardPanel.setVisible(false);

        // SMS
        smsPanel = new Group();
        smsTable = new Table();

        smsPanel.setSize(cardPanel.getWidth(), cardPanel.getHeight());
        smsPanel.setPosition(cardPanel.getX(), cardPanel.getY());

        smsHintLabel = new Label("Mỗi ngày chỉ được nạp tối đa 10 tin nhắn", UiSkin.getInstance().khuyen24Style);
        smsHintLabel.setWidth(smsPanel.getWidth());
        smsHintLabel.setAlignment(Align.center);
        // The heading's top edge sits 20 above the panel's top edge.
        smsHintLabel.setPosition(0, smsPanel.getHeight() - smsHintLabel.getHeight() + 20);

        // Each row pairs a ConfirmBuyButton with a " = diamonds" AmountItem; the button receives
        // the loop index i, which ties it to the same smsPrices entry.
        for (int i = 0; i < ((RoomPresenter) presenter).getRoomState().smsPrices.size(); i++) {
            ConfirmBuyButton btn = new ConfirmBuyButton(this,
                    new StringBuilder("Nạp ").append(NumberFormatter.formatCompact(((RoomPresenter) presenter).getRoomState().smsPrices.get(i).money)).append(" VNĐ").toString(),
                    GameAssets.getInstance().textFieldBg, UiSkin.getInstance().khuyen24, Color.WHITE, i);
            AmountItem item = new AmountItem(new StringBuilder(" = ").append(NumberFormatter.formatCompact(((RoomPresenter) presenter).getRoomState().smsPrices.get(i).diamonds)).toString());
            smsTable.add(btn).padTop(10);
            smsTable.add(item).padLeft(30).padTop(10);
            smsTable.row();
        }
        smsScroll = new ScrollPane(smsTable);
        // 60 narrower and 80 shorter than the panel, centred, 10 above its bottom, vertical
        // scrolling only.
        smsScroll.setSize(smsPanel.getWidth() - 60, smsPanel.getHeight() - 80);
        smsScroll.setPosition(smsPanel.getWidth() / 2 - smsScroll.getWidth() / 2, 10);
        smsScroll.setScrollingDisabled(true, false);

        smsPanel.addActor(smsScroll);
        smsPanel.addActor(smsHintLabel);

        this.addActor(smsPanel);
        smsPanel.setVisible(false);

        //nap 9029

        panel9029 = new Group();
        table9029 = new Table();

        panel9029.setSize(cardPanel.getWidth(), cardPanel.getHeight());
        panel9029.setPosition(cardPanel.getX(), cardPanel.getY());

        label9029 = new Label("Nạp 9029", UiSkin.getInstance().khuyen24Style);
        // Width is taken from the SMS panel, which is the same as this panel's because both copy
        // the card panel.
        label9029.setWidth(smsPanel.getWidth());
        label9029.setAlignment(Align.center);
        label9029.setPosition(0, panel9029.getHeight() - label9029.getHeight() + 20);

        // price is a string parsed with Long.parseLong, so a non-numeric value throws while the
        // popup is constructed; the diamond count is appended as is, without compact formatting.
        for (int i = 0; i < ((RoomPresenter) presenter).getRoomState().prices9029.size(); i++) {
            DiamondBuyButton2 item = new DiamondBuyButton2(this,
                    new StringBuilder("Nạp ").append(NumberFormatter.formatCompact(Long.parseLong(((RoomPresenter) presenter).getRoomState().prices9029.get(i).price))).append(" VNĐ").toString(),
                    GameAssets.getInstance().textFieldBg, UiSkin.getInstance().khuyen24, Color.WHITE, i);
            AmountItem price = new AmountItem(new StringBuilder(" = ").append(((RoomPresenter) presenter).getRoomState().prices9029.get(i).diamonds).toString());
            table9029.add(item).padTop(10);
            table9029.add(price).padLeft(30).padTop(10);
            table9029.row();
        }
        scroll9029 = new ScrollPane(table9029);
        scroll9029.setSize(panel9029.getWidth() - 60, panel9029.getHeight() - 80);
        scroll9029.setPosition(panel9029.getWidth() / 2 - scroll9029.getWidth() / 2, 10);
        scroll9029.setScrollingDisabled(true, false);

        panel9029.addActor(scroll9029);
        panel9029.addActor(label9029);

        this.addActor(panel9029);
        panel9029.setVisible(false);

//nap inapp
        inAppPanel = new Group();
        inAppTable = new Table();

        inAppPanel.setSize(cardPanel.getWidth(), cardPanel.getHeight());
        inAppPanel.setPosition(cardPanel.getX(), cardPanel.getY());

        inAppLabel = new Label("Nạp In App", UiSkin.getInstance().khuyen24Style);
        inAppLabel.setWidth(inAppPanel.getWidth());
        inAppLabel.setAlignment(Align.center);
        // Uses the 9029 panel's height, equal to this panel's since both copy the card panel.
        inAppLabel.setPosition(0, panel9029.getHeight() - inAppLabel.getHeight() + 20);

        // Items are added without row(), so all products form one horizontal row. priceText must
        // parse as a float, and the index i also picks the product art in InAppItem.
        for (int i = 0; i < ((RoomPresenter) presenter).getRoomState().inAppProducts.size(); i++) {
            InAppItem item = new InAppItem(i, Float.parseFloat(((RoomPresenter) presenter).getRoomState().inAppProducts.get(i).priceText), ((RoomPresenter) presenter).getRoomState().inAppProducts.get(i).quantity, ((RoomPresenter) presenter).getRoomState().inAppProducts.get(i).sku);
            inAppTable.add(item);
            System.out.println(new StringBuilder("=====initGroupInApp:getInAppProductInfos().get(i).getsKu()= ").append(((RoomPresenter) presenter).getRoomState().inAppProducts.get(i).sku).toString());
        }
        inAppScroll = new ScrollPane(inAppTable);
        inAppScroll.setSize(inAppPanel.getWidth(), inAppPanel.getHeight() - 100);
        inAppScroll.setPosition(inAppPanel.getWidth() / 2 - inAppScroll.getWidth() / 2, 10);
        // Only horizontal scrolling is enabled, matching the single-row layout.
        inAppScroll.setScrollingDisabled(false, true);

        inAppPanel.addActor(inAppScroll);
        inAppPanel.addActor(inAppLabel);

        this.addActor(inAppPanel);
        inAppPanel.setVisible(false);

        // Close button: hides the popup through onTouchBg and, when the main game is in the
        // HD_BUY_VET state, moves the tutorial panel to HD_FINAL.
        buyVetButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                onTouchBg();
                RoomPresenter presenter2 = (RoomPresenter) presenter;
                if (presenter2.screen.main.state == MainGame.MainState.HD_BUY_VET) {
                    presenter2.screen.main.tutorialPanel.setState(MainGame.MainState.HD_FINAL);
                }
            }
        };
        (cardButton = new SButton("Nạp thẻ", GameAssets.getInstance().messageButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
            // Each tab's disabled art is messageButton1; showPanel disables the active tab, so
            // that art marks the selected tab.
            @Override
            public void precessClicked() {
                // The card tab switches locally with no network request.
                showPanel(0);
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));

        (smsButton = new SButton("Nạp SMS", GameAssets.getInstance().messageButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Sends a packet with command byte 115 through the shared NetworkClient before
                // showing the SMS tab; the rows on that tab were built in the constructor.
                Packet p = new Packet((byte) 115);
                NetworkClient.getInstance().sendPacket(p);
                showPanel(1);
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));
        (button9029 = new SButton("9029", GameAssets.getInstance().messageButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                // Sends through SendData with the current MainGame.sessionCount, then shows the
                // 9029 tab.
                SendData.sendSms(MainGame.sessionCount);
                showPanel(2);
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));

        (inAppButton = new SButton("In App", GameAssets.getInstance().messageButton2, UiSkin.getInstance().khuyen24, Color.WHITE) {
            @Override
            public void precessClicked() {
                System.out.println("BILLING : btn_InApp: precessClicked");

                System.out.println("BILLING: sendInAppProductInfo");
                // Sends a packet with command byte 119 before showing the in-app tab.
                Packet p = new Packet((byte) 119);
                NetworkClient.getInstance().sendPacket(p);
                showPanel(3);
            }
        }).setImgDisable(new TextureRegionDrawable(GameAssets.getInstance().messageButton1));
        // The label spans the frame width with centred text, so it is centred across the frame, 50
        // below its top.
        titleLabel.setPosition(panel.getX(), panel.getY(Align.top) - 50);

        // The close button's right edge sits 45 inside the frame, its top 30 above the frame top;
        // the next line clamps it to the screen.
        buyVetButton.setPosition(panel.getX(Align.right) - buyVetButton.getWidth() - 45,
                panel.getY(Align.top) - buyVetButton.getHeight() + 30);
        // The frame's placeholder (tinnhan_bkg) is taller than the art it stands for: the button stays on the screen.
        buyVetButton.setY(Math.min(buyVetButton.getY(), 540 - buyVetButton.getHeight()));

        // slot of each tab button depends on which tabs are enabled before it
        float[] posXList = new float[]{panel.getX() - 90, panel.getX() - 105, panel.getX() - 100, panel.getX() - 85};
        // Slot k lies at frame top minus 190 minus 20k minus k button heights, so the slots step
        // down by one button height plus 20.
        float[] posYList = new float[]{panel.getY(Align.top) - 190,panel.getY(Align.top)  - 210 - button9029.getHeight(), panel.getY(Align.top) - 230 - 2 * button9029.getHeight(), panel.getY(Align.top) - 250 - 3 * button9029.getHeight()};
        // The flags must be 0 or 1 for these sums to stay within the four slots. In-app always
        // takes slot 0, card takes slot inAppEnabled, 9029 takes card plus in-app and SMS takes
        // the sum of the other three. With all four enabled the order is in-app 0, card 1, 9029 2,
        // SMS 3; with only card and SMS the order is card 0, SMS 1.
        if (((RoomPresenter) presenter).getRoomState().cardEnabled == 1) {

            int temp1 = ((RoomPresenter) presenter).getRoomState().inAppEnabled;
            cardButton.setPosition(posXList[temp1], posYList[temp1]);
            this.addActor(cardButton);
        }

        if (((RoomPresenter) presenter).getRoomState().smsEnabled == 1) {

            int temp2 = ((RoomPresenter) presenter).getRoomState().cardEnabled + ((RoomPresenter) presenter).getRoomState().enabled9029 + ((RoomPresenter) presenter).getRoomState().inAppEnabled;
            smsButton.setPosition(posXList[temp2], posYList[temp2]);
            this.addActor(smsButton);
        }
        if (((RoomPresenter) presenter).getRoomState().enabled9029 == 1) {

            int temp3 = ((RoomPresenter) presenter).getRoomState().cardEnabled + ((RoomPresenter) presenter).getRoomState().inAppEnabled;
            button9029.setPosition(posXList[temp3], posYList[temp3]);
            this.addActor(button9029);
        }

        if (((RoomPresenter) presenter).getRoomState().inAppEnabled == 1) {
            inAppButton.setPosition(posXList[0], posYList[0]);
            this.addActor(inAppButton);
        }

        // The first tab is chosen in the order card, SMS, 9029, in-app. Opening a tab this way
        // sends no packet, since only the button handlers do. With no flag set, showPanel is never
        // called and every panel stays hidden.
        if (((RoomPresenter) presenter).getRoomState().cardEnabled == 1) {
            showPanel(0);
        } else if (((RoomPresenter) presenter).getRoomState().smsEnabled == 1) {
            showPanel(1);
        } else if (((RoomPresenter) presenter).getRoomState().enabled9029 == 1) {
            showPanel(2);
        } else if (((RoomPresenter) presenter).getRoomState().inAppEnabled == 1) {
            showPanel(3);
        }
        // Added last so the close button and title draw above every panel and tab button.
        addActor(buyVetButton);
        addActor(titleLabel);
    }

    /**
     * Assigned in the constructor whether or not each button was added to the group, so showPanel
     * can always toggle all four.
     */
    public SButton smsButton, cardButton, button9029, inAppButton, buyVetButton;

    /**
     * Index 0 to 3 selects card, SMS, 9029 or in-app. Any other value leaves visibility and button
     * states unchanged but still clears the fields.
     */
    public void showPanel(int index) {
        switch (index) {
            case 0:
                smsButton.setDisabled(false);
                cardButton.setDisabled(true);
                button9029.setDisabled(false);
                inAppButton.setDisabled(false);
                cardPanel.setVisible(true);
                smsPanel.setVisible(false);
                panel9029.setVisible(false);
                inAppPanel.setVisible(false);
                break;
            case 1:
                smsButton.setDisabled(true);
                cardButton.setDisabled(false);
                button9029.setDisabled(false);
                inAppButton.setDisabled(false);
                cardPanel.setVisible(false);
                smsPanel.setVisible(true);
                panel9029.setVisible(false);
                inAppPanel.setVisible(false);
                break;
            case 2:
                smsButton.setDisabled(false);
                cardButton.setDisabled(false);
                button9029.setDisabled(true);
                inAppButton.setDisabled(false);
                cardPanel.setVisible(false);
                smsPanel.setVisible(false);
                panel9029.setVisible(true);
                inAppPanel.setVisible(false);
                break;
            case 3:
                smsButton.setDisabled(false);
                cardButton.setDisabled(false);
                button9029.setDisabled(false);
                inAppButton.setDisabled(true);
                cardPanel.setVisible(false);
                smsPanel.setVisible(false);
                panel9029.setVisible(false);
                inAppPanel.setVisible(true);
                break;
        }
        // Runs on every switch, including the initial call from the constructor, so card input
        // never carries over between tabs.
        serialField.setText("");
        codeField.setText("");
    }

    /**
     * Hides the popup without removing it from its parent, then lets the presenter remove its
     * overlay.
     */
    public void onTouchBg() {
        this.setVisible(false);
        ((RoomPresenter) presenter).removeOverlay();
    }

    /**
     * Price row for the card tab: 250 wide, as tall as the diamond icon, text 20 from the left and
     * the icon at x 190.
     */
    public class CardItem extends Group {
        public Label textLabel;
        public Image dividerImage;

        public CardItem(String text) {
            // String concatenation turns a null text into the word null instead of throwing.
            textLabel = new Label("" + text, UiSkin.getInstance().khuyen20Style);

            dividerImage = new Image(GameAssets.getInstance().shopDiamond);
            this.setSize(250, dividerImage.getHeight());
            textLabel.setPosition(20, getHeight() / 2 - textLabel.getHeight() / 2 - 15);
            dividerImage.setPosition(190, 0);

            addActor(textLabel);
            addActor(dividerImage);
        }
    }

    /**
     * Same layout as CardItem but 150 wide with the icon at x 100, used beside the SMS and 9029
     * buy buttons.
     */
    public class AmountItem extends Group {
        public Label textLabel;
        public Image dividerImage;

        public AmountItem(String text) {
            textLabel = new Label("" + text, UiSkin.getInstance().khuyen20Style);

            dividerImage = new Image(GameAssets.getInstance().shopDiamond);
            this.setSize(150, dividerImage.getHeight());
            textLabel.setPosition(20, getHeight() / 2 - textLabel.getHeight() / 2 - 15);
            dividerImage.setPosition(100, 0);

            addActor(textLabel);
            addActor(dividerImage);
        }
    }



    /**
     * One tappable product tile, 140x200, with the quantity above the price over the product art.
     */
    public class InAppItem extends Group {
        public Image productImage;
        public Label priceLabel;
        public Label quantityLabel;


        /**
         * The price is formatted with English grouping, so 22000.0 becomes 22,000 and 22000.5
         * becomes 22,000.5, since the default number format keeps up to three fraction digits.
         */
        public InAppItem(final int index, float vnd, int vet, final String productId) {
            NumberFormat.getInstance();
            String formatted = NumberFormat.getInstance(new Locale("en", "EN")).format(vnd);
            System.out.println("Số " + vnd + " sau khi định dạng = " + formatted);
            priceLabel = new Label("" + formatted + " VND", UiSkin.getInstance().khuyen22Style);
            quantityLabel = new Label("X " + vet, UiSkin.getInstance().khuyen22Style);
            // The labels ignore touches so taps reach the product image's listener.
            priceLabel.setTouchable(Touchable.disabled);
            quantityLabel.setTouchable(Touchable.disabled);
            priceLabel.setAlignment(Align.center);
            quantityLabel.setAlignment(Align.center);
            // index must be below the length of inAppItems, or this throws
            // ArrayIndexOutOfBoundsException.
            TextureRegion downloadRegion = GameAssets.getInstance().inAppItems[index];

            productImage = new Image(downloadRegion);

            productImage.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);

                    // On iOS with login type 5, a confirm dialog replaces the purchase: the first
                    // action opens the SETTING screen and the other two only hide the dialog.
                    // Every other case goes to Play Billing.
                    if (((RoomPresenter) presenter).screen.main.boxPanel.getLoginType() == 5 && Gdx.app.getType() == ApplicationType.iOS) {
                        ((RoomPresenter) presenter).screen.main.exitDialog.setTextYes(LocalizedStrings.getInstance().strings.get("TEXT_OK"));
                        MainGame main = ((RoomPresenter) presenter).screen.main;
                        main.exitDialog.showConfirm(main.dialogLayer, "Hãy đăng nhập tài khoản FaceBook để tránh mất dữ liệu ? ",
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ((RoomPresenter) presenter).getCamera().showScreen(FarmHud.ScreenType.SETTING, 0, 0);
                                    }
                                },
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ((RoomPresenter) presenter).screen.main.exitDialog.hide();
                                    }
                                },
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        ((RoomPresenter) presenter).screen.main.exitDialog.hide();
                                    }
                                });

                        ((RoomPresenter) presenter).screen.main.exitDialog.setTextNo(LocalizedStrings.getInstance().strings.get("NAME_BUTTON_CANCEL"));
                    } else {
                        String detail = productId;
                        // This branch needs the game object to be the Android launcher; the cast
                        // fails on any other platform.
                        AndroidLauncher launcher = (AndroidLauncher) ((RoomPresenter) presenter).screen.main.game;
                        System.out.println("BILLING: ==>onPayment- productID=" + detail);
                        System.out.println("BILLING: ==>CREATE");
                        ArrayList<String> skuList = new ArrayList<>();
                        // The SKU list comes from marketData.inAppProducts, a different list from
                        // the room-state products that built these tiles; productId must exist in
                        // it for details to be found.
                        for (int i = 0; i < launcher.mainGame.marketData.inAppProducts.size(); i++) {
                            skuList.add(launcher.mainGame.marketData.inAppProducts.get(i).sku);
                            System.out.println(new StringBuilder("BILLING: getsKu ").append(i + 1).append("=").append(launcher.mainGame.marketData.inAppProducts.get(i).sku).toString());
                        }
                        String[] skus = skuList.toArray(new String[skuList.size()]);
                        Application application = launcher.getApplication();
                        // lazily create the shared billing data source
                        if (BillingDataSource.instance == null) {
                            synchronized (BillingDataSource.class) {
                                if (BillingDataSource.instance == null) {
                                    BillingDataSource.instance = new BillingDataSource(application, skus, null, skus);
                                }
                            }
                        }
                        BillingDataSource billingDataSource = BillingDataSource.instance;
                        // Stored on the launcher as well so launcher-side code can reach the same
                        // data source.
                        launcher.billingDataSource = billingDataSource;
                        if (billingDataSource != null) {
                            // The map holds LiveData per SKU. getValue is null until details for
                            // productId have been loaded, which leads to the not-found log instead
                            // of a purchase.
                            SkuDetails skuDetails = ((LiveData<SkuDetails>) billingDataSource.skuDetailsMap.get(detail)).getValue();
                            String tag;
                            StringBuilder message;
                            if (skuDetails != null) {
                                BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
                                paramsBuilder.setSkuDetails(skuDetails);
                                BillingResult result = billingDataSource.billingClient.launchBillingFlow(launcher, paramsBuilder.build());
                                // Response code 0 is BillingResponseCode.OK; the flow-in-process
                                // flag is posted and the method returns without logging.
                                if (result.getResponseCode() == 0) {
                                    billingDataSource.billingFlowInProcess.postValue(Boolean.TRUE);
                                    return;
                                }
                                tag = BillingDataSource.TAG;
                                message = new StringBuilder("BILLING :Billing failed: + ");
                                // detail is replaced by the billing debug message, so the failure
                                // log shows that text instead of the product id.
                                detail = result.getDebugMessage();
                            } else {
                                tag = BillingDataSource.TAG;
                                message = new StringBuilder("BILLING :SkuDetails not found for: ");
                            }
                            Log.e(tag, message.append(detail).toString());
                        } else {
                            System.out.println("BILLING: ==>billingClient=null");
                        }
                    }
                }
            });
            // The product image fills the tile; the price label sits at y 25 and the quantity
            // label 5 above the price label's top edge.
            this.setSize(140, 200);
            productImage.setSize(140, 200);
            quantityLabel.setWidth(productImage.getWidth());
            priceLabel.setWidth(productImage.getWidth());
            priceLabel.setPosition(0, 25);
            quantityLabel.setPosition(0, priceLabel.getY(Align.top) + 5);

            addActor(productImage);
            addActor(priceLabel);
            addActor(quantityLabel);
        }

    }

}
