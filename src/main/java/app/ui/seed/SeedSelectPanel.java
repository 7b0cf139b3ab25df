/*
 * Shows a full-screen 960x540 server picker: a dimmed background, a title image, and a vertically
 * scrolling table that callers fill with SeedSlot entries. Clicking a slot writes that server's
 * name, host, version and code into GameConfig's static fields and marks resources as loaded. It
 * then replaces the game's message handler with a new one, connects it and hides the picker.
 * Hiding also shows the chosen server path in the login screen's status label when the login
 * screen is current.
 */
package app.ui.seed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import app.config.GameConfig;
import app.farm.MainGame;
import app.game.table.GameMessageHandler;
import app.login.LoginScreen;
import app.resources.UiSkin;

public class SeedSelectPanel extends Group {

    public Image background;
    public Image titleImage;
    public ScrollPane scrollPane;
    public Table content;
    public MainGame game;

    public void hide() {
        setVisible(false);
        // Only the login screen gets the label update; on any other screen hiding just makes the
        // panel invisible.
        if (game.screenManager.currentScreen instanceof LoginScreen) {
            ((LoginScreen) game.screenManager.currentScreen).statusLabel.setText(GameConfig.serverPath);
        }
    }

    public class SeedSlot extends Group {
        public SButton button;
        public Label nameLabel;
        public Label countLabel;

        /**
         * One selectable server entry: a button with the name centred on it and a "current/total"
         * count near its bottom.
         */
        public SeedSlot(final String name, final int current, final int total, final int version, final String host, final short code) {
            Touchable disabled = Touchable.disabled;
            button = new SButton(UiSkin.getInstance().chonSeveItem) {
                @Override
                public void precessClicked() {
                    MainGame.resourcesLoaded = true;
                    // All config fields are written before the new handler is created and
                    // connects. Anything read during connection therefore sees the chosen server.
                    GameConfig.buildCode = code;

                    GameConfig.serverHost = host;
                    GameConfig.buildVersion = version;
                    GameConfig.serverPath = name;

                    // Each click installs a fresh handler in game.controller, replacing whatever
                    // was there.
                    game.controller = (new GameMessageHandler(game));
                    game.controller.connectToServer();
                    hide();
                }
            };

            setSize(button.getWidth(), button.getHeight());

            // Builds text such as "12/50" from the two counts.
            countLabel = new Label(current + "" + "/" + total + "", UiSkin.getInstance().tahoma18Style);
            nameLabel = new Label(name, UiSkin.getInstance().khuyen28Style);
            nameLabel.setWidth(button.getWidth());
            countLabel.setWidth(button.getWidth());
            nameLabel.setAlignment(Align.center);
            countLabel.setAlignment(Align.center);
            // Centres the name vertically on the button; the count sits at y = 31.
            nameLabel.setY(button.getHeight()/2 - nameLabel.getHeight()/2);
            countLabel.setY(127 - 96);
            nameLabel.setTouchable(disabled);
            countLabel.setTouchable(disabled);

            addActor(button);
            addActor(nameLabel);
            addActor(countLabel);
        }

    }

    public SeedSelectPanel(MainGame game) {
        this.game = game;
        setSize(960, 540);
        background = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin's colour but sets alpha to 0.8, so the screen behind stays faintly
        // visible.
        background.setColor(background.getColor().r, background.getColor().g, background.getColor().b, 0.8f);
        background.setSize(960, 540);
        // The background spans the whole panel and is hit first, so taps outside the slots land on
        // it rather than on actors beneath. The listener adds nothing beyond ClickListener's own
        // handling.
        background.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
            }

        });
        titleImage = new Image(UiSkin.getInstance().chonSeveNgang);

        content = new Table();
        scrollPane = new ScrollPane(content);
        // Horizontal scrolling is off and vertical is on, so slots stack in a 300x432 column.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(75 * 4, 432);
        // Centres the title horizontally, with its bottom at y = 440.
        titleImage.setPosition(960/2 - titleImage.getWidth()/2, 540 - 100);
        // Centres the pane horizontally at x = 330, 10 pixels above the bottom.
        scrollPane.setPosition(960/2 - scrollPane.getWidth()/2, 10);
        // Anchors rows to the top-left, so a short list starts at the top of the pane instead of
        // floating in the middle.
        content.top().left();
        addActor(background);
        addActor(titleImage);
        addActor(scrollPane);
    }
}
