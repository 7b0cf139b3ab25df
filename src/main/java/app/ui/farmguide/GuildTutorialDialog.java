/*
 * Runs a tutorial guide overlay: a translucent 960x540 backdrop, an icon, a cloud panel and a
 * wrapped label whose message a TypewriterText reveals. showStep (or open) picks a localized
 * message by step number, lays out the cloud and label for that step and shows the group. draw
 * then reveals the text frame by frame. Once the text is fully shown and a delay has passed, draw
 * either sets isNext or, for step 42, runs the step itself. executeStep hides the dialog and
 * performs the action tied to the current step, which may change MainGame's state, position hint
 * actors, call screen methods or chain straight into another step through showStep.
 */
package app.ui.farmguide;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.resources.UiSkin;
import app.ui.layout.LayoutHelper;
import game.core.Slot;
import game.core.Timer;
import app.login.BaseScreen;
import app.login.FarmScreen;
import app.login.FarmerState;
import app.login.GameScreen;
import app.login.LandSelectScreen;
import app.login.MachineScreen;
import app.login.controller.GameController;
import app.farm.MainGame;
import app.game.table.SendData;
import app.game.ui.EntityManager;
import app.ui.menu.SideMenu;
import app.ui.util.TypewriterText;
import game.farm.hud.FarmHud;
import game.farm.hud.GameAction;

import java.util.ArrayList;
import java.util.List;

public class GuildTutorialDialog extends Group {

    /**
     * Declared as GameAction but cast to GameController at every use, so a host of any other type
     * fails with ClassCastException as soon as showStep, hide or a step runs.
     */
    public GameAction host;

    public Image coverImage;
    public Image dialogBkg;
    public Image iconImage;

    /**
     * Switch selector in executeStep and, except for 42, the index into texts; showStep is the
     * only method here that assigns it.
     */
    public int step;

    public Label msgLabel;
    public String[] texts;

    /**
     * Set by draw once the whole message has stayed on screen for maxTime, or by step 1 on the
     * land selection screen; showStep clears it, and while it is true draw skips its end-of-text
     * checks.
     */
    public boolean isNext = false;
    /**
     * Computed in int arithmetic: 3000 * 600000 = 1,800,000,000, which fits below
     * Integer.MAX_VALUE, giving a hold time of 1.8 s in nanoseconds.
     */
    public long maxTime = 3000 * 600000;
    /**
     * Nanosecond timestamp that draw measures its delays from; showStep resets it, and draw keeps
     * moving it while text is still being revealed.
     */
    public long lastTime;
    /**
     * 25,000,000 ns = 25 ms; draw waits 20 of these, 500 ms, before the reveal starts.
     */
    public long delayPerChar;
    public TypewriterText typewriter;

    public GuildTutorialDialog(GameAction container) {
        Touchable disabled = Touchable.disabled;
        this.host = container;
        typewriter = new TypewriterText((String) LocalizedStrings.getInstance().strings.get("TEXT_GUILD_1"), 25 * 1000 * 1000L);
        iconImage = new Image(GameAssets.getInstance().necklaceIcon);
        dialogBkg = new Image(UiSkin.getInstance().dialogBkg);
        // Keeps the skin colour but sets alpha to 0.4 so the screen beneath stays visible; the
        // other positions here use (480, 270), the middle of this 960x540 area, as their centre.
        dialogBkg.setColor(dialogBkg.getColor().r, dialogBkg.getColor().g, dialogBkg.getColor().b, 0.4f);
        dialogBkg.setSize(960, 540);
        dialogBkg.setPosition(0, 0);
        delayPerChar = 25 * 1000 * 1000L;
        // Index i holds key TEXT_GUILD_(i+1), so step 0 shows TEXT_GUILD_1 and step 30 shows
        // TEXT_GUILD_31.
        texts = new String[31];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = LocalizedStrings.getInstance().getString(LayoutHelper.newBuilder("TEXT_GUILD_").append(i + 1).toString());
        }
        dialogBkg.addListener(new GuideCloseListener(this));

        lastTime = System.nanoTime();

        // Centres the icon on (480, 270), then shifts it 295 px to the right.
        iconImage.setPosition((480 - iconImage.getWidth() / 2) + 295, (270 - iconImage.getHeight() / 2));
        coverImage = new Image(GameAssets.getInstance().cloudImage);
        coverImage.setPosition(15, 270 - coverImage.getHeight() / 2);
        msgLabel = new Label("", UiSkin.getInstance().fontKhuyenBe26Style);

