/*
 * Chat bubble shown next to a seat or player frame: a group holding two bubble backgrounds, an
 * emoticon image and a text label. showBubble and showBubbleFromPlayer run the same logic for a
 * SeatPanel or a CharacterInfoPanel owner, reading its mode and its frame. A message that is a key
 * of ChatPanel.emoticonCodes plays as an animated emoticon, and any other message is laid out as
 * text in the left or right bubble by mode. Each call clears running actions first, and every path
 * ends with an action that hides the group, while draw keeps the left bubble's origin centered
 * after resizes.
 */
package app.chat.ui;

import app.game.sprite.popup.CharacterInfoPanel;
import app.resources.GameAssets;
import app.resources.TlmnResources;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ChatBubble extends Group {

    /**
     * Shown for mode 0 owners; its width and height are rewritten on each text message.
     */
    public Image      leftBubble;
    /**
     * Shown for mode 1 owners and sized together with the left bubble.
     */
    public Image      rightBubble;
    /**
     * Holds the current emoticon region and is hidden whenever a text message shows.
     */
    public Image      emoteImage;
    public Label      messageLabel;

    public ChatBubble() {
        // The group's size comes from the left bubble texture here; text messages later resize the
        // bubble images but never the group itself.
        leftBubble = new Image(TlmnResources.getInstance().bkgChatLeft);
        setWidth(leftBubble.getWidth());
        leftBubble.setOriginX(leftBubble.getWidth() / 2.0f);
        
        
        setHeight(leftBubble.getHeight());
        leftBubble.setOriginY(leftBubble.getHeight() / 2.0f);
        
        addActor(leftBubble);
        rightBubble = new Image(TlmnResources.getInstance().bkgChatRight);
        addActor(rightBubble);
        // Starts on region a1 and hidden; showBubble swaps in the region for each emoticon.
        emoteImage = new Image(GameAssets.getInstance().guiAtlas.findRegion("a1"));
        emoteImage.setOriginX(emoteImage.getWidth() / 2.0f);
        emoteImage.setOriginY(emoteImage.getHeight() / 2.0f);
        addActor(emoteImage);
        emoteImage.setVisible(false);
        setOriginX(getWidth() / 2.0f);
        this.messageLabel = new Label("noi dung chat",
                UiSkin.getInstance().tahoma18Style);
        this.messageLabel.setColor(Color.WHITE);
        // An x of 10 matches the 20 pixels of width padding added in showBubble, leaving 10 on
        // each side of the text.
        messageLabel.setPosition(10f, leftBubble.getHeight()/2f-10f);
        addActor(messageLabel);
    }

    public void showBubble(SeatPanel owner, String message) {
        // Dropping the previous message's actions here stops its pending hide action from closing
        // this new message early.
        clearActions();
        // The message is looked up as an emoticon code, and a hit gives the atlas region name to
        // draw.
        if (ChatPanel.emoticonCodes.get(message) != null) {
            // Mode 0 puts the emoticon to the right of the owner and mode 1 to the left; other
            // modes keep the current position.
            switch (owner.mode) {
                case 0:
                    setPosition(40f, -20f);
                    break;
                case 1:
                    setPosition(-60f, -20f);
                    break;
                default:
                    break;
            }

            this.leftBubble.setVisible(false);
            this.rightBubble.setVisible(false);
            emoteImage.setVisible(true);
            emoteImage.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().guiAtlas.findRegion(ChatPanel.emoticonCodes.get(message))));
            emoteImage.setOriginX(emoteImage.getWidth() / 2.0f);
            emoteImage.setOriginY(emoteImage.getHeight() / 2.0f);
            // Clears the label so no earlier text shows under the emoticon.
            this.setText("");
            // Sizing the group to the emoticon makes the centered origin the emoticon's middle, so
            // scaling grows it in place.
            setSize(emoteImage.getWidth(), emoteImage.getHeight());
            setOrigin(getWidth() / 2f, getHeight() / 2f);
            setVisible(true);

            // scaleBy adds to the current scale: from 1 it becomes 2, and the later scaleTo then
            // eases it to 1.5.
            scaleBy(1f, 1f);
            clearActions();
            // Sequence: rise 40 over 0.4 s, scale to 1.5 over 0.4 s, hold 1 s, return to 1 over
            // 0.4 s, then hide, about 2.2 s in all.
            addAction(Actions.sequence(Actions.moveTo(getX(), getY() + 40, 0.4f),
                    Actions.scaleTo(1.5f, 1.5f, 0.4f),
                    Actions.delay(1.0f),
                    Actions.scaleTo(1.0f, 1.0f, 0.4f),
                    new Action() {
                        // Returning true ends this action after one run, so the hide happens once
                        // as the last step.
                        @Override
                        public boolean act(float delta) {
                            setVisible(false);
                            return true;
                        }
                    }));

        } else {
             // setText packs the label unwrapped, so its width is the single-line width that the
             // sizing below compares.
             this.setText(message);
            // stays 1 only when the owner's mode has no bubble layout
            int placement;
            switch (owner.mode) {
                case 0:
                    placement = 0;
                    // One-line bubble: label width plus 20, height 30; both images are sized so
                    // either one can be shown.
                    leftBubble.setWidth(messageLabel.getWidth() + 20);
                    leftBubble.setHeight(30);
                    rightBubble.setWidth(messageLabel.getWidth() + 20);
                    rightBubble.setHeight(30);
                    // Past 810 the bubble is fixed at 860 wide and grows by 30 per wrapped line;
                    // with float division, a 1215-wide label gives 30 × (1.5 + 1) = 75.
                    if (messageLabel.getWidth() >= 810) {
                        leftBubble.setWidth(860);
                        leftBubble.setHeight(30 * (messageLabel.getWidth() / 810 + 1));
                        rightBubble.setWidth(860);
                        rightBubble.setHeight(30 * (messageLabel.getWidth() / 810 + 1));

                        this.messageLabel.setWidth(860f);
                        this.messageLabel.setWrap(true);
                    }
                    // Starts the bubble at the middle of the owner's name frame, 20 below its
                    // origin.
                    setPosition(owner.nameFrame.getWidth() / 2f, -20f);
                    // left alignment
                    messageLabel.setAlignment(8);
                    leftBubble.setVisible(true);
                    this.rightBubble.setVisible(false);
                    break;
                case 1:
                    placement = 0;
                    leftBubble.setWidth(messageLabel.getWidth() + 20);
                    leftBubble.setHeight(30);
                    rightBubble.setWidth(messageLabel.getWidth() + 20);
                    rightBubble.setHeight(30);
                    // Mode 1 caps at 150: a 300-wide label gives a bubble 170 wide and 30 × 3 = 90
                    // high, with the label wrapped at 150.
                    if (messageLabel.getWidth() >= 150) {
                        leftBubble.setWidth(170);
                        leftBubble.setHeight(30 * (messageLabel.getWidth() / 150 + 1));
                        rightBubble.setWidth(170);
                        rightBubble.setHeight(30 * (messageLabel.getWidth() / 150 + 1));
                        this.messageLabel.setWidth(150f);
                        this.messageLabel.setWrap(true);
                    }
                    // Puts the bubble's right edge at minus half the name-frame width, so the
                    // bubble sits to the left of the owner; the label alignment is left as earlier
                    // calls set it.
                    setPosition(-leftBubble.getWidth() - owner.nameFrame.getWidth() / 2, -20f);
                    rightBubble.setVisible(true);
                    leftBubble.setVisible(false);
                    break;
                default:
                    placement = 1;
                    break;
            }
            emoteImage.setVisible(false);
            // The text branch never resizes the group, so this origin uses whatever width the
            // group last had.
            setOrigin(getWidth() / 2f, 0f);
            // An emoticon cut short by this message leaves its scale behind; text shows at 1.
            setScale(1f);
            setVisible(true);
            clearActions();
            SequenceAction bubbleAction;
            // Only the default mode reaches this branch, and it centers the label on the left
            // bubble's height; modes 0 and 1 use the right bubble's.
            if (placement != 0) {
                this.messageLabel.setY(leftBubble.getHeight() / 2f - messageLabel.getHeight() / 2f);
                // moveTo with duration 0 jumps at once to a y from LayoutHelper lowered by the
                // bubble height, so a taller wrapped bubble extends further down; the bubble then
                // stays 3 s and hides.
                bubbleAction = Actions.sequence(
                        Actions.moveTo(getX(), LayoutHelper.computeHeightRatio(owner.nameFrame, 2f, getY()) - leftBubble.getHeight(), 0.0f),
                        Actions.delay(3.0f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                setVisible(false);
                                return true;
                            }
                        });
            } else {
                messageLabel.setY(rightBubble.getHeight() / 2f - messageLabel.getHeight() / 2f);
                bubbleAction = Actions.sequence(
                        Actions.moveTo(getX(), LayoutHelper.computeHeightRatio(owner.nameFrame, 2f, getY()) - leftBubble.getHeight(), 0.0f),
                        Actions.delay(3.0f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                setVisible(false);
                                return true;
                            }
                        });
            }
            addAction(bubbleAction);
        }
    }

    /**
     * Same steps as showBubble for a CharacterInfoPanel owner, positioning against its frame
     * instead of a name frame; a change to either method needs mirroring in the other.
     */
    public void showBubbleFromPlayer(CharacterInfoPanel owner, String message) {
        clearActions();
        if (ChatPanel.emoticonCodes.get(message) != null) {
            switch (owner.mode) {
                case 0:
                    setPosition(40f, -20f);
                    break;
                case 1:
                    setPosition(-60f, -20f);
                    break;
                default:
                    break;
            }

            this.leftBubble.setVisible(false);
            this.rightBubble.setVisible(false);
            emoteImage.setVisible(true);
            emoteImage.setDrawable(new TextureRegionDrawable(GameAssets.getInstance().guiAtlas.findRegion(ChatPanel.emoticonCodes.get(message))));
            emoteImage.setOriginX(emoteImage.getWidth() / 2.0f);
            emoteImage.setOriginY(emoteImage.getHeight() / 2.0f);
            this.setText("");
            setSize(emoteImage.getWidth(), emoteImage.getHeight());
            setOrigin(getWidth() / 2f, getHeight() / 2f);
            setVisible(true);

            scaleBy(1f, 1f);
            clearActions();
            addAction(Actions.sequence(Actions.moveTo(getX(), getY() + 40, 0.4f),
                    Actions.scaleTo(1.5f, 1.5f, 0.4f),
                    Actions.delay(1.0f),
                    Actions.scaleTo(1.0f, 1.0f, 0.4f),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            setVisible(false);
                            return true;
                        }
                    }));

        } else {
             this.setText(message);
            // stays 1 only when the owner's mode has no bubble layout
            int placement;
            switch (owner.mode) {
                case 0:
                    placement = 0;
                    leftBubble.setWidth(messageLabel.getWidth() + 20);
                    leftBubble.setHeight(30);
                    rightBubble.setWidth(messageLabel.getWidth() + 20);
                    rightBubble.setHeight(30);
                    if (messageLabel.getWidth() >= 810) {
                        leftBubble.setWidth(860);
                        leftBubble.setHeight(30 * (messageLabel.getWidth() / 810 + 1));
                        rightBubble.setWidth(860);
                        rightBubble.setHeight(30 * (messageLabel.getWidth() / 810 + 1));

                        this.messageLabel.setWidth(860f);
                        this.messageLabel.setWrap(true);
                    }
                    // Mode 0 anchors the bubble at the middle of the owner's frame, 20 below its
                    // origin.
                    setPosition(owner.frame.getWidth() / 2f, -20f);
                    // left alignment
                    messageLabel.setAlignment(8);
                    leftBubble.setVisible(true);
                    this.rightBubble.setVisible(false);
                    break;
                case 1:
                    placement = 0;
                    leftBubble.setWidth(messageLabel.getWidth() + 20);
                    leftBubble.setHeight(30);
                    rightBubble.setWidth(messageLabel.getWidth() + 20);
                    rightBubble.setHeight(30);
                    if (messageLabel.getWidth() >= 150) {
                        leftBubble.setWidth(170);
                        leftBubble.setHeight(30 * (messageLabel.getWidth() / 150 + 1));
                        rightBubble.setWidth(170);
                        rightBubble.setHeight(30 * (messageLabel.getWidth() / 150 + 1));
                        this.messageLabel.setWidth(150f);
                        this.messageLabel.setWrap(true);
                    }
                    // The right edge lands at minus half the frame width, keeping the mode 1
                    // bubble to the owner's left.
                    setPosition(-leftBubble.getWidth() - owner.frame.getWidth() / 2, -20f);
                    rightBubble.setVisible(true);
                    leftBubble.setVisible(false);
                    break;
                default:
                    placement = 1;
                    break;
            }
            emoteImage.setVisible(false);
            setOrigin(getWidth() / 2f, 0f);
            // Resets the scale an interrupted emoticon may have left, so the text draws at 1.
            setScale(1f);
            setVisible(true);
            clearActions();
            SequenceAction bubbleAction;
            if (placement != 0) {
                this.messageLabel.setY(leftBubble.getHeight() / 2f - messageLabel.getHeight() / 2f);
                bubbleAction = Actions.sequence(
                        Actions.moveTo(getX(), LayoutHelper.computeHeightRatio(owner.frame, 2f, getY()) - leftBubble.getHeight(), 0.0f),
                        Actions.delay(3.0f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                setVisible(false);
                                return true;
                            }
                        });
            } else {
                messageLabel.setY(rightBubble.getHeight() / 2f - messageLabel.getHeight() / 2f);
                // The zero-length moveTo places the bubble at once; after a 3 s hold the last
                // action hides it.
                bubbleAction = Actions.sequence(
                        Actions.moveTo(getX(), LayoutHelper.computeHeightRatio(owner.frame, 2f, getY()) - leftBubble.getHeight(), 0.0f),
                        Actions.delay(3.0f),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                setVisible(false);
                                return true;
                            }
                        });
            }
            addAction(bubbleAction);
        }
    }

    /**
     * Re-centers the left bubble's origin every frame because showBubble changes its size after
     * construction.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        leftBubble.setOriginX(leftBubble.getWidth() / 2.0f);
        leftBubble.setOriginY(leftBubble.getHeight() / 2.0f);
        super.draw(batch, parentAlpha);
    }

    public void setText(String text) {
        // Wrap is turned off before packing so the label measures its natural one-line width; left
        // on from an earlier long message, pack would keep the wrapped width.
        this.messageLabel.setWrap(false);
        this.messageLabel.setText(text);
        this.messageLabel.pack();
    }
}
