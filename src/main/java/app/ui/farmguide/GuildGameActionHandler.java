/*
 * Turns the current tutorial state into a visible guide action on whichever screen is showing.
 * dispatchIndex switches on the state's ordinal and checks the type of
 * game.screenManager.currentScreen. Only when the screen matches does it show a dialog step, a
 * guide action, a hint image, a sparkle or a land selection; otherwise the call does nothing. The
 * nine other public methods only forward to dispatchIndex. The handler keeps no state of its own
 * and reads everything from the shared MainGame at the moment of each call.
 */
package app.ui.farmguide;

import app.farm.MainGame;
import app.game.table.SendData;
import app.login.FarmScreen;
import app.login.FarmerState;
import app.login.GameScreen;
import app.login.LandSelectScreen;
import app.login.MachineScreen;
import app.login.ScreenManager;
import app.ui.listener.RoomStageAdapter;
import game.core.Slot;
import game.core.Timer;
import game.farm.hud.FarmHud;
import com.badlogic.gdx.Gdx;

import java.util.List;

// Maps guide steps to the tutorial action of the current screen
    public class GuildGameActionHandler {
        
        /**
         * Shared game object that every dispatch reads for the current screen, sell list and
         * market data, so the same state can lead to different actions depending on which screen
         * is active at that moment.
         */
        public MainGame game;
        
        public GuildGameActionHandler(MainGame game) {
            this.game = game;
        }
        
        /**
         * Ordinals without a case fall through the switch and do nothing. Examples are 2, 5, 8,
         * 26, 29, 31, 33 and anything above 35.
         */
        public void dispatchIndex(MainGame.MainState state) {
            // Switching on ordinal() ties each case number to a constant's position in MainState.
            // Inserting, removing or reordering constants there shifts which guide step each state
            // triggers.
            switch (state.ordinal()) {
                case 0:
                    if (game.screenManager.currentScreen instanceof LandSelectScreen) {
                        LandSelectScreen landscreen = ((LandSelectScreen) game.screenManager.currentScreen);
                        // The intro flag works as a one-shot gate. It is cleared below only once
                        // the sell list holds a matching item, so this branch runs again on later
                        // calls until that happens.
                        if (landscreen.guideState.hasSeenIntro) {
                            boolean haveChim = false;
                            // The loop keeps scanning after a match and only records whether at
                            // least one item has type 2. For example, types [1, 2, 3] give true
                            // and [1, 3] give false.
                            for (int i = 0; i < game.sellList.items.size(); i++) {
                                if (game.sellList.items.get(i).type == 2) {
                                    haveChim = true;
                                }
                            }
                            if (haveChim) {
                                FarmHud hud = landscreen.getHud();
                                // Shows the room panel and detaches the HUD's game-screen adapter
                                // from its stage, then clears the flag so this swap is not
                                // repeated.
                                hud.roomPanel.setVisible(true);
                                ((RoomStageAdapter) hud.gameScreen).removeFromStage();
                                landscreen.guideState.hasSeenIntro = false;
                            }
                        }
                    }
                    break;

                case 1:
                    if (game.screenManager.currentScreen instanceof GameScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        // State 1 shows the first dialog step on any GameScreen, not only on a
                        // farm screen.
                        screen.getHud().guideDialog.showStep(0);
                    }
                    break;

                // Only when a slot of the first market item has a finished timer
                case 3:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        boolean hasChima = false;
                        // Only the slots of the first entry in the player's item list are checked.
                        // An empty item list makes get(0) throw IndexOutOfBoundsException.
                        List<Slot> chima = game.marketController.playerData.itemList.get(0).slots;
                        for (int k1 = 0; k1 < chima.size(); k1++) {
                            Timer timer = chima.get(k1).module.state;
                            // A slot with no timer is skipped. A timer at exactly zero seconds
                            // counts as finished and ends the search, so seconds [12, 0, 5] stop
                            // at the second slot.
                            if (timer != null && timer.seconds == 0) {
                                hasChima = true;
                                break;
                            }
                        }
                        // Step 2 appears only when a finished slot exists. Otherwise the guide
                        // does not advance and a diagnostic line goes to standard output.
                        if (hasChima) {
                            GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                            screen.getHud().guideDialog.showStep(2);
                        } else {
                            System.out.println("MainGuildGame.setIndex_guild không có cây chín ở tầng mây 1");
                        }
                    }
                    break;

                case 4:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(3);
                    }
                    break;
                
                case 6:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(4);
                        System.out.println("MainGuildGame.setIndex_guild MUA CHIM");
                    }
                    break;
                    
                case 7:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        // Unlike its neighbours, state 7 drives the guide-action overlay with
                        // index 2 instead of a dialog step.
                        screen.getHud().guideActions.show(2);
                    }
                    break;
                
                case 9:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(5);
                        // After showing step 5, this state also passes 2 to SendData.sendTutorial,
                        // so it does network work as well as drawing UI.
                        SendData.sendTutorial(2);
                    }
                    break;
                    
                case 10:
                    // State 10 opens the farm guide only once the market controller reports ready.
                    // On a LandSelectScreen it instead schedules a move to the farm screen.
                    if (game.screenManager.currentScreen instanceof FarmScreen && game.marketController.isReady()) {
                        ((FarmScreen) game.screenManager.currentScreen).openGuide(1);
                    } else if ((game.screenManager.currentScreen instanceof LandSelectScreen)) {
                        // postRunnable runs the block on the libGDX render thread at the start of
                        // the next frame. The processing flag is therefore cleared and the screen
                        // switched after this call returns, not in the middle of it.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {									
                                game.isProcessing = false;
                                game.screenManager.setState(ScreenManager.ScreenState.FarmScreen);								
                            }
                        });
                    }
                    break;
                
                case 11:
                    // State 11 repeats the farm branch of state 10 without the land-select
                    // fallback, so if the market is not ready nothing happens.
                    if (game.screenManager.currentScreen instanceof FarmScreen && game.marketController.isReady()) {
                        ((FarmScreen) game.screenManager.currentScreen).openGuide(1);
                    }
                    break;
                    
                case 12:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(7);
                    }
                    break;
                    
                case 13:
                    if (game.screenManager.currentScreen instanceof MachineScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(8);
                    }
                    break;
                    
                case 14:
                    if (game.screenManager.currentScreen instanceof MachineScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(9);
                    }
                    break;
                    
                case 15:
                    if (game.screenManager.currentScreen instanceof MachineScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(10);
                    }
                    break;
                
                case 16:
                    if (game.screenManager.currentScreen instanceof MachineScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(11);
                    }
                    break;
                    
                case 17:
                    if (game.screenManager.currentScreen instanceof MachineScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        // On a MachineScreen the chime effect is hidden before step 12 appears; on
                        // a LandSelectScreen only the dialog step is shown.
                        screen.entityManager.chimeEffectOne.setVisible(false);
                        screen.getHud().guideDialog.showStep(12);
                    }
                    if (game.screenManager.currentScreen instanceof LandSelectScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(12);
                    }					
                    break;                    

                case 18:
                    // The sparkle is placed relative to the HUD panel's expand button, 10 px left
                    // of it and 80 px below. A button at (200, 300) puts the sparkle at (190,
                    // 220).
                    if (game.screenManager.currentScreen instanceof MachineScreen || game.screenManager.currentScreen instanceof LandSelectScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.hudHolder.getPanel().sparkleLeft.setVisible(true);
                        screen.hudHolder.getPanel().sparkleLeft.setPosition(screen.hudHolder.getPanel().expandButton.getX() - 10, screen.hudHolder.getPanel().expandButton.getY() - 80);
                    }					
                    break; 
                
                case 19:
                    if (game.screenManager.currentScreen instanceof MachineScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        // Dialog step numbers do not follow the ordinals: state 19 shows step 15
                        // and state 27 shows step 24.
                        screen.getHud().guideDialog.showStep(15); }                   
                    break;  
                case 20:
                    if (game.screenManager.currentScreen instanceof MachineScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        // States 20 to 23 and state 28 each turn on the entity manager's hint
                        // image along with their own step.
                        screen.entityManager.getHintImage().setVisible(true);
                        screen.getHud().guideDialog.showStep(16);
                    }
                    break;
                case 21:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.entityManager.getHintImage().setVisible(true);
                        screen.getHud().guideDialog.showStep(17);
                    }
                    break;
                case 22:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        ((FarmScreen) (screen)).entityManager.getHintImage().setVisible(true);
                        // State 22 uses guide action 5 instead of a dialog step.
                        screen.getHud().guideActions.show(5);
                    }

                    break;
                case 23:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.entityManager.getHintImage().setVisible(true);
                        screen.getHud().guideDialog.showStep(19);
                    }
                    break;	 
                case 24:
                    if (game.screenManager.currentScreen instanceof FarmScreen) { 
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(20);
                    }
                    if (game.screenManager.currentScreen instanceof LandSelectScreen) {
                        LandSelectScreen screen = (LandSelectScreen) game.screenManager.currentScreen;
                        // On a LandSelectScreen, states 24 and 28 highlight a land choice instead
                        // of showing a dialog: index 1 here and index 4 in state 28.
                        screen.showSelection(1); }
                    
                    break; 
                case 25:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(21);
                    }
                    break;
                case 27:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(24);
                    }
                    break;
                case 28:
                    if (game.screenManager.currentScreen instanceof FarmScreen) { 
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.entityManager.getHintImage().setVisible(true);
                        screen.getHud().guideDialog.showStep(25);
                    }
                    if (game.screenManager.currentScreen instanceof LandSelectScreen) {
                        LandSelectScreen screen = (LandSelectScreen) game.screenManager.currentScreen;
                        screen.showSelection(4); }
                    
                    break;
                case 30:
                    // States 30, 32 and 34 act on a FarmerState screen, which is cast to
                    // GameScreen to reach its HUD.
                    if (game.screenManager.currentScreen instanceof FarmerState) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(26);
                    }
                    
                    break;
                case 32:
                    if (game.screenManager.currentScreen instanceof FarmerState) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        screen.getHud().guideDialog.showStep(27);
                    }
                    break;

                case 34:
                    if (game.screenManager.currentScreen instanceof FarmerState) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        // The HUD sparkle goes 15 px right of and 70 px below the menu button, so
                        // a button at (40, 500) places it at (55, 430).
                        screen.getHud().sparkleLeft.setPosition(screen.getHud().menuButton.getX() + 15, screen.getHud().menuButton.getY() - 70);
                        screen.getHud().sparkleLeft.setVisible(true);
                    }
                    if (game.screenManager.currentScreen instanceof FarmScreen) { 
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        // On a FarmScreen the chime effect takes its x from the top banner and its
                        // y from the HUD menu button, with the same offsets as above, before step
                        // 28 is shown.
                        screen.entityManager.chimeEffectOne.setPosition(screen.entityManager.bannerTop.getX() + 15, screen.getHud().menuButton.getY() - 70);
                        screen.getHud().guideDialog.showStep(28);
                    }
                    break;
                case 35:
                    if (game.screenManager.currentScreen instanceof FarmScreen) {
                        GameScreen screen = (GameScreen) game.screenManager.currentScreen;
                        // State 35 is the highest ordinal handled and shows step 29.
                        screen.getHud().guideDialog.showStep(29);
                    }
                    break;
            }
        }

        /** Same as {@link #dispatchIndex}; the name some callers use. */
        public void setState(MainGame.MainState state) { dispatchIndex(state); }

        /** Same as {@link #dispatchIndex}; the name some callers use. */
        public void onStateChanged(MainGame.MainState state) { dispatchIndex(state); }

        /** Same as {@link #dispatchIndex}; the name some callers use. */
        public void update(MainGame.MainState state) { dispatchIndex(state); }

        /** Same as {@link #dispatchIndex}; the name some callers use. */
        public void showStep(MainGame.MainState state) { dispatchIndex(state); }

        /** Same as {@link #dispatchIndex}; the name some callers use. */
        public void show(MainGame.MainState state) { dispatchIndex(state); }

        /** Same as {@link #dispatchIndex}; the name some callers use. */
        public void setStep(MainGame.MainState state) { dispatchIndex(state); }

        /** Same as {@link #dispatchIndex}; the name some callers use. */
        public void showState(MainGame.MainState state) { dispatchIndex(state); }

        /** Same as {@link #dispatchIndex}; the name some callers use. */
        public void start(MainGame.MainState state) { dispatchIndex(state); }

        /** Same as {@link #dispatchIndex}; the name some callers use. */
        public void onStepChanged(MainGame.MainState state) { dispatchIndex(state); }
    }