        float textX = coverImage.getX() + 110;
        LayoutHelper.positionLabelAtY(coverImage, 250, msgLabel, textX);
        LayoutHelper.setLabelWidthFromImage(coverImage, 200, msgLabel);
        msgLabel.setWrap(true);
        msgLabel.setAlignment(Align.topLeft);
        // These three actors ignore touches, so a tap over them falls through to the backdrop,
        // which was added first and is the only child given a listener.
        iconImage.setTouchable(disabled);
        coverImage.setTouchable(disabled);
        msgLabel.setTouchable(disabled);
        addActor(dialogBkg);
        addActor(iconImage);
        addActor(coverImage);
        addActor(msgLabel);

    }

    // Runs the game action that belongs to the current tutorial step
    public final void executeStep() {
        // Most cases hide the dialog first and then act only if the current screen has the
        // expected type, so on any other screen the step just closes the dialog. Steps with no
        // case, such as 15 or 31 to 41, do nothing and leave the dialog visible.
        switch (step) {
            case 0:
                // Step 0 does not close the guide; it goes straight to the message for step 1.
                showStep(1);
                break;
            case 1: {
                hide();
                BaseScreen current = ((GameController) host).screen.game.screenManager.currentScreen;
                if (current instanceof LandSelectScreen) {
                    ((LandSelectScreen) current).showSelection(1);
                    // Only GIOI_THIEU moves on to THAM_FARM; isNext is set whenever the land
                    // selection screen was current, whatever the state.
                    if (((GameController) host).screen.game.state == MainGame.MainState.GIOI_THIEU) {
                        ((GameController) host).screen.game.state = MainGame.MainState.THAM_FARM;
                    }
                    isNext = true;
                }
                break;
            }
            // Steps 2, 3, 6, 9 and 19 pass 0, 1, 3, 4 and 6 to rankPanel.showStep; all except 9
            // require the farm screen.
            case 2:
                hide();
                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    ((GameController) host).getCamera().rankPanel.showStep(0);
                }
                break;
            case 3:
                hide();
                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    ((GameController) host).getCamera().rankPanel.showStep(1);
                }
                break;
            case 4:
                hide();
                // The state is set before tutorialPanel.showState reads it back, so the panel
                // receives HD_BAT_SAU.
                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    ((GameController) host).screen.game.state = MainGame.MainState.HD_BAT_SAU;
                    ((GameController) host).screen.game.tutorialPanel.showState(((GameController) host).screen.game.state);
                }
                break;
            case 5: {
                hide();
                // Chains into step 6; HD_MUA_PHAN is set after showStep returns and regardless of
                // the current screen.
                showStep(6);
                ((GameController) host).screen.game.state = MainGame.MainState.HD_MUA_PHAN;
                break;
            }
            case 6:
                hide();
                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    ((GameController) host).screen.game.state = MainGame.MainState.HD_BON_PHAN;
                    ((GameController) host).getCamera().rankPanel.showStep(3);
                }
                break;
            case 7: {
                hide();
                // Places the left sparkle 22 px right of and 100 px below the menu button, raises
                // it with toFront and shows it alongside the farm screen hint.
                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    ((GameController) host).getCamera().sparkleLeft.setPosition(((GameController) host).getCamera().menuButton.getX() + 22, ((GameController) host).getCamera().menuButton.getY() - 100);
                    ((FarmScreen) ((GameController) host).screen.game.screenManager.currentScreen).setHintVisible(true, false);
                    ((GameController) host).getCamera().sparkleLeft.toFront();
                    ((GameController) host).getCamera().sparkleLeft.setVisible(true);
                }
                break;
            }
            case 8:
                hide();
                BaseScreen screen = ((GameController) host).screen.game.screenManager.currentScreen;
                if (screen instanceof MachineScreen) {
                    ((MachineScreen) screen).moveToMachine((byte) 0, null);
                }
                break;
            case 9:
                // Unlike the other rankPanel steps, step 9 calls rankPanel.showStep(4) without
                // checking the screen type.
                hide();
                ((GameController) host).getCamera().rankPanel.showStep(4);
                break;
            case 10: {
                hide();
                BaseScreen f = ((GameController) host).screen.game.screenManager.currentScreen;
                // Besides the moveToMachine call of step 8, puts chimeEffectOne 90 px left of and
                // 260 px below the decor panel and lifts it to z-index 100 among its siblings.
                if (f instanceof MachineScreen) {
                    ((MachineScreen) f).moveToMachine((byte) 0, null);
                    ((GameController) host).screen.entityManager.chimeEffectOne.setPosition(((GameController) host).getCamera().decorPanel.getX() - 90, ((GameController) host).getCamera().decorPanel.getY() - 260);
                    ((GameController) host).screen.entityManager.chimeEffectOne.setZIndex(100);
                    ((GameController) host).screen.entityManager.chimeEffectOne.setVisible(true);
                }
                break;
            }
            case 11: {
                hide();
                ((GameController) host).screen.entityManager.setHandToMachine((byte) 0);
                break;
            }
            case 12:
                hide();
                // Steps 12, 21 and 29 only chain to the messages for 13, 22 and 30.
                showStep(13);
                break;
            case 13:
                hide();
                // Only HD_SELL_GT advances to HD_SELL; in any other state step 13 just closes the
                // dialog.
                if (((GameController) host).screen.game.state == MainGame.MainState.HD_SELL_GT) {
                    ((GameController) host).screen.game.state = MainGame.MainState.HD_SELL;
                    ((GameController) host).screen.game.tutorialPanel.showState(((GameController) host).screen.game.state);
                }
                break;
            case 14:
                hide();

                break;

            case 16:
                hide();

                BaseScreen current = ((GameController) host).screen.game.screenManager.currentScreen;
                // On the machine screen the HUD shows its land hint; on the land selection screen
                // selection 1 is shown as in step 1, but without touching state or isNext.
                if (current instanceof MachineScreen) {
                    ((GameController) host).getCamera().showLandHint();
                } else {
                    if (current instanceof LandSelectScreen) {
                        ((LandSelectScreen) current).showSelection(1);
                    }
                }
                break;
            // Steps 17, 18 and 20 all call moveCameraToPot(2), only on the farm screen.
            case 17:
                hide();

                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    ((FarmScreen) ((GameController) host).screen.game.screenManager.currentScreen).moveCameraToPot(2);
                }
                break;
            case 18:
                hide();

                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    FarmScreen screen6 = (FarmScreen) ((GameController) host).screen.game.screenManager.currentScreen;
                    screen6.moveCameraToPot(2);
                }
                break;
            case 19:
                hide();

                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    ((GameController) host).getCamera().rankPanel.showStep(6);
                }
                break;
            case 20:
                hide();

                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    FarmScreen screen5 = (FarmScreen) ((GameController) host).screen.game.screenManager.currentScreen;
                    screen5.moveCameraToPot(2);
                }
                break;
            case 21:
                hide();
                showStep(22);
                break;
            case 22:
                hide();

                // Shows the sparkle and the hint image, then puts the sparkle at the visit
                // button's x, 80 px below it; step 26 reuses this placement.
                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    ((GameController) host).getCamera().sparkleLeft.setVisible(true);
                    Actor hint = ((GameController) host).screen.entityManager.getHintImage();
                    hint.setVisible(true);
                    ((GameController) host).getCamera().sparkleLeft.setPosition(((GameController) host).getCamera().visitButton.getX(), ((GameController) host).getCamera().visitButton.getY() - 80);
                }
                break;
            case 23: {
                hide();

                BaseScreen s3 = ((GameController) host).screen.game.screenManager.currentScreen;
                if (s3 instanceof FarmScreen) {
                    FarmScreen s4 = (FarmScreen) s3;
                    s4.moveCameraToCloud(1, 0.001f);
                }
                break;
            }
            case 24:
                hide();

                BaseScreen s2 = ((GameController) host).screen.game.screenManager.currentScreen;
                if (s2 instanceof FarmScreen) {
                    ((GameController) host).getCamera().showLandHint();
                }

                break;
            case 25: {

                hide();

                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmScreen) {
                    ((GameController) host).getCamera().showLandHint();
                    // sendTutorial(7) is called here only on the farm screen, while step 30 calls
                    // it with the same value on any screen.
                    SendData.sendTutorial(7);
                }
                break;
            }

            case 26: {

                hide();

                // Steps 26 and 27 test for FarmerState rather than FarmScreen.
                if (((GameController) host).screen.game.screenManager.currentScreen instanceof FarmerState) {
                    Actor hint26 = ((GameController) host).getCamera().sparkleLeft;
                    hint26.setVisible(true);
                    ((GameController) host).getCamera().sparkleLeft.setPosition(((GameController) host).getCamera().visitButton.getX(), ((GameController) host).getCamera().visitButton.getY() - 80);
                }

                break;
            }
            case 27: {

                hide();
                GameScreen gameScreen = ((GameController) host).screen;
                BaseScreen bs = gameScreen.game.screenManager.currentScreen;
                if (bs instanceof FarmerState) {
                    EntityManager em = gameScreen.entityManager;
                    em.getHintImage().setZIndex(100);
                    em.getHintImage().setVisible(true);

                    // hd is read back instead of assumed to be 100, because scene2d's setZIndex
                    // puts an actor last when the index exceeds its sibling count; the pump panel
                    // then goes one above the hint and the chime two above, giving the order hint,
                    // pump panel, chime.
                    int hd = gameScreen.entityManager.getHintImage().getZIndex();
                    if (gameScreen.entityManager.pumpPanel != null) {
                        gameScreen.entityManager.pumpPanel.setZIndex(hd + 1);
                        em.chimeEffectOne.setVisible(true);
                        em.chimeEffectOne.setZIndex(hd + 2);
                        // The chime sits 70 px right of and 50 px below the pump panel's origin;
                        // without a pump panel only the hint image is shown.
                        em.chimeEffectOne.setPosition(gameScreen.entityManager.pumpPanel.getX() + 70, gameScreen.entityManager.pumpPanel.getY() - 50);
                    }
                }

                break;
            }
            case 28: {

                hide();

                // Shows the chime without a screen check or repositioning, so it appears wherever
                // an earlier step placed it.
                Actor hint27 = ((GameController) host).screen.entityManager.chimeEffectOne;
                hint27.setVisible(true);
                break;
            }
            case 29:
                hide();
                showStep(30);

                break;
            case 30: {
                // The drag flags change only on the farm screen; everything after the hide runs on
                // any screen, ending with MainGame at stepCode 7 and state NOTHING.
                BaseScreen ss = ((GameController) host).screen.game.screenManager.currentScreen;
                if (ss instanceof FarmScreen) {
                    FarmScreen ful = (FarmScreen) ss;
                    ful.cameraController.keepDragging = true;
                    ful.cameraController.dragEnabled = false;
                }
                hide();
                ((GameController) host).screen.entityManager.getHintImage().setVisible(false);

                java.util.List<Slot> slots = ((GameController) host).getRoomData().playerData.findItemEntry((byte) 1).slots;
                // Timers are gathered first and started in a second loop; slots whose module has a
                // null state are skipped.
                List<Timer> timerSlots = new ArrayList<Timer>();
                for (Slot slot : slots) {
                    // A pot place with no pot holds no module.
                    if (slot.module == null) continue;
                    if (slot.module.state != null) {
                        timerSlots.add(slot.module.state);
                    }
                }
                for (Timer timer : timerSlots) {
                    timer.running = true;
                }
                GameController controller = (GameController) host;
                MainGame mainGame = controller.screen.game;
                mainGame.stepCode = 7;
                mainGame.state = MainGame.MainState.NOTHING;
                FarmHud farmHud = controller.getCamera();
                // The stage is reached through the HUD's gameScreen cast to GameController;
                // scene2d's addActor detaches the shop panel from any previous parent before
                // attaching it to the root.
                Stage stage = ((GameController) farmHud.gameScreen).screen.stage;
                SideMenu sideMenu = farmHud.shopPanel;
                stage.getRoot().addActor(sideMenu);
                SendData.sendTutorial(7);
                break;
            }
            case 42: {
                hide();
                // draw runs this step on its own two seconds after step 42's text finishes; on the
                // farm screen it sets HD_MUA_CHIM and calls startGuide(1).
                MainGame game = ((GameController) host).screen.game;
                BaseScreen guideScreen = game.screenManager.currentScreen;
                if (guideScreen instanceof FarmScreen) {
                    game.state = MainGame.MainState.HD_MUA_CHIM;
                    ((FarmScreen) guideScreen).startGuide(1);
                }
                break;
            }
        }
    }

    /** Same as {@link #showStep(int)}; the name the guide actions use. */
    public void open(int step) {
        showStep(step);
    }

    /**
     * stepNext must be 0 to 30 or 42, since texts has 31 entries and 42 is fetched by key. Layout,
     * step, timers and typewriter are all reset before the group is shown, so draw counts from
     * this call.
     */
    public void showStep(int stepNext) {
        isNext = false;
        msgLabel.setText("");

        // Label width comes from the cloud's unscaled width, as setScale does not change getWidth;
        // for a 700 px cloud, step 0 gives (700 - 200) * 0.8 = 400 px and the default branch 300
        // px. The y values 270 - height / 2 centre the unscaled cloud vertically on the backdrop.
        if (stepNext == 0) {
            msgLabel.setWidth((coverImage.getWidth() - 200) * 0.8f);
            coverImage.setScale(0.90f);
            coverImage.setPosition(70, 270 - coverImage.getHeight() / 2);
            msgLabel.setPosition(coverImage.getX() + 99, coverImage.getY() + 225 + 10);
        } else if (stepNext == 4) {
            msgLabel.setWidth((coverImage.getWidth() - 200) * 0.6f);
            coverImage.setScale(0.6f);
            // Step 4 matches the default branch except that it sits 150 px higher.
            coverImage.setPosition(150, 270 - coverImage.getHeight() / 2 + 150);
            msgLabel.setPosition(coverImage.getX() + 66, coverImage.getY() + 150);
        } else if (stepNext == 9 || stepNext == 30) {
            msgLabel.setWidth((coverImage.getWidth() - 200) * 0.8f);
            coverImage.setScale(0.80f);
            coverImage.setPosition(150, 270 - coverImage.getHeight() / 2);
            msgLabel.setPosition(coverImage.getX() + 88, coverImage.getY() + 200);
        } else if (stepNext == 29) {
            msgLabel.setWidth((coverImage.getWidth() - 200) * 0.8f);
            coverImage.setScale(0.85f);
            coverImage.setPosition(70, 270 - coverImage.getHeight() / 2);
            // The offsets 93.5 and 212.5 lie midway between step 0's 99/225 and step 9's 88/200,
            // just as scale 0.85 lies between 0.9 and 0.8.
            msgLabel.setPosition(coverImage.getX() + 93.5f, coverImage.getY() + 212.5f + 10);
        } else {
            msgLabel.setWidth((coverImage.getWidth() - 200) * 0.6f);
            coverImage.setScale(0.6f);
            coverImage.setPosition(150, 270 - coverImage.getHeight() / 2);
            msgLabel.setPosition(coverImage.getX() + 66, coverImage.getY() + 150);
        }

        step = stepNext;
        lastTime = System.nanoTime();

        // Step 42's message is not in texts, so it is looked up by key and keeps the typewriter's
        // current interval.
        if (stepNext != 42) {
            typewriter.reset(texts[stepNext], 25 * 1000 * 1000L);
        } else {
            typewriter.reset((String) LocalizedStrings.getInstance().strings.get("TEXT_GUILD_42"), typewriter.interval);
        }
        // Clearing the flag makes draw wait another 500 ms before revealing text.
        fastForwardRequested = false;
        // hide runs before the group is shown again, so removeOverlay is called even when the
        // dialog was already visible.
        hide();

        setVisible(true);
        toFront();
        setPosition(0, 0);
        ((GameController) host).removeFromStage();

    }

    /**
     * Set by draw once the reveal has begun; from then on every frame advances the typewriter.
     */
    public boolean fastForwardRequested = false;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        long now = System.nanoTime();
        // Timeline: after showStep, frames show nothing until 20 * 25 ms = 500 ms have passed;
        // then update(20) runs once and the flag is set. Each later frame calls update(2) and,
        // until the typewriter finishes, moves lastTime to now, so the delays below count from
        // about the moment the text completed.
        if (now - lastTime > (delayPerChar * 20) && !fastForwardRequested) {
            msgLabel.setText("");
            typewriter.update(20);
            fastForwardRequested = true;
            lastTime = System.nanoTime();
        } else if (fastForwardRequested) {
            if (!typewriter.finished) lastTime = System.nanoTime();
            typewriter.update(2);
        }
        // The label takes the typewriter's builder every frame, replacing the blank text set
        // above.
        msgLabel.setText(typewriter.builder);
        if (typewriter.finished && !isNext) {
            // Handling step 42 apart also keeps texts from being indexed at 42; two seconds after
            // its text completes, the dialog hides and runs the step itself.
            if (step == 42) {
                boolean timeForNext = System.nanoTime() > lastTime + 2000000000L;
                if (timeForNext) {
                    hide();
                    executeStep();
                }
            } else {
                // isNext is set only once the label holds the whole message and maxTime has
                // passed; text finishing at t = 3 s sets it on the first frame after t = 4.8 s.
                if (msgLabel.getText().length == texts[step].length()) {
                    if (System.nanoTime() > lastTime + maxTime) {
                        isNext = true;
                    }
                }
            }
        }
    }

    /**
     * An invisible group is skipped by scene2d's drawing, so this also stops the timing in draw
     * until showStep makes it visible again.
     */
    public void hide() {
        setVisible(false);
        ((GameController) host).removeOverlay();
    }
}
