/*
 * Builds a full-screen achievement popup from a 0.4-alpha overlay over the 960×540 area, a
 * vertically centred frame, a title image and label above it, a close button, and a scroll pane
 * whose table holds one TaskPanel per entry. The constructor derives every position from the
 * frame's position and size. Rows exist only after refresh() runs. Closing only hides the group,
 * so showing it again without refresh() shows the old rows.
 */
package app.ui.popup;

import app.model.StateFlags;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import game.farm.hud.GameAction;

public class AchievementPanel extends Group {

    public GameAction screen;
    public AchievementPanel(GameAction screen){
        this.screen = screen;
        Touchable disabled = Touchable.disabled;
        frameImage = new Image(new TextureRegion(GameAssets.getInstance().messageBg));
        frameImage.setTouchable(disabled);
        // The y puts the frame's centre at 270, half of 540: a frame 400 high lands at y = 70.
        this.frameImage.setPosition(LayoutHelper.computeOffsetRatio(frameImage, 2, 480), 270 - frameImage.getHeight() / 2);
        titleImage = new Image(GameAssets.getInstance().achievementButton);
        titleImage.setTouchable(disabled);
        // The title's top edge sticks out 20 above the frame's top: y = frameY + frameHeight -
        // titleHeight + 20.
        titleImage.setPosition(LayoutHelper.computeOffsetRatio(titleImage, 2, 480),
                frameImage.getY() + frameImage.getHeight() - titleImage.getHeight() + 20);
        titleLabel = new Label("Thành tựu", UiSkin.getInstance().labelStyle32);
        titleLabel.setTouchable(disabled);
        titleLabel.setPosition(LayoutHelper.computeLabelOffset(titleLabel,2,480),
                titleImage.getY() + titleImage.getHeight() / 2 - 10);
        titleLabel.setColor(Color.CHARTREUSE);
        dimOverlay = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin drawable's own RGB and lowers only alpha to 0.4, so the game behind shows
        // through dimmed.
        dimOverlay.setColor(dimOverlay.getColor().r, dimOverlay.getColor().g, dimOverlay.getColor().b, 0.4f);
        dimOverlay.setSize(960, 540);
        dimOverlay.setPosition(0f, 0f);
        // The overlay stays touchable across the whole screen, so taps outside the frame hit it
        // rather than actors behind the panel.
        dimOverlay.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }
        });
        // Closing only hides the panel; rows stay in listTable until the next refresh().
        closeButton = new SButton(GameAssets.getInstance().closeButton) {
            @Override
            public void precessClicked() {
                AchievementPanel.this.setVisible(false);
            }
        };
        closeButton.setPosition(frameImage.getX() + frameImage.getWidth() - 98,
                frameImage.getY() + frameImage.getHeight() - 82);
        listTable = new Table();
        // 2 is Align.top, so a list shorter than the pane starts at its top.
        listTable.align(2);
        listScroll = new ScrollPane(listTable);
        // Inset 85 on both sides (width - 170, x + 85) and 90 above the frame's bottom: a 600×400
        // frame gives a 430×270 pane.
        listScroll.setSize(frameImage.getWidth() - 170, frameImage.getHeight() / 2 + 70);
        listScroll.setPosition(frameImage.getX() + 85, frameImage.getY() + 90);
        // Add order is draw order: overlay at the back, scroll pane in front.
        addActor(dimOverlay);
        addActor(frameImage);
        addActor(titleImage);
        addActor(titleLabel);
        addActor(closeButton);
        addActor(listScroll);
        // Its actors are placed on the whole 960×540 area, which the panel therefore covers.
        setSize(960, 540);
    }

    /**
     * Builds listTable again: one TaskPanel a row for each achievement the status message (84)
     * left in GameState.flags, since a TaskPanel reads its flags and progress only once.
     */
    public void refresh() {
        // Without this, each call would append a second copy of every row.
        listTable.clearChildren();
        for (StateFlags status : screen.screen.game.sellList.flags) {
            listTable.add(new TaskPanel(screen, status)).pad(5).row();
        }
    }

    public SButton closeButton;
    public Table listTable;
    public Image titleImage;
    public Label titleLabel;
    public Image dimOverlay;
    public Image frameImage;
    public ScrollPane listScroll;
}
