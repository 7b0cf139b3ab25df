/*
 * Builds one player's seat widget for a card table as a scene2d Group. It holds the avatar and
 * name frame, money and name labels, a turn-timer ring, a card row, a card-count badge, result
 * icons, floating score text, a chat bubble and pop-up buttons. The constructor creates and lays
 * out every child, fills them from a Settings2 record through bindSeatData, and moves the group to
 * the chip position for mode 0 or 1. Each frame, act advances the countdown that startTimer
 * begins, recolouring the ring and, in mode 0, playing warning sounds. The room screen calls the
 * remaining methods to show score changes, money, card counts, dealt cards and round results.
 */
package app.chat.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tormevel.gamenongtrai.utils.ui.SButton;

public class SeatPanel extends Group {

    /**
     * Copied from the seat record. 0 and 1 choose the card layout, card listeners and screen
     * position. Only mode 0 plays sounds. -1 makes the name frame ignore clicks. Any non-zero
     * value also creates the overlay and the action bar.
     */
    public int mode;
    public app.net.state.option.Settings2 seatData;
    public DoubleLabel feedback;
    public app.fenrotix.buttons.BaseRoomScreen gameState;
    public Image avatar, nameFrame, timeFrame, spinner, ready;
    public SectorImage timer;
    public Label nameLabel, cardCount, label2, readyLabel, moneyTitle;
    public CardRow tableCards;
    /**
     * running decides whether act advances the countdown. detailShown mirrors whether the info
     * button is showing, so the next name-frame click toggles it.
     */
    public boolean running, detailShown;
    /**
     * elapsed adds up act deltas. percent is elapsed scaled to 0–100 of duration.
     */
    public float elapsed = 0, percent;
    /**
     * Countdown length, in the same units as the act delta. It keeps 100 until startTimer replaces
     * it.
     */
    public int duration = 100;
    /**
     * Makes the 80% warning sound play at most once per countdown. startTimer resets it.
     */
    public boolean eventPlayed = false;
    public RadialMenu actionBar;
    public Image overlay, resultImage, resultImageActive;
    public SButton cancelBtn, kickBtn, infoBtn;
    /** Same object as {@link #tableCards}; the name some callers use. */
    public CardRow tileBoard;
    /** Same object as {@link #cardCount}; the name some callers use. */
    public Label countLabel;
    /** Same object as {@link #timeFrame} (the card-count background); the name some callers use. */
    public Image counterBackground;
    /** Same object as {@link #resultImage}; the name some callers use. */
    public Image resultIcon;
    /** Same object as {@link #resultImageActive}; the name some callers use. */
    public Image resultIconAlt;
    public ChatBubble chatBubble;

