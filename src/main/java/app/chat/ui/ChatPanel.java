/*
 * Builds the in-game chat panel: a text field with a send button, plus two tab buttons that switch
 * the lower area between an emoticon grid and a list of quick-message buttons. Every send path
 * hands a string to SendData.sendString and then calls hide(). The send button, the keyboard's
 * dismiss callback, EmoticonButton and QuickMessageButton all use this same path. show() and
 * hide() slide the panel between y -400 and y -10, and the shown flag keeps the two in step. A
 * translucent overlay above the panel closes it on tap while hideEnabled is true.
 */
package app.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.tormevel.gamenongtrai.utils.ui.ChildScrListener;
import com.tormevel.gamenongtrai.utils.ui.MyTextField;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import java.util.HashMap;

import app.game.table.SendData;
import app.resources.GameAssets;
import app.resources.TlmnResources;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import game.farm.hud.GameAction;

public class ChatPanel extends BasePanel {
    public Image background;
    public SButton sendButton;
    public SButton smileButton;
    public SButton frownButton;
    public MyTextField inputField;
    public Image iconImage;
    public ScrollPane emoticonPane;
    public ScrollPane messagePane;
    /**
     * Order matters: entry i is paired with GameAssets panelImages[i] in the grid loop, and
     * EmoticonButton sends emoticons[index], so the 28 entries must line up with the image array.
     */
    public static String[] emoticons = new String[]{":(", ";)", ":D", ";;)", ">:D<", ":-/", ":x", ":-O", "X(", ":>", ":-S", "#:-S", ">:)", ":(|", ":))", ":|", "/:)", "=;", "8-|", ":-&", ":-$", "[-(", "(:|", "=P~", ":-?", "=D>", "@-)", ":-<"};
    // Maps each emoticon text to its image key
    public static final HashMap<String, String> emoticonCodes = new HashMap<>();
    /**
     * Gates only the overlay tap; the send, emoticon and quick-message paths call hide()
     * regardless of this flag.
     */
    public boolean hideEnabled = true;
    /**
     * Set by show() and cleared by hide(); it stops show() from restarting its slide-in, and it
     * limits removeOverlay() in hide() to a panel that was open.
     */
    public boolean shown = false;

