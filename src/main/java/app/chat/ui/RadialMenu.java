/*
 * Builds a fan of six buttons, each with its own untouchable icon, placed at 36-degree steps from
 * 0 to 180 degrees around the group's origin. Each click sends a two-byte-plus-int message, at
 * most once per ten seconds across the whole menu. It then toggles visibility on the owning seat
 * panel or character panel, depending on which constructor built the menu. Construction records
 * each button's resting position, so setExpanded can animate the buttons out from, and back into,
 * the origin. rotateToStep turns the whole fan while counter-rotating the buttons.
 */
package app.chat.ui;

import app.game.sprite.popup.CharacterInfoPanel;
import app.fenrotix.buttons.BaseRoomScreen;
import app.chat.ui.SeatPanel;
import app.farm.MainGame;
import app.game.table.SendData;
import app.resources.TlmnResources;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.tormevel.gamenongtrai.utils.ui.SButton;
import app.ui.layout.LayoutHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class RadialMenu extends Group {
    /**
     * When clicked, entry n sends n as the second byte in both constructors; all six share one
     * background region.
     */
    public SButton button1;
    public SButton button2;
    public SButton button3;
    public SButton button4;
    public SButton button5;
    public SButton button6;
    /**
     * Resting positions captured at the end of construction. setExpanded(true) animates back to
     * these, so moving a button directly afterwards does not change where expansion sends it.
     */
    public float button1X, button1Y, button2X, button2Y, button3X, button3Y, button4X, button4Y, button5X, button5Y, button6X, button6Y;
    /**
     * Set only by the seat-panel constructor and read again on each click; null when the
     * character-panel constructor built the menu.
     */
    public SeatPanel state;
    /**
     * Set only by the character-panel constructor; null for menus built from a seat panel.
     */
    public CharacterInfoPanel controller;
    /**
     * One send timestamp in milliseconds shared by all six buttons. It starts at 0, so the first
     * click always sends.
     */
    public long lastClickTime;

    /**
     * Builds the menu for a room seat. radius sets the group's width and height and scales the
     * fan's offsets from the origin.
     */
    public RadialMenu(final BaseRoomScreen screen, SeatPanel seatPanel, float radius) {
        this.state = seatPanel;
        setSize(radius, radius);

        button1 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                // Sends only if more than 10000 ms have passed since the last send from any entry.
                // With a send at t=0, a click at 5000 sends nothing, one at 10000 still sends
                // nothing, and one at 10001 sends.
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    // The target id is always read from index 1 of the screen's players array, at
                    // click time.
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 1, screen.players[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                // Runs on every click, including ones the cooldown blocked, and passes the
                // negation of the panel's detailShown flag as all three arguments.
                state.setButtonsVisible(!state.detailShown, !state.detailShown, !state.detailShown);
            }
        };
        Image icon1 = new Image(TlmnResources.getInstance().iconTien);
        // With touch disabled, hit tests skip the icon, so presses over it reach the button
        // underneath.
        icon1.setTouchable(Touchable.disabled);
        // Placed at button1's centre as read before the position phase moves button1; every icon
        // in this menu uses that same point.
        icon1.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button1.addActor(icon1);

        button2 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    // Same as entry 1 but with code 2. Because the cooldown field is shared, a
                    // send from any entry holds back all six.
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 2, screen.players[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                state.setButtonsVisible(!state.detailShown, !state.detailShown, !state.detailShown);
            }
        };

        Image icon2 = new Image(TlmnResources.getInstance().iconDamBoc);
        icon2.setTouchable(Touchable.disabled);
        // Like every icon here, centred on button1's centre; all six buttons are built from the
        // same background region.
        icon2.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button2.addActor(icon2);

        button3 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 3, screen.players[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                state.setButtonsVisible(!state.detailShown, !state.detailShown, !state.detailShown);
            }
        };
        Image icon3 = new Image(TlmnResources.getInstance().iconHuong);
        icon3.setTouchable(Touchable.disabled);
        icon3.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button3.addActor(icon3);

        button4 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 4, screen.players[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                state.setButtonsVisible(!state.detailShown, !state.detailShown, !state.detailShown);
            }
        };
        Image icon4 = new Image(TlmnResources.getInstance().iconHoa);
        icon4.setTouchable(Touchable.disabled);
        icon4.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button4.addActor(icon4);

        button5 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 5, screen.players[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                state.setButtonsVisible(!state.detailShown, !state.detailShown, !state.detailShown);
            }
        };
        Image icon5 = new Image(TlmnResources.getInstance().iconShit);
        icon5.setTouchable(Touchable.disabled);
        icon5.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button5.addActor(icon5);

        button6 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 6, screen.players[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                state.setButtonsVisible(!state.detailShown, !state.detailShown, !state.detailShown);
            }
        };
        Image icon6 = new Image(TlmnResources.getInstance().iconBua);
        icon6.setTouchable(Touchable.disabled);
        icon6.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button6.addActor(icon6);


        //------------------- Position phase ------------------------
        // Btn 1
        button1.setPosition(LayoutHelper.computeButtonRatioInverse(button1, 2, radius), -button1.getHeight() / 2);

        // Btn 2
        float delta = 36;
        // button1 sits at angle 0, with x from the layout helper given the full radius, and a y of
        // minus half its height centres it on the horizontal axis. The other five follow at
        // 36-degree steps up to 180. With radius 100 at 36 degrees, deltaX is about 80.9 and
        // deltaY about 58.8.
        float deltaX = (float) Math.cos(Math.toRadians(delta)) * radius;
        float scale = LayoutHelper.computeButtonRatioInverse(button2, 2, deltaX);
        float deltaY = (float) Math.sin(Math.toRadians(delta)) * radius;
        // deltaX reaches the placement only through the value the helper returns as scale; the
        // button is passed as both the first and the fourth argument.
        LayoutHelper.positionButtonScaled(button2, 2, deltaY, button2, scale);

        // Btn 3
        delta = 72;
        deltaX = (float) Math.cos(Math.toRadians(delta)) * radius;
        scale = LayoutHelper.computeButtonRatioInverse(button3, 2, deltaX);

        deltaY = (float) Math.sin(Math.toRadians(delta)) * radius;
        LayoutHelper.positionButtonScaled(button3, 2, deltaY, button3, scale);

        // Btn 4
        delta = 108;
        // Past 90 degrees the cosine is negative: at 108 degrees with radius 100, deltaX is about
        // -30.9 and deltaY about 95.1.
        deltaX = (float) Math.cos(Math.toRadians(delta)) * radius;
        scale = LayoutHelper.computeButtonRatioInverse(button4, 2, deltaX);

        deltaY = (float) Math.sin(Math.toRadians(delta)) * radius;
        LayoutHelper.positionButtonScaled(button4, 2, deltaY, button4, scale);

        // Btn 5
        delta = 144;
        deltaX = (float) Math.cos(Math.toRadians(delta)) * radius;
        scale = LayoutHelper.computeButtonRatioInverse(button5, 2, deltaX);

        deltaY = (float) Math.sin(Math.toRadians(delta)) * radius;
        LayoutHelper.positionButtonScaled(button5, 2, deltaY, button5, scale);

        // Btn 6
        delta = 180;
        // At 180 degrees deltaX is exactly -radius. deltaY is a tiny float rather than 0, about
        // 1.2e-14 for radius 100, because the sine of the double nearest pi is not zero.
        deltaX = (float) Math.cos(Math.toRadians(delta)) * radius;
        scale = LayoutHelper.computeButtonRatioInverse(button6, 2, deltaX);
        deltaY = (float) Math.sin(Math.toRadians(delta)) * radius;
        LayoutHelper.positionButtonScaled(button6, 2, deltaY, button6, scale);


        // Recorded only after every button is placed; setExpanded uses these as the targets of its
        // expand animation.
        button1X = button1.getX();
        button1Y = button1.getY();
        button2X = button2.getX();
        button2Y = button2.getY();
        button3X = button3.getX();
        button3Y = button3.getY();
        button4X = button4.getX();
        button4Y = button4.getY();
        button5X = button5.getX();
        button5Y = button5.getY();
        button6X = button6.getX();
        button6Y = button6.getY();

        // Add to panel
        addActor(button1);
        // Children draw in insertion order, so where buttons overlap at the origin, later entries
        // cover earlier ones.
        addActor(button2);
        addActor(button3);
        addActor(button4);
        addActor(button5);
        addActor(button6);
    }

    /**
     * Builds the same fan for a character panel. Clicks send the id at index 1 of the game's cells
     * array and toggle through the panel's showActions.
     */
    public RadialMenu(final MainGame game, final CharacterInfoPanel panel, float radius) {
        this.controller = panel;
        setSize(radius, radius);

        button1 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                // Same shared ten-second cooldown as in the seat-panel constructor.
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 1, game.cells[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                // Calls through the constructor parameter but reads menuOpen from the controller
                // field. Both refer to the same panel, since controller is assigned before any
                // button exists.
                panel.showActions(!controller.menuOpen, !controller.menuOpen, !controller.menuOpen);
            }
        };
        Image icon1 = new Image(TlmnResources.getInstance().iconTien);
        icon1.setTouchable(Touchable.disabled);
        icon1.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button1.addActor(icon1);

        button2 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 2, game.cells[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                // Entries 2 to 6 call through the controller field, passing the negation of
                // menuOpen as all three arguments.
                controller.showActions(!controller.menuOpen, !controller.menuOpen, !controller.menuOpen);
            }
        };

        Image icon2 = new Image(TlmnResources.getInstance().iconDamBoc);
        icon2.setTouchable(Touchable.disabled);
        // Centred on button1's centre, as in the seat-panel constructor.
        icon2.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button2.addActor(icon2);

        button3 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 3, game.cells[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                controller.showActions(!controller.menuOpen, !controller.menuOpen, !controller.menuOpen);
            }
        };
        Image icon3 = new Image(TlmnResources.getInstance().iconHuong);
        icon3.setTouchable(Touchable.disabled);
        icon3.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button3.addActor(icon3);

        button4 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 4, game.cells[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                controller.showActions(!controller.menuOpen, !controller.menuOpen, !controller.menuOpen);
            }
        };
        Image icon4 = new Image(TlmnResources.getInstance().iconHoa);
        icon4.setTouchable(Touchable.disabled);
        icon4.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button4.addActor(icon4);

        button5 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 5, game.cells[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                controller.showActions(!controller.menuOpen, !controller.menuOpen, !controller.menuOpen);
            }
        };
        Image icon5 = new Image(TlmnResources.getInstance().iconShit);
        icon5.setTouchable(Touchable.disabled);
        icon5.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button5.addActor(icon5);

        button6 = new SButton(TlmnResources.getInstance().sobaiBkg) {
            @Override
            public void precessClicked() {
                if (System.currentTimeMillis() - lastClickTime > 10000) {
                    SendData.sendTwoBytesAndInt((byte) 1, (byte) 6, game.cells[1].id);
                    lastClickTime = System.currentTimeMillis();
                }

                controller.showActions(!controller.menuOpen, !controller.menuOpen, !controller.menuOpen);
            }
        };
        Image icon6 = new Image(TlmnResources.getInstance().iconBua);
        icon6.setTouchable(Touchable.disabled);
        icon6.setPosition(button1.getX(Align.center), button1.getY(Align.center), Align.center);
        button6.addActor(icon6);


        //------------------- Position phase ------------------------
        // Btn 1
        button1.setPosition(LayoutHelper.computeButtonRatioInverse(button1, 2, radius), -button1.getHeight() / 2);

        // Btn 2
        float delta = 36;
        // Same position phase and angles as the seat-panel constructor, starting with button1 at
        // angle 0.
        float deltaX = (float) Math.cos(Math.toRadians(delta)) * radius;
        float scale = LayoutHelper.computeButtonRatioInverse(button2, 2, deltaX);
        float deltaY = (float) Math.sin(Math.toRadians(delta)) * radius;
        LayoutHelper.positionButtonScaled(button2, 2, deltaY, button2, scale);

        // Btn 3
        delta = 72;
        deltaX = (float) Math.cos(Math.toRadians(delta)) * radius;
        scale = LayoutHelper.computeButtonRatioInverse(button3, 2, deltaX);

        deltaY = (float) Math.sin(Math.toRadians(delta)) * radius;
        LayoutHelper.positionButtonScaled(button3, 2, deltaY, button3, scale);

        // Btn 4
        delta = 108;
        deltaX = (float) Math.cos(Math.toRadians(delta)) * radius;
        scale = LayoutHelper.computeButtonRatioInverse(button4, 2, deltaX);

        deltaY = (float) Math.sin(Math.toRadians(delta)) * radius;
        LayoutHelper.positionButtonScaled(button4, 2, deltaY, button4, scale);

        // Btn 5
        delta = 144;
        deltaX = (float) Math.cos(Math.toRadians(delta)) * radius;
        scale = LayoutHelper.computeButtonRatioInverse(button5, 2, deltaX);

        deltaY = (float) Math.sin(Math.toRadians(delta)) * radius;
        LayoutHelper.positionButtonScaled(button5, 2, deltaY, button5, scale);

        // Btn 6
        delta = 180;
        deltaX = (float) Math.cos(Math.toRadians(delta)) * radius;
        scale = LayoutHelper.computeButtonRatioInverse(button6, 2, deltaX);
        deltaY = (float) Math.sin(Math.toRadians(delta)) * radius;
        LayoutHelper.positionButtonScaled(button6, 2, deltaY, button6, scale);


        // Captured after placement, as in the other constructor, for setExpanded to animate
        // toward.
        button1X = button1.getX();
        button1Y = button1.getY();
        button2X = button2.getX();
        button2Y = button2.getY();
        button3X = button3.getX();
        button3Y = button3.getY();
        button4X = button4.getX();
        button4Y = button4.getY();
        button5X = button5.getX();
        button5Y = button5.getY();
        button6X = button6.getX();
        button6Y = button6.getY();

        // Add to panel
        addActor(button1);
        addActor(button2);
        addActor(button3);
        addActor(button4);
        addActor(button5);
        addActor(button6);
    }

    /**
     * Expanding snaps every button to the origin and moves each to its recorded position over 0.3
     * s. Collapsing moves them all back to the origin and then hides the whole menu. Pending
     * actions are not cleared, so a new call adds to any animation still running.
     */
    public void setExpanded(boolean expanded) {
        if (expanded) {
            // Made visible first, since a previous collapse ends with the menu hidden.
            setVisible(true);

            // Only an alias for button6, used for its move below.
            Actor button = button6;

            // Minus half the width and height puts each button's centre on the group's origin; for
            // an 80-wide button, x becomes -40.
            button1.setPosition(-button1.getWidth() / 2f, -button1.getHeight() / 2f);
            button2.setPosition(-button2.getWidth() / 2f, -button2.getHeight() / 2f);
            button3.setPosition(-button3.getWidth() / 2f, -button3.getHeight() / 2f);
            button4.setPosition(-button4.getWidth() / 2f, -button4.getHeight() / 2f);
            button5.setPosition(-button5.getWidth() / 2f, -button5.getHeight() / 2f);
            button6.setPosition(-button6.getWidth() / 2f, -button6.getHeight() / 2f);

            // Each move tweens from the origin to the position recorded at construction over 0.3
            // s.
            button1.addAction(Actions.moveTo(button1X, button1Y, 0.3f));
            button2.addAction(Actions.moveTo(button2X, button2Y, 0.3f));
            button3.addAction(Actions.moveTo(button3X, button3Y, 0.3f));
            button4.addAction(Actions.moveTo(button4X, button4Y, 0.3f));
            button5.addAction(Actions.moveTo(button5X, button5Y, 0.3f));
            button.addAction(Actions.moveTo(button6X, button6Y, 0.3f));
        } else {
            // button5 carries the action sequence that starts button6's collapse.
            Actor button = button5;

            // Entries 1 to 4 tween straight back to the origin, with targets computed now from the
            // current sizes.
            button1.addAction(Actions.moveTo(-button1.getWidth() / 2f, -button1.getHeight() / 2f, 0.3f));
            button2.addAction(Actions.moveTo(-button2.getWidth() / 2f, -button2.getHeight() / 2f, 0.3f));
            button3.addAction(Actions.moveTo(-button3.getWidth() / 2f, -button3.getHeight() / 2f, 0.3f));
            button4.addAction(Actions.moveTo(-button4.getWidth() / 2f, -button4.getHeight() / 2f, 0.3f));

            // The run step fires on button5's first act, so button6 starts its own 0.3 s move at
            // almost the same moment, and all six converge together.
            button.addAction(Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Once button6 reaches the origin, the whole menu is hidden; setVisible here
                    // resolves to the RadialMenu, since Runnable has no such method.
                    button6.addAction(Actions.sequence(Actions.moveTo(-button6.getWidth() / 2f, -button6.getHeight() / 2f, 0.3f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            setVisible(false);
                        }
                    })));
                }
            }), Actions.moveTo(-button.getWidth() / 2f, -button.getHeight() / 2f, 0.3f)));
        }
    }

    /**
     * For steps 1 to 5, turns the group by a fixed angle while rotating each button the opposite
     * way. rotateBy adds to the current angle, so repeated calls accumulate.
     */
    public void rotateToStep(int step) {
        switch (step) {
            case 1:
                // The group turns about its origin, (0,0) as none is set here, the same point the
                // buttons collapse to. Calling step 1 twice from 0 leaves the group at 540
                // degrees.
                rotateBy(270);
                // Counter-rotating by the same amount keeps each button's on-screen angle as it
                // was before the call.
                button1.rotateBy(-270);
                button2.rotateBy(-270);
                button3.rotateBy(-270);
                button4.rotateBy(-270);
                button5.rotateBy(-270);
                button6.rotateBy(-270);
                break;
            case 2:
                rotateBy(180);
                button1.rotateBy(-180);
                button2.rotateBy(-180);
                button3.rotateBy(-180);
                button4.rotateBy(-180);
                button5.rotateBy(-180);
                button6.rotateBy(-180);
                break;
            case 3:
                rotateBy(90);
                button1.rotateBy(-90);
                button2.rotateBy(-90);
                button3.rotateBy(-90);
                button4.rotateBy(-90);
                button5.rotateBy(-90);
                button6.rotateBy(-90);
                break;
            case 4:
                rotateBy(360);
                // setRotation is absolute, so this replaces any earlier counter-rotation instead
                // of adding to it.
                button1.setRotation(-360);
                button2.setRotation(-360);
                button3.setRotation(-360);
                button4.setRotation(-360);
                button5.setRotation(-360);
                button6.setRotation(-360);
                break;
            case 5:
                // Starting with the group and buttons at 0, the group ends at 130 and the buttons
                // at -110, so each button is turned 20 degrees on screen.
                rotateBy(130);
                button1.setRotation(-110);
                button2.setRotation(-110);
                button3.setRotation(-110);
                button4.setRotation(-110);
                button5.setRotation(-110);
                button6.setRotation(-110);
                break;
            // Any other step leaves both the group and the buttons unchanged.
            default:
                break;
        }
    }
}
