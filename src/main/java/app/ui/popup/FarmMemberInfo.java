/*
 * Builds a profile strip for a farm player. It holds a frame with name, id and level labels and an
 * experience bar, a portrait that is either a downloaded picture or a dressed Spriter character,
 * two price buttons and a snow particle effect. The constructor reads gender, outfit and name from
 * the room's main state while a room is being edited, and from the game's buy list otherwise.
 * Every click is routed through the RoomStageAdapter passed in as the action. Afterwards, setData
 * fills the labels and bar from a GameState, setPrices and refreshButtons rewrite the button
 * texts, and reloadCharacter or loadAvatar swap the portrait.
 */
package app.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import com.tormevel.gamenongtrai.utils.ui.SpriterActor;

import app.avatar.image.AvatarLoader;
import app.farm.MainGame;
import app.model.GameState;
import app.resources.GameAssets;
import app.resources.UiSkin;
import app.fenrotix.buttons.LobbyScreen;
import app.ui.gender.StatusWriter;
import app.ui.layout.LayoutHelper;
import app.ui.listener.RoomStageAdapter;
import app.ui.paged.BasePanel;
import app.ui.util.LevelData;
import app.ui.util.NumberFormatter;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;

public class FarmMemberInfo extends BasePanel {
    public Image frame;
    public Label timeLabel, amountLabel, nameLabel, idLabel;
    /**
     * `progress` is the bar's filled fraction, clamped to at most 1 by setProgress. `barWidth` is
     * the fill width in pixels at full progress and is also the width of the time label.
     */
    public float progress = 0, barWidth = 180;
    public Image barFill, barBg;
    public Image avatar;
    public SpriterActor characterActor;
    public StatusWriter spriteAnimator;
    public SButton speedUpButton, harvestButton;
    public Group root;
    public ParticleEffect particles;
    /**
     * Holds the possibly shortened name last passed to setUserInfo.
     */
    public String displayName = "";
    /**
     * `action` must be a RoomStageAdapter, because the constructor and every click handler cast it
     * to one.
     */
    public FarmMemberInfo(final GameAction action) {
        super(action);

        root = new Group();
        // A click anywhere on the frame only has an effect while the game state is NOTHING. It
        // then opens the land panel on tab 2 at the origin and brings it to the front, and only
        // after that removes the game screen from the stage.
        root.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                RoomStageAdapter roomStageAdapter = (RoomStageAdapter) action;
                if (roomStageAdapter.screen.game.state == MainGame.MainState.NOTHING) {
                    FarmHud cameraController = roomStageAdapter.getCamera();
                    cameraController.landPanel.setVisible(true);
                    cameraController.landPanel.refresh();
                    cameraController.landPanel.setPosition(0, 0);
                    cameraController.landPanel.selectTab(2);
                    cameraController.landPanel.toFront();
                    ((RoomStageAdapter) cameraController.gameScreen).removeFromStage();
                }
            }
        });

        frame = new Image(GameAssets.getInstance().expBg);
        frame.setTouchable(Touchable.disabled);
        barBg = new Image(GameAssets.getInstance().expBgTexture);

        avatar = new Image(GameAssets.getInstance().avatarTextures[0]);
        avatar.setSize(72, 72);

        avatar.setTouchable(Touchable.disabled);
        avatar.setPosition(30, 17);
        RoomStageAdapter roomStageAdapter = (RoomStageAdapter) action;

        // mode 1 selects the male character assets
        boolean isMen;
        // Gender, outfit and name below all come from the same source: the main state while
        // editing a room, the buy list otherwise.
        if (roomStageAdapter.isEditingRoom()) {
            isMen = ((RoomStageAdapter) action).getMainState().gender == 1;
        } else {
            isMen = roomStageAdapter.screen.game.buyList.gender == 1;
        }
        // The male actor is always built first and is replaced by the female one when isMen is
        // false. Both start on the "face" animation at scale 0.7.
        characterActor = new SpriterActor(GameAssets.getInstance().boyScml, GameAssets.getInstance().playerMenPack, roomStageAdapter.screen.spriterResources.drawer, 0.7f);
        if (!isMen) characterActor = new SpriterActor(GameAssets.getInstance().girlScml, GameAssets.getInstance().playerAtlas, roomStageAdapter.screen.spriterResources.drawer, 0.7f);
        characterActor.getPlayer().setAnimation(characterActor.getPlayer().getEntity().getAnimation("face"));
        characterActor.setPosition(64, 19);
        // StatusWriter receives the female flag, so it is passed `!isMen`.
        spriteAnimator = new StatusWriter(characterActor.getLibGdxLoader(), !isMen);
        if (roomStageAdapter.isEditingRoom()) {
            spriteAnimator.setOutfit(((RoomStageAdapter) action).getMainState().hudInfo.outfit);
            spriteAnimator.setAccessory(((RoomStageAdapter) action).getMainState().hudInfo.accessory);
        } else {
            spriteAnimator.setOutfit(roomStageAdapter.screen.game.buyList.hudInfo.outfit);
            spriteAnimator.setAccessory(roomStageAdapter.screen.game.buyList.hudInfo.accessory);
        }
        // A non-empty player name starts a remote profile-picture load into `avatar`. With no
        // name, gender 1 switches the image to avatarTextures[1]; otherwise it keeps
        // avatarTextures[0]. Any exception is printed and swallowed so the rest of the panel is
        // still built.
        try {
            if (roomStageAdapter.isEditingRoom()) {
                if (((RoomStageAdapter) action).getMainState().playerName != null && ((RoomStageAdapter) action).getMainState().playerName.length() > 0) {
                    new AvatarLoader(avatar, "https://graph.facebook.com/" + ((RoomStageAdapter) action).getMainState().playerName + "/picture?type=square");
                }
                else if (((RoomStageAdapter) action).getMainState().gender == 1) {
                    avatar.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().avatarTextures[1])));
                }
            }else {
                if (roomStageAdapter.screen.game.buyList.playerName != null && roomStageAdapter.screen.game.buyList.playerName.length() > 0) {
                    new AvatarLoader(avatar, "https://graph.facebook.com/" + roomStageAdapter.screen.game.buyList.playerName + "/picture?type=square");
                }
                else if (roomStageAdapter.screen.game.buyList.gender == 1) {
                    avatar.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().avatarTextures[1])));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The panel is a fixed 860 pixels wide and exactly as tall as the frame image.
        setSize(860, frame.getHeight());
        barFill = new Image(GameAssets.getInstance().expLoadedTexture);
        barFill.setTouchable(Touchable.disabled);
        barBg.setWidth(barBg.getWidth());
        // Puts the bar background at x 115, with its top edge 11 pixels below the frame's top.
        barBg.setPosition(115, frame.getY(Align.top) - barBg.getHeight() - 11);

        timeLabel = new Label("0s", UiSkin.getInstance().progressStyle);
        timeLabel.setTouchable(Touchable.disabled);
        timeLabel.setWidth(barWidth);
        timeLabel.setAlignment(Align.center);
        // The time label starts 47 pixels into the bar background, which is the same x offset used
        // for the fill below. It is therefore centred over the fill's full 180-pixel length and
        // vertically centred on the bar, 2 pixels higher.
        timeLabel.setPosition(barBg.getX() + 47, barBg.getY(Align.center) - timeLabel.getHeight() / 2f + 2);

        amountLabel = new Label("1", UiSkin.getInstance().infoStyle);
        amountLabel.setTouchable(Touchable.disabled);
        amountLabel.setWidth(40);
        amountLabel.setAlignment(Align.center);

        nameLabel = new Label("player", UiSkin.getInstance().infoStyle);
        nameLabel.setTouchable(Touchable.disabled);
        nameLabel.setWidth(150);
        nameLabel.setAlignment(Align.left);
        nameLabel.setPosition(115, frame.getY() + (25));

        idLabel = new Label("ID 1", UiSkin.getInstance().infoStyle);
        idLabel.setTouchable(Touchable.disabled);
        idLabel.setWidth(150);
        idLabel.setAlignment(Align.left);
        LayoutHelper.positionLabelAtY(frame, 5, idLabel, 110);

        // The fill is made 2 pixels taller than its texture, then placed against the bar's
        // vertical centre at the same 47-pixel x offset as the time label.
        barFill.setHeight(barFill.getHeight() + 2);
        LayoutHelper.positionAboveImage(barFill, 2, barBg.getY(Align.center), barFill, barBg.getX() + 47);
        amountLabel.setPosition(barBg.getX() + 5, barBg.getY(Align.center) - timeLabel.getHeight() / 2f + 3);
        // Starts out showing the main state's playTime. Clicks are ignored while the camera's
        // player actor is visible, and otherwise open shop 7 only in the NOTHING state.
        speedUpButton = new SButton("" + roomStageAdapter.getMainState().playTime, GameAssets.getInstance().greenButton, UiSkin.getInstance().buttonStyle, Color.WHITE) {
            @Override
            public void precessClicked() {
                if (((RoomStageAdapter) action).getCamera().getPlayer() != null && ((RoomStageAdapter) action).getCamera().getPlayer().isVisible()) {
                    return;
                }
                if (((RoomStageAdapter) action).screen.game.state == MainGame.MainState.NOTHING) {
                    ((RoomStageAdapter) action).getCamera().showShop(7);
                }
            }
        };
        // Starts out showing the main state's score. Under the same conditions as the speed-up
        // button, a click opens billing with the room state's four offers.
        harvestButton = new SButton(LayoutHelper.appendIntAndText(new StringBuilder(), roomStageAdapter.getMainState().score, ""), GameAssets.getInstance().upLevelBg, UiSkin.getInstance().buttonStyle, Color.WHITE) {
            @Override
            public void precessClicked() {
                if (((RoomStageAdapter) action).getCamera() != null && ((RoomStageAdapter) action).getCamera().getPlayer() != null && ((RoomStageAdapter) action).getCamera().getPlayer().isVisible()) {
                    return;
                }

                if (((RoomStageAdapter) action).screen.game.state == MainGame.MainState.NOTHING)
                    ((RoomStageAdapter) action).getCamera().showBilling(((RoomStageAdapter) action).getRoomState().firstOffer, ((RoomStageAdapter) action).getRoomState().secondOffer, ((RoomStageAdapter) action).getRoomState().thirdOffer, ((RoomStageAdapter) action).getRoomState().fourthOffer);
            }
        };

        // The speed-up button sits at x 720, centred on the bar and 10 pixels higher; the harvest
        // button is then laid out relative to it.
        speedUpButton.setPosition(720, barBg.getY(Align.center) - speedUpButton.getHeight() / 2f + 10);
        LayoutHelper.positionButtonBelow(harvestButton, speedUpButton.getY(), 20, harvestButton, speedUpButton.getX());

        // On the lobby screen both buttons are moved: the speed-up button goes to x 400, and the
        // harvest button goes 50 pixels past its right edge at the same height.
        if (roomStageAdapter.screen.game.screenManager.currentScreen instanceof LobbyScreen) {
            LayoutHelper.positionButtonScaled(speedUpButton, 2, barBg.getY(Align.center), speedUpButton, 400);
            harvestButton.setPosition(speedUpButton.getX(Align.right) + 50, speedUpButton.getY());
        }

        if (roomStageAdapter.getMainState().playerName == null || roomStageAdapter.getMainState().playerName.length() == 0) {
            characterActor.setVisible(true);
            avatar.setVisible(false);
        }
        else {
            avatar.setVisible(true);
            characterActor.setVisible(false);
        }

        particles = new ParticleEffect(GameAssets.getInstance().snowEffect);
        particles.start();
        particles.setPosition(480,0);
        // Children draw in insertion order, so the character and avatar sit beneath root's frame
        // and labels, and the buttons are drawn on top of everything.
        addActor(characterActor);
        addActor(avatar);
        characterActor.setVisible(!roomStageAdapter.screen.game.isLocked);

        root.addActor(frame);
        root.addActor(barBg);
        root.addActor(barFill);
        root.addActor(timeLabel);
        root.addActor(amountLabel);
        root.addActor(nameLabel);
        root.addActor(idLabel);
        // root is given the frame's size so its click listener covers the whole frame area. The
        // children it holds are all set untouchable.
        root.setSize(frame.getWidth(), frame.getHeight());
        addActor(root);
        addActor(speedUpButton);
        addActor(harvestButton);
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The effect advances only while the panel is being drawn. The cast requires the Android
        // graphics backend.
        super.draw(batch, parentAlpha);
        particles.update(((AndroidGraphics) Gdx.graphics).getDeltaTime());
        particles.draw(batch);
    }

    public void setAmount(int amount) {
        amountLabel.setText(amount + "");
    }

    /**
     * Same as {@link #setAmount(int)}: the number label shows the level (see setProgress); the
     * name the level-up handler uses.
     */
    public void setLevel(int level) { setAmount(level); }

    /**
     * Names of up to 17 characters are kept as given. Longer names are shortened through
     * LayoutHelper with a "..." suffix before being stored in `displayName` and shown.
     */
    public void setUserInfo(String name, int userId) {
        idLabel.setText("ID: " + userId);

        if (name.length() > 17) {
            name = LayoutHelper.appendSubstring(name,0,17,new StringBuilder(),"...");
        }
        displayName = name;
        nameLabel.setText(name);
    }

    /**
     * Both prices go through NumberFormatter's suffix formatting before they become button text.
     */
    public void setPrices(long speedUpPrice, long harvestPrice) {
        speedUpButton.setText("" + NumberFormatter.formatWithSuffix(speedUpPrice));
        harvestButton.setText("" + NumberFormatter.formatWithSuffix(harvestPrice));
    }

    /**
     * Only while the farm is active, it rereads playTime and score from the main state, which are
     * the same values the constructor used.
     */
    public void refreshButtons() {
        if (((RoomStageAdapter) game).screen.game.isFarmActive) {
            speedUpButton.setText("" + NumberFormatter.formatWithSuffix(((RoomStageAdapter) game).getMainState().playTime));
            harvestButton.setText("" + NumberFormatter.formatWithSuffix(((RoomStageAdapter) game).getMainState().score));
        }
    }

    /**
     * Only the male case, where isFemale is false, rebuilds the actor. It is put back behind the
     * other children to keep the constructor's layering. In every case the actor is shown and
     * dressed again from the main state's outfit and accessory.
     */
    public void reloadCharacter(boolean isFemale) {
        if (!isFemale) {
            characterActor.remove();

            characterActor = new SpriterActor(GameAssets.getInstance().boyScml, GameAssets.getInstance().playerMenPack, ((RoomStageAdapter) game).screen.spriterResources.drawer, 0.7f);
            characterActor.getPlayer().setAnimation(characterActor.getPlayer().getEntity().getAnimation("face"));
            characterActor.setPosition(64, 19);
            addActor(characterActor);
            characterActor.toBack();
            spriteAnimator = new StatusWriter(characterActor.getLibGdxLoader(), isFemale);
        }
        characterActor.setVisible(true);
        spriteAnimator.setOutfit(((RoomStageAdapter) game).getMainState().hudInfo.outfit);
        spriteAnimator.setAccessory(((RoomStageAdapter) game).getMainState().hudInfo.accessory);
    }

    /**
     * `mode` indexes avatarTextures. A non-empty name shows the remote picture and hides the
     * character. An empty or null name sets the texture but hides the avatar in favour of the
     * character. Exceptions, such as an out-of-range mode, are printed and swallowed.
     */
    public void loadAvatar(String playerName, byte mode) {
        try {
        if (playerName != null && playerName.length() > 0) {
            new AvatarLoader(avatar, "https://graph.facebook.com/" + playerName + "/picture?type=square");
            System.out.println("https://graph.facebook.com/" + playerName + "/picture?type=square");
            avatar.setVisible(true);
            characterActor.setVisible(false);
        } else {
                avatar.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().avatarTextures[mode])));
            avatar.setVisible(false);
            characterActor.setVisible(true);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setProgress(int current, int max, int min) {
        // both values are measured from the start of the current level
        max -= min;
        // Example: current 150, max 200, min 100 gives a span of 100 and a gain of 50, so progress
        // is 0.5, the label reads "50/100" and the fill is 0.5 × 180 + 10 = 100 pixels. A current
        // value below min counts as 0, and the extra 10 keeps a 10-pixel stub visible even then.
        min = current - min;
        if (min < 0) min = 0;
        if (max < 0) max = Math.abs(min);
        progress = min * 1f / max;
        if (progress > 1) progress = 1;
        timeLabel.setText(min + "/" + max);
        barFill.setWidth(progress * barWidth + 10);
        // The number label is overwritten with the level that LevelData gives for `current`.
        amountLabel.setText(LayoutHelper.newBuilder("").append(LevelData.getInstance().getLevel(current)).toString());
    }

    /**
     * The bar runs from state.money between the LevelData amounts at displayMoney and displayMoney
     * + 1. The portrait mode is state.gender.
     */
    public void setData(GameState state) {
        setUserInfo(state.playerTag, state.level);
        setProgress(state.money, (int) LevelData.getInstance().getExpAt(state.displayMoney + 1), (int) LevelData.getInstance().getExpAt(state.displayMoney));

        loadAvatar(state.playerName, state.gender);
    }

    /** Same as {@link #setData(GameState)}; the name some callers use (entering a farm shows its owner). */
    public void update(GameState state) {
        setData(state);
    }

}