    public SeatPanel(app.net.state.option.Settings2 seatInfo, final app.fenrotix.buttons.BaseRoomScreen gameState) {
        super();

        mode = seatInfo.mode;
        this.seatData = seatInfo;
        this.gameState = gameState;
        feedback = new DoubleLabel(this);
        // Only non-zero modes get a dimmed 960x540 backdrop. It is added to the room layer root,
        // not to this group, so it covers the screen. Clicking it closes the pop-up buttons and
        // hides the backdrop itself.
        if (mode != 0) {
            overlay= new Image( app.resources.UiSkin.getInstance().dialogBkg);
            overlay.setColor(overlay.getColor().r,overlay.getColor().g,overlay.getColor().b,0.4f);
            overlay.setSize(960,540);
            overlay.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    setButtonsVisible(false,false,false);
                    overlay.setVisible(false);
                }
            });
            overlay.setVisible(false);
            gameState.roomLayer.getRoot().addActor(overlay);
        }

       // Sends a bare packet with command byte -20. bindSeatData shows this button only for an
       // empty seat (seatIndex -1).
       cancelBtn = new SButton(app.resources.TlmnResources.getInstance().moiChoi) {
            @Override
            public void precessClicked() {
                app.network.Packet pk = new app.network.Packet((byte) -20);
                app.network.NetworkClient.getInstance().sendPacket(pk);
            }
        };
        cancelBtn.setVisible(false);

        // Sends the player id of roomInfo.players[1], then closes the pop-up.
        kickBtn= new SButton("Kích", app.resources.TlmnResources.getInstance().buttonBlue2) {
            @Override
            public void precessClicked() {
                app.game.table.SendData.sendIntValue(gameState.roomInfo.players[1].playerId);
                setButtonsVisible(false,false,false);
            }
        };
        kickBtn.setVisible(false);

        // Sends the same players[1] id through sendIntPayload instead of sendIntValue, then closes
        // the pop-up.
        infoBtn= new SButton("Thông tin", app.resources.TlmnResources.getInstance().buttonBlue2) {
            @Override
            public void precessClicked() {
                app.game.table.SendData.sendIntPayload( gameState.roomInfo.players[1].playerId);
                setButtonsVisible(false,false,false);
            }
        };
        infoBtn.setVisible(false);

        nameFrame = new Image(app.resources.TlmnResources.getInstance().khungAvatarCasino);
        // Mode -1 ignores the click. Mode 1 opens the pop-up: the kick button shows only while
        // players[1] is not ready, and the info button and action bar toggle against detailShown.
        // Any other mode sends the players[0] id instead.
        nameFrame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(mode==-1)return;
                if (mode == 1) {
                    boolean kick= !gameState.roomInfo.players[mode].ready;
                    boolean action=   !detailShown;
                    setButtonsVisible(kick,action, action);
                } else {
                    app.game.table.SendData.sendIntPayload(gameState.roomInfo.players[0].playerId);
                }
                System.out.println("ABSUserTLMN.clicked 1");
            }
        });

        chatBubble=new ChatBubble();
        chatBubble.setVisible(false);

        avatar = new Image(app.resources.GameAssets.getInstance().avatarTextures[0]);
        spinner = new Image(  app.resources.TlmnResources.getInstance().xoay);
        spinner.setOrigin(spinner.getWidth() / 2, spinner.getHeight() / 2);
        // Turns ten full circles every 30 seconds, forever. The spinner stays hidden until
        // showDiceResult shows it.
        spinner.addAction(Actions.forever( Actions.rotateBy(10 * 360, 30)));
        ready = new Image(app.resources.TlmnResources.getInstance().readyIcon);
        timeFrame = new Image(app.resources.TlmnResources.getInstance().sobaiBkg);
        // Every alias field below is set to the same object right after it is created. Replacing
        // one field later does not update its alias.
        counterBackground = timeFrame;
        moneyTitle = new Label("Money ", app.resources.TlmnResources.getInstance().labelStyle);
        nameLabel = new Label(" name", app.resources.TlmnResources.getInstance().labelStyle);
        cardCount = new Label("2", app.resources.TlmnResources.getInstance().smallLabelStyle);
        countLabel = cardCount;
        label2 = new Label("1", app.resources.TlmnResources.getInstance().smallLabelStyle);
        readyLabel = new Label("Sẵn Sàng", app.resources.TlmnResources.getInstance().labelStyle);

        // The ring gets its own PolygonSpriteBatch and stays hidden until startTimer is called
        // with run true.
        timer = new SectorImage(app.resources.TlmnResources.getInstance().timerCircle, new PolygonSpriteBatch());
        timer.setVisible(false);
        // The action bar sits on the room layer root, not in this group. Because it only exists
        // when mode is not 0, setButtonsVisible can only be used in those modes.
        if (mode != 0) {
            actionBar=new RadialMenu(gameState,this, 100f);
            actionBar.setVisible(false);
            gameState.roomInfo.roomLayer.getRoot().addActor(actionBar);
        }

        // set result icon
        resultImage = new Image(  app.resources.TlmnResources.getInstance().ketQuaFrames[0][1]);
        resultIcon = resultImage;
        resultImage.setTouchable( Touchable.disabled);
        resultImage.setSize(97, 97);
        resultImage.setPosition(-resultImage.getWidth() / 2, -resultImage.getHeight() / 2);
        // Pulses from 0.85 to 1.0 scale in a one-second loop. showDiceResult later centres the
        // origin so the pulse scales around the middle.
        resultImage.addAction(Actions.forever( Actions.sequence( Actions.scaleTo(0.85f, 0.85f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));
        resultImageActive = new Image(  app.resources.TlmnResources.getInstance().actionFrames[0][0]);
        resultIconAlt = resultImageActive;
        resultImageActive.setTouchable( Touchable.disabled);
        resultImageActive.setPosition(-resultImageActive.getWidth() / 2, -resultImageActive.getHeight() / 2);

        // set properties
        moneyTitle.setColor(Color.YELLOW);
        moneyTitle.setSize(nameFrame.getWidth(), 20);
        moneyTitle.setAlignment(1);
        moneyTitle.setTouchable(Touchable.disabled);

        nameLabel.setSize(nameFrame.getWidth(), 20);
        nameLabel.setAlignment(1);
        label2.setVisible(false);
        cardCount.setAlignment(1);
        cardCount.setColor(Color.YELLOW);
        cardCount.setFontScale(0.6f);
        readyLabel.setSize(nameFrame.getWidth(), nameFrame.getHeight());
        readyLabel.setAlignment(1);
        readyLabel.setVisible(false);
        readyLabel.setColor(Color.YELLOW);
        // The int argument is an alignment flag, and 1 means centre, just as in the setAlignment
        // calls above.
        readyLabel.setOrigin(1);

        spinner.setTouchable( Touchable.disabled);
        ready.setTouchable( Touchable.disabled);
        timeFrame.setTouchable( Touchable.disabled);
        avatar.setTouchable( Touchable.disabled);
        moneyTitle.setTouchable( Touchable.disabled);
        nameLabel.setTouchable( Touchable.disabled);
        cardCount.setTouchable( Touchable.disabled);
        label2.setTouchable( Touchable.disabled);
        readyLabel.setTouchable( Touchable.disabled);

        spinner.setVisible(false);
        ready.setVisible(false);
        timeFrame.setVisible(false);
        cardCount.setVisible(false);
        label2.setVisible(false);
        readyLabel.setVisible(false);



        // set position
        nameFrame.setPosition(-nameFrame.getWidth() / 2, -nameFrame.getHeight() / 2);
        avatar.setSize(nameFrame.getWidth() * 0.9f, nameFrame.getHeight() * 0.9f);
        avatar.setPosition(nameFrame.getX(1) - avatar.getWidth() / 2.0f, nameFrame.getY(1) - avatar.getHeight() / 2.0f);
        infoBtn.setSize(100,40);
        kickBtn.setSize(100,40);
        cancelBtn.setOrigin(cancelBtn.getWidth()/2,cancelBtn.getHeight()/2);
        kickBtn.setOrigin(kickBtn.getWidth()/2,kickBtn.getHeight()/2);
        infoBtn.setOrigin(infoBtn.getWidth()/2,infoBtn.getHeight()/2);
        infoBtn.setPosition( nameFrame.getX(1) - infoBtn.getWidth() / 2.0f, nameFrame.getY(2)-infoBtn.getHeight());
        kickBtn.setPosition(infoBtn.getX(),nameFrame.getY()-6);
        ready.setPosition(nameFrame.getWidth() / 2 - ready.getWidth() / 2 - 4, nameFrame.getHeight() / 2 - ready.getHeight()/2 - 10);
        cancelBtn.setPosition(-cancelBtn.getWidth() / 2, -cancelBtn.getHeight() / 2);

        if (mode == 0) {
            // The two modes build the same CardRow except for the sixth argument, which is true
            // only in mode 0.
            tableCards = new CardRow(1, 550, false, 13, false, true, gameState);
        } else {
            tableCards = new CardRow(1, 550, false, 13, false, false, gameState);
        }
        tileBoard = tableCards;


        if (mode == 0) {
            // Mode 0 spreads the row to the right of the frame. A MeldClickListener goes onto each
            // card present at this moment; cards added to the row later get no listener from here.
            // Mode 1 uses layout 1 at width 280, and other modes keep the row's defaults.
            tableCards.setLayout(0, 820, false);
            tableCards.setPosition( Card.getStandardWidth() * 13f / 2f+nameFrame.getWidth() / 2+50, -Card.getStandardWidth() + 60);
            for (int i = 0; i < tableCards.cards.size(); i++) {
                tableCards.getCard(i).addListener(new MeldClickListener(this,gameState,tableCards,tableCards.getCard(i)));
            }
            cardCount.setVisible(false);
            timeFrame.setVisible(false);
        } else if (mode == 1) {
            tableCards.setLayout(1, 280, false);
            tableCards.setPosition( Card.getStandardWidth() / 3f+nameFrame.getWidth() / 2-5, -Card.getStandardWidth() / 2f-15);
        }
        nameLabel.setPosition( nameFrame.getX(1) - nameLabel.getWidth() / 2.0f, nameFrame.getY(2)+2);
        moneyTitle.setPosition(nameLabel.getX(), nameFrame.getY() - moneyTitle.getHeight() - 1f);
        readyLabel.setPosition(nameLabel.getX(), nameFrame.getY(1) - readyLabel.getHeight() / 2.0f);
        timeFrame.setSize(timeFrame.getWidth() * 0.9f, timeFrame.getHeight() * 0.9f);
        timeFrame.setColor(1, 1, 1, 0.5f);
        cardCount.setWidth(timeFrame.getWidth());
        // Places the count badge over the first card slot of the row. It must run after tableCards
        // has been positioned.
        timeFrame.setPosition(tableCards.getX() + Card.getStandardWidth() / 2f - timeFrame.getWidth() / 2f, tableCards.getY() + app.resources.TlmnResources.getInstance().cards[0].getRegionHeight() / 2f - timeFrame.getHeight() / 2 - 5);
        cardCount.setPosition(timeFrame.getX(), timeFrame.getY(1) - cardCount.getHeight() / 2 + 10);
        spinner.setPosition(-spinner.getWidth() / 2, -spinner.getHeight() / 2);
        timer.setTouchable( Touchable.disabled);
        timer.setColor(Color.valueOf("00ff48"));
        timer.setSize(nameFrame.getWidth() + 10, nameFrame.getHeight() + 10);
        // Alignment 1 centres the ring on the origin, sharing its centre with the name frame but
        // 10 px larger.
        timer.setPosition(0, 0, 1);

        // Called before the children are added. Its visibility and text changes still apply once
        // they are on the group.
        bindSeatData(seatInfo);
        addActor(spinner);
        addActor(avatar);
        addActor(nameFrame);
        addActor(timer);
        addActor(timeFrame);
        addActor(moneyTitle);
        addActor(nameLabel);
        addActor(cardCount);
        addActor(label2);
        addActor(readyLabel);
        addActor(ready);
        addActor(resultImage);
        addActor(resultImageActive);
        addActor(cancelBtn);
        addActor(kickBtn);
        addActor(infoBtn);
        addActor(tableCards);
        addActor(feedback);
        addActor(chatBubble);

        if (mode == 0) {
            // Moves the group to the chip position for its mode. The action bar lives on the room
            // layer, so it is given this group's coordinates directly.
            setPosition(gameState.chipImages[0].x, gameState.chipImages[0].y);
        } else if (mode == 1) {
            setPosition(gameState.chipImages[1].x, gameState.chipImages[1].y);
            actionBar.setPosition(getX(), getY());
            actionBar.rotateToStep(2);
        }
    }

    /**
     * Can be called again whenever the seat changes. In mode 0, an empty display name is replaced
     * by the room owner's name, written back into the record's displayName, title and name.
     * seatIndex -1 marks an empty seat: its identity widgets are hidden and the cancel button is
     * shown.
     */
    public void bindSeatData(app.net.state.option.Settings2 seatData) {
        mode = seatData.mode;
        this.seatData = seatData;

        if (mode == 0) {
            if (seatData.displayName == null || seatData.displayName.equals("")) {
                seatData.displayName = gameState.roomInfo.owner.name;
                seatData.title = seatData.name = seatData.displayName;
            }
        }
        if (seatData.seatIndex == -1) {
            nameFrame.setVisible(false);
            avatar.setVisible(false);
            moneyTitle.setVisible(false);
            nameLabel.setVisible(false);
            ready.setVisible(false);
             cancelBtn.setVisible(true);
        } else {
            nameFrame.setVisible(true);
            avatar.setVisible(true);
            moneyTitle.setVisible(true);

            // Picks which balance to show from roomInfo.sellIndex. Values other than 1, 2 or 3
            // leave the previous text in place.
            switch (gameState.roomInfo.sellIndex) {
                case 1:
                    moneyTitle.setText(app.ui.util.NumberFormatter.formatWithSuffix(seatData.moneyValue) + "");
                    break;
                case 2:
                    moneyTitle.setText(app.ui.util.NumberFormatter.formatWithSuffix(seatData.goldValue) + "");
                    break;
                case 3:
                    moneyTitle.setText(app.ui.util.NumberFormatter.formatWithSuffix(seatData.tokenValue) + "");
                    break;
            }
            nameLabel.setVisible(true);
            String fbId= seatData.facebookId;
            byte avatarId= seatData.avatarIndex;
            try {
                // A non-empty facebookId loads a remote square picture through AvatarLoader.
                // Otherwise avatarIndex picks a bundled texture. If either throws, the trace is
                // printed and the avatar keeps its previous drawable.
                if(fbId!=null&&fbId.length()>0){
                    new app.avatar.image.AvatarLoader(avatar,"https://graph.facebook.com/"+fbId+"/picture?type=square");
                }else avatar.setDrawable(new TextureRegionDrawable(new TextureRegion(app.resources.GameAssets.getInstance().avatarTextures[avatarId])));
            } catch (Exception err) {
                err.printStackTrace();

            }

             cancelBtn.setVisible(false);
            // The ready icon follows the record's showStatus flag. An empty seat always hides it.
            ready.setVisible(seatData.showStatus);
        }

        if (seatData.displayName != null) {
            String seatName = seatData.displayName;
            // Names over 10 characters become their first 9 plus "...". For example,
            // "ABCDEFGHIJKL" (12 characters) becomes "ABCDEFGHI...". A name of exactly 10
            // characters is shown whole.
            if (seatName.length() > 10) {
                seatName = seatData.displayName.substring(0, 9) + "...";
            }
            nameLabel.setText(seatName);
        }

        // Any result icon from the previous round is hidden on every bind.
        resultImage.setVisible(false);
        resultImageActive.setVisible(false);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (running) {
            elapsed += delta;
            if (elapsed > duration) {
                startTimer(false, 0);
            } else {
                percent = elapsed * 100 / duration;
                if (percent > 75) {
                    timer.setColor(Color.RED);
                    if (mode == 0) {
                        // The looping countdown sound starts once percent passes 75, if music is
                        // enabled and the loop is not already playing. The green and yellow
                        // branches stop it again.
                        if  (app.farm.MainGame.musicEnabled&& app.resources.sound.TlmnSounds.getInstance().countdown != null&& !app.resources.sound.TlmnSounds.getInstance().countdown.isPlaying()) {
                              app.resources.sound.TlmnSounds.getInstance().countdown.play();
                              app.resources.sound.TlmnSounds.getInstance().countdown.setLooping(true);
                        }
                        int index = MathUtils.random(0, 2);
                        // at 80% one randomly chosen warning sound is played once
                        if ((int) percent == 80) {
                            switch (index) {
                                case 0:
                                    if (!eventPlayed) {
                                        if  (app.farm.MainGame.musicEnabled&&   app.resources.sound.TlmnSounds.getInstance().ledi != null) {
                                               app.resources.sound.TlmnSounds.getInstance().ledi.play();
                                        }
                                        eventPlayed = true;
                                    }
                                    break;
                                case 1:
                                    if (!eventPlayed) {
                                        if  (app.farm.MainGame.musicEnabled&&   app.resources.sound.TlmnSounds.getInstance().launBaCoLuon != null) {
                                               app.resources.sound.TlmnSounds.getInstance().launBaCoLuon.play();
                                        }
                                        eventPlayed = true;
                                    }
                                    break;
                            }
                        }
                    }
                } else if (percent > 55 && percent < 75) {
                    timer.setColor(Color.YELLOW);
                    if (mode == 0) {
                        app.resources.sound.TlmnSounds.getInstance().countdown.stop();
                    }

                } else {
                    timer.setColor(Color.GREEN);
                    if (mode == 0) {
                        app.resources.sound.TlmnSounds.getInstance().countdown.stop();
                    }
                }
                // Receives the 0–100 value, so the ring's fill follows the elapsed share.
                timer.setProgress(percent);
            }
        } else {
            startTimer(false, 0);
            if (mode == 0) {
                app.resources.sound.TlmnSounds.getInstance().countdown.stop();
            }
        }
    }

    /**
     * Clears any running float animation first. Zero returns at that point and leaves the previous
     * text visible. A positive change shows a "+" compact amount on the title label. A negative
     * change shows a "-" amount on the subtitle label. The text is set through postRunnable, so it
     * appears on the next frame.
     */
    public void showScoreChange(int scoreChange) {
        feedback.setVisible(true);
        feedback.clearActions();
        if (scoreChange == 0) return;

        if (scoreChange > 0) {
            String format=new StringBuilder("+").append(app.ui.util.NumberFormatter.formatCompact((long) scoreChange)).toString();
            feedback.titleLabel.setVisible(true);
            feedback.subtitleLabel.setVisible(false);
            Gdx.app.postRunnable(new LabelTextTask(feedback, format));
            feedback.setPosition(0, 0);
            // The text floats 50 px up over 0.8 s, stays 2.5 s, then the final action hides its
            // label.
            feedback.addAction(Actions.sequence( Actions.moveTo(0,50,0.8f),
                     Actions.delay(2.5f), new HideTitleAction(feedback)));
        } else {
            // Multiplying by -1L works in long, so Integer.MIN_VALUE still produces a positive
            // amount instead of overflowing.
            String format=new StringBuilder("-").append(app.ui.util.NumberFormatter.formatCompact(scoreChange*-1L)).toString();
            feedback.subtitleLabel.setVisible(true);
            feedback.titleLabel.setVisible(false);
            feedback.setPosition(0, 0);
            Gdx.app.postRunnable(new SubtitleTextTask(feedback, format));
            feedback.addAction(Actions.sequence(Actions.moveTo(0,50,0.8f),
                     Actions.delay(2.5f), new HideSubtitleAction(feedback)));
        }
    }

    /**
     * Uses the same mapping as bindSeatData's sellIndex switch: 1 money, 2 gold, 3 tokens. Any
     * other type leaves the text unchanged.
     */
    public void updateMoneyLabel(final byte type) {
        switch (type) {
            case 1:
                moneyTitle.setText(app.ui.util.NumberFormatter.formatWithSuffix(seatData.moneyValue) + "");
                break;
            case 2:
                moneyTitle.setText(app.ui.util.NumberFormatter.formatWithSuffix(seatData.goldValue) + "");
                break;
            case 3:
                moneyTitle.setText(app.ui.util.NumberFormatter.formatWithSuffix(seatData.tokenValue) + "");
                break;
        }
    }

    public void arrangeSelectedTiles(final int indices[]) {
        // Runs after half a second. It stops all card animations, shows the given cards and hides
        // the count badge.
        addAction( Actions.sequence( Actions.delay(0.5f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Vector2 pos[] = new Vector2[indices.length];
                        for (int i = 0; i < tableCards.cards.size(); i++) {
                            tableCards.getCard(i).clearActions();
                        }
                        tableCards.showCards(indices, false, false, false);
                        cardCount.setVisible(false);
                        timeFrame.setVisible(false);
                        // Each card's laid-out position must be recorded here, before the next
                        // loop moves the card to (0,0). Indices without a card get a (0,0)
                        // placeholder and are not animated.
                        for (int i = 0; i < indices.length; i++) {
                            if (tableCards.findCard(indices[i]) != null) {
                                pos[i] = new Vector2(tableCards.findCard(indices[i]).getX(), tableCards.findCard(indices[i]).getY());
                            } else {
                                pos[i] = new Vector2(0, 0);
                            }
                        }
                        // cards start at the panel origin and slide to their place
                        for (int i = 0; i < indices.length; i++) {
                            if (tableCards.findCard(indices[i]) != null) {
                                tableCards.findCard(indices[i]).setPosition(0, 0);
                                tableCards.findCard(indices[i]).addAction(Actions.moveTo(pos[i].x, pos[i].y, 0.3f));
                            }
                        }
                    }})));
    }

    public void showDiceResult(int isWin) {
        // With 13 cards selected, a win shows result frame [0][1] with the spinner and locks card
        // selection. Any other value shows frame [1][0] and unlocks it. Both pulse, and both are
        // hidden after 6 seconds.
        if (tableCards.getSelectionSize() == 13) {
            if (isWin == 1) {
                resultImage.setDrawable(new TextureRegionDrawable(app.resources.TlmnResources.getInstance().ketQuaFrames[0][1]));
                resultImage.setSize(97, 97);
                resultImage.setOrigin(resultImage.getWidth() / 2, resultImage.getHeight() / 2);
                resultImage.setPosition(-resultImage.getWidth() / 2, -resultImage.getHeight() / 2);
                resultImage.clearActions();
                resultImage.addAction(Actions.forever( Actions.sequence( Actions.scaleTo(0.85f, 0.85f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));
                resultImage.setVisible(true);
                spinner.setVisible(true);
                if (mode == 0) {
                    app.farm.SoundPlayer.getInstance().playMenuSound();
                }
                tableCards.setCardsSelectable(false);
            } else {
                resultImage.setDrawable(new TextureRegionDrawable(app.resources.TlmnResources.getInstance().ketQuaFrames[1][0]));
                resultImage.setSize(97, 97);
                resultImage.setOrigin(resultImage.getWidth() / 2, resultImage.getHeight() / 2);
                resultImage.setPosition(-resultImage.getWidth() / 2, -resultImage.getHeight() / 2);
                resultImage.clearActions();
                resultImage.addAction(Actions.forever( Actions.sequence( Actions.scaleTo(0.85f, 0.85f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));
                resultImage.setVisible(true);
                tableCards.setCardsSelectable(true);
                if (mode == 0) {
                    app.farm.SoundPlayer.getInstance().playHealSound();
                }
            }
            // These delayed hides run alongside the spinner's endless rotation and the icon's
            // pulse. Each call adds another hide. On the result icon, clearActions on the next
            // call removes any hide still pending.
            spinner.addAction( Actions.sequence(Actions.delay(6), Actions.run(new Runnable() {
                @Override
                public void run() {
                    spinner.setVisible(false);
                }
            })));
            resultImage.addAction( Actions.sequence(Actions.delay(6),  Actions.run(new Runnable() {
                @Override
                public void run() {
                    resultImage.setVisible(false);
                }
            })));
            return;
        }
        // Otherwise, -1 only unlocks selection and in mode 0 plays a sound, without showing the
        // icon. 1 shows frame [0][0] pulsing with the spinner and locks selection. Other values
        // only schedule the hides below.
        switch (isWin) {
            case -1:
                if (mode == 0) {
                    app.farm.SoundPlayer.getInstance().playHealSound();
                }
                tableCards.setCardsSelectable(true);
                break;
            case 1:
                resultImage.setDrawable(new TextureRegionDrawable(app.resources.TlmnResources.getInstance().ketQuaFrames[0][0]));
                spinner.setVisible(true);
                if (mode == 0) {
                    app.farm.SoundPlayer.getInstance().playMenuSound();
                }
                tableCards.setCardsSelectable(false);
                break;
        }
        if (isWin == 1) {

            resultImage.setSize(97, 97);
            resultImage.setOrigin(resultImage.getWidth() / 2, resultImage.getHeight() / 2);
            resultImage.setPosition(-resultImage.getWidth() / 2, -resultImage.getHeight() / 2);
            resultImage.clearActions();
            resultImage.addAction(Actions.forever( Actions.sequence( Actions.scaleTo(0.85f, 0.85f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));
            resultImage.setVisible(true);
        }
        spinner.addAction(Actions.sequence(Actions.delay(6),Actions.run(new Runnable() {
            @Override
            public void run() {
                spinner.setVisible(false);
            }
        })));
        resultImage.addAction(Actions.sequence(Actions.delay(6), Actions.run(new Runnable() {
            @Override
            public void run() {
                resultImage.setVisible(false);
            }
        })));
    }

    /**
     * A count of 0 clears the card selection at once, then hides and empties the badge. Any other
     * count sets the text and shows the badge. The label changes are posted, so they take effect
     * on the next frame.
     */
    public void showCount(final int count) {
        if (count == 0) {
            tableCards.clearSelection();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    cardCount.setVisible(false);
                    cardCount.setText("");
                    timeFrame.setVisible(false);
                }
            });
        } else {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    cardCount.setText("" + count);
                    timeFrame.setVisible(true);
                    cardCount.setVisible(true);
                }
            });
        }
    }

    /**
     * Resets all countdown state. The timer argument becomes the duration, in the same units as
     * the act delta. If run is true with timer 0, the first act with a positive delta pushes
     * elapsed past duration and stops the countdown.
     */
    public void startTimer(boolean run, int timer) {
        this.running = run;
        elapsed = 0;
        eventPlayed = false;
        percent = 0;
        duration = timer;
        this.timer.setVisible(run);
    }

    /**
     * The info button moves to one of two spots depending on visibleKick. detailShown copies
     * visibleInfo. The overlay is shown whenever any of the three flags is true, so clicking
     * outside closes the pop-up. This method needs overlay and actionBar, which exist only when
     * mode is not 0.
     */
    public void setButtonsVisible(boolean visibleKick,boolean visibleInfo, boolean visibleAction){
        float infoX = nameFrame.getX( 1) - infoBtn.getWidth() / 2.0f;
        if(visibleKick) {
            infoBtn.setPosition( infoX, nameFrame.getX(2));
        } else {
            infoBtn.setPosition( infoX, nameFrame.getX( 1) - infoBtn.getHeight() / 2.0f);
        }
        kickBtn.setVisible(visibleKick);
        infoBtn.setVisible(visibleInfo);
        detailShown=visibleInfo;
        actionBar.setExpanded(visibleAction);

        overlay.setVisible(false);
        if(visibleKick||visibleInfo||visibleAction){
            overlay.setVisible(true);
        }
    }

}