    public ChatPanel(final GameAction action) {
        super(action);
        this.background = new Image(new TextureRegionDrawable(TlmnResources.getInstance().khungChat));
        this.addActor(this.background);
        // The panel takes the background's size before the background is moved to y -10, so the
        // background is drawn 10 px below the panel's origin.
        this.setSize(this.background.getWidth(), this.background.getHeight());
        this.background.setPosition(0.0F, -10.0F);
        // Empty text is not sent, but the panel still hides and the on-screen keyboard is told to
        // close.
        this.sendButton = new SButton(TlmnResources.getInstance().buttonBlue) {
            public void precessClicked() {
                if (ChatPanel.this.inputField.getText().length() > 0) {
                    SendData.sendString(ChatPanel.this.inputField.getText().toString());
                    ChatPanel.this.inputField.setText("");
                }

                ChatPanel.this.hide();
                ((RoomStageAdapter)action).screen.keyboard.onHide();
            }
        };
        // The width is cut by 30 before the layout helpers read it, so they place the narrower
        // button.
        this.sendButton.setWidth(this.sendButton.getWidth() - 30.0F);
        LayoutHelper.positionButtonBelow(this.sendButton, this.getHeight(), 42.0F, this.sendButton, LayoutHelper.computeButtonOffset(this.sendButton, this.getWidth(), 35.0F));
        this.addActor(this.sendButton);
        this.smileButton = new SButton(TlmnResources.getInstance().buttonEmition) {
            public void precessClicked() {
                ChatPanel.this.enableSmile(true);
            }
        };
        this.smileButton.setPosition(LayoutHelper.computeButtonRatio(this.sendButton, 4.0F, 10.0F), this.getHeight() - this.smileButton.getHeight() - 55.0F);
        this.addActor(this.smileButton);
        this.frownButton = new SButton(TlmnResources.getInstance().buttonIconChatNhanh) {
            public void precessClicked() {
                ChatPanel.this.enableSmile(false);
            }
        };
        // The quick-message tab sits at a fixed x of 100, 59 px below the panel top.
        this.frownButton.setPosition(100.0F, this.getHeight() - this.frownButton.getHeight() - 59.0F);
        this.addActor(this.frownButton);
        this.inputField = new MyTextField("", TlmnResources.getInstance().textFieldStyle);
        this.inputField.setSize(510.0F, 50.0F);
        // Centred on the background width; with a width of 900 the field gets x = 450 - 255 = 195.
        this.inputField.setPosition(this.background.getWidth() / 2.0F - this.inputField.getWidth() / 2.0F, this.getHeight() - this.inputField.getHeight() - 55.0F);
        this.inputField.setMessageText("  Nội dung chat");
        // Tapping the field binds it to the screen keyboard. The dismiss callback repeats the
        // send-then-hide step of the send button but leaves out keyboard.onHide().
        this.inputField.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ((RoomStageAdapter)action).screen.keyboard.onAddKeyBoard();
                ((RoomStageAdapter)action).screen.keyboard.onSetTextField(ChatPanel.this.inputField, false, "Nội dung chat");
                ((RoomStageAdapter)action).screen.keyboard.onShow("Send", true, ChatPanel.this, true, new ChildScrListener() {
                    public void onChildScrDismiss() {
                        if (ChatPanel.this.inputField.getText().length() > 0) {
                            SendData.sendString(ChatPanel.this.inputField.getText().toString());
                            ChatPanel.this.inputField.setText("");
                        }

                        ChatPanel.this.hide();
                    }
                });
            }
        });
        this.addActor(this.inputField);
        this.iconImage = new Image(new TextureRegionDrawable(TlmnResources.getInstance().tamGiac));
        final Image highlightImage = this.iconImage;
        // Places the marker image under the quick-message tab. enableSmile(false) near the end of
        // the constructor repeats this step.
        final float anchorX = this.frownButton.getX();
        final float spacing = LayoutHelper.computeButtonRatio(this.frownButton, 2.0F, anchorX);
        final float offset = LayoutHelper.computeOffsetRatio(this.iconImage, 2.0F, spacing);
        final float referenceY = this.frownButton.getY();
        LayoutHelper.positionBelowImage(this.iconImage, referenceY, 5.0F, highlightImage, offset);
        this.addActor(this.iconImage);
        this.hideEnabled = true;
        Actor overlay = new Image(GameAssets.getInstance().transparentButton);
        // Spans the full 960 width; with a background 300 tall the height is 540 - 300 + 50 = 290.
        overlay.setSize(960.0F, 540.0F - this.background.getHeight() + 50.0F);
        overlay.setColor(overlay.getColor().r, overlay.getColor().g, overlay.getColor().b, 0.9F);
        // Align value 2 is libGDX Align.top, so the overlay's bottom edge sits on the background's
        // top edge.
        overlay.setPosition(0.0F, this.background.getY(2));
        overlay.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (ChatPanel.this.hideEnabled) {
                    ChatPanel.this.hide();
                }

            }
        });
        Table emoticonTable = new Table();
        emoticonTable.align(1);

        // row() also runs at i = 0, so the 28 emoticons form rows of 8, 8, 8 and 4.
        for(int i = 0; i < emoticons.length; ++i) {
            Group cell = new Group();
            if (i % 8 == 0) {
                emoticonTable.row();
            }

            EmoticonButton emoticonButton = new EmoticonButton(this, GameAssets.getInstance().panelImages[i], i);
            // Each button is scaled up 1.5 times. Its cell adds 50 px in each direction, and the
            // button stays at the cell's origin rather than in its centre.
            emoticonButton.setSize(emoticonButton.getWidth() * 1.5F, emoticonButton.getHeight() * 1.5F);
            cell.addActor(emoticonButton);
            cell.setSize(emoticonButton.getWidth() + 50.0F, emoticonButton.getHeight() + 50.0F);
            emoticonTable.add(cell);
        }

        this.emoticonPane = new ScrollPane(emoticonTable);
        final float paneWidth = this.background.getWidth() - 20.0F;
        LayoutHelper.setPaneSizeFromImage(this.background, 130.0F, this.emoticonPane, paneWidth);
        this.emoticonPane.setPosition(this.background.getWidth() / 2.0F - this.emoticonPane.getWidth() / 2.0F, 7.0F);
        // Only vertical scrolling stays enabled, because the first argument disables the x axis.
        this.emoticonPane.setScrollingDisabled(true, false);
        this.emoticonPane.setVisible(false);
        this.addActor(this.emoticonPane);
        // The same string serves as both the button's label and the text sent, so editing an entry
        // changes both.
        String[] quickReplies = new String[]{"Bạn ơi, đánh nhanh lên được không", "Bắt đầu đi", "Sẵn sàng đi", "Cho tớ chơi với, tớ hứa sẽ chơi ngoan", "Thấy tớ đánh siêu chưa?", " Các cậu sợ tớ chưa? Heehe", "Tăng tiền cược lên bạn nhé?", "Thắng ván này tớ mời cậu đi XXX luôn", "Cậu khóa bàn lại để chiến tay bo đi", "Chết mày nè!", "Ảo vl", "Huhu, sao đen đủi vậy...:(", "Chơi nhỏ chán quá!", "Mày hả bưởi...:D", "Tất tay đi nào!", "Đánh hay ghê!", "Mạng lag quá, bạn thông cảm nhé", "Cho đánh với nào!"};
        this.removeActor(this.messagePane);
        Table table = new Table();
        table.align(1);

        // With two replies per row, the 18 entries make 9 rows.
        for(int i = 0; i < quickReplies.length; ++i) {
            if (i % 2 == 0) {
                table.row();
            }

            Group cell = new Group();
            String text = quickReplies[i];
            QuickMessageButton messageButton =
                new QuickMessageButton(
                    this,
                    text,
                    TlmnResources.getInstance().khungChatNhanh,
                    UiSkin.getInstance().chatFont,
                    Color.BLACK,
                    text
                );
            messageButton.setSize(391.0F, 41.0F);
            cell.addActor(messageButton);
            cell.setSize(messageButton.getWidth() + 60.0F, messageButton.getHeight() + 10.0F);
            // Centres the 391x41 button in its 451x51 cell, at (30, 5).
            messageButton.setPosition(cell.getWidth() / 2.0F - messageButton.getWidth() / 2.0F, cell.getHeight() / 2.0F - messageButton.getHeight() / 2.0F);
            table.add(cell);
        }

        this.messagePane = new ScrollPane(table);
        final float messageWidth = this.background.getWidth() - 20.0F;
        LayoutHelper.setPaneSizeFromImage(this.background, 130.0F, this.messagePane, messageWidth);
        this.messagePane.setPosition(this.getWidth() / 2.0F - this.messagePane.getWidth() / 2.0F, 7.0F);
        this.messagePane.setScrollingDisabled(true, false);
        this.addActor(this.messagePane);
        this.messagePane.setVisible(false);
        // The panel opens on the quick-message tab, and only one pane is ever visible.
        enableSmile(false);
        // Added last, so it sits above the other children in draw and hit order.
        this.addActor(overlay);
    }

    public void show() {
        // While the panel is already open, only the call after this block still runs.
        if (!this.shown) {
            this.toFront();
            // This cancels a slide-out still in progress, so its final setVisible(false) step
            // cannot hide the panel again once it reappears.
            this.clearActions();
            // The slide starts off screen at y -400 and ends at y -10 after 0.2 s.
            this.setPosition(this.getX(), -400.0F);
            this.setVisible(true);
            this.addAction(Actions.sequence(Actions.moveTo(this.getX(), -10.0F, 0.2F)));
            this.shown = true;
            // Each opening resets the panel to the quick-message tab.
            this.enableSmile(false);
        }
        // As the table's other dialogs do, the chat takes the input while it is up.
        ((RoomStageAdapter) game).removeFromStage();

    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    // Switches between the emoticon grid and the quick-message list
    public final void enableSmile(boolean smile) {
        if (smile) {
            final float anchorX = this.smileButton.getX();
            float spacing = LayoutHelper.computeButtonRatio(this.smileButton, 2.0F, anchorX);
            float offset = LayoutHelper.computeOffsetRatio(this.iconImage, 2.0F, spacing);
            float referenceY = this.smileButton.getY();
            LayoutHelper.positionBelowImage(this.iconImage, referenceY, 5.0F, this.iconImage, offset);
            this.emoticonPane.setVisible(true);
            this.messagePane.setVisible(false);
        } else {
            final float anchorX = this.frownButton.getX();
            float spacing = LayoutHelper.computeButtonRatio(this.frownButton, 2.0F, anchorX);
            float offset = LayoutHelper.computeOffsetRatio(this.iconImage, 2.0F, spacing);
            float referenceY = this.frownButton.getY();
            LayoutHelper.positionBelowImage(this.iconImage, referenceY, 5.0F, this.iconImage, offset);
            this.messagePane.setVisible(true);
            this.emoticonPane.setVisible(false);
        }

    }

    /**
     * shown is cleared at once rather than when the slide ends. A show() during the slide-out
     * therefore starts a new slide-in, and clearActions() drops the pending hide.
     */
    public void hide() {
        // The open chat had the input (show): the screen gets all of it back.
        if (this.shown) {
            ((RoomStageAdapter) game).removeOverlay();
        }
        // The custom action hides the panel when the move has finished, and returning true ends it
        // after a single run.
        this.addAction(Actions.sequence(Actions.moveTo(this.getX(), -400.0F, 0.2F), new Action() {
            public boolean act(float delta) {
                ChatPanel.this.setVisible(false);
                return true;
            }
        }));
        this.shown = false;
    }

    static {
        // The keys follow the emoticons array order, so emoticons[i] maps to "a" followed by i +
        // 1.
        emoticonCodes.put(":(", "a1");
        emoticonCodes.put(";)", "a2");
        emoticonCodes.put(":D", "a3");
        emoticonCodes.put(";;)", "a4");
        emoticonCodes.put(">:D<", "a5");
        emoticonCodes.put(":-/", "a6");
        emoticonCodes.put(":x", "a7");
        emoticonCodes.put(":-O", "a8");
        emoticonCodes.put("X(", "a9");
        emoticonCodes.put(":>", "a10");
        emoticonCodes.put(":-S", "a11");
        emoticonCodes.put("#:-S", "a12");
        emoticonCodes.put(">:)", "a13");
        emoticonCodes.put(":(|", "a14");
        emoticonCodes.put(":))", "a15");
        emoticonCodes.put(":|", "a16");
        emoticonCodes.put("/:)", "a17");
        emoticonCodes.put("=;", "a18");
        emoticonCodes.put("8-|", "a19");
        emoticonCodes.put(":-&", "a20");
        emoticonCodes.put(":-$", "a21");
        emoticonCodes.put("[-(", "a22");
        emoticonCodes.put("(:|", "a23");
        emoticonCodes.put("=P~", "a24");
        emoticonCodes.put(":-?", "a25");
        emoticonCodes.put("=D>", "a26");
        emoticonCodes.put("@-)", "a27");
        emoticonCodes.put(":-<", "a28");
    }
}
