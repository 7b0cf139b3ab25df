/*
 * Keeps a fixed pool of slotCount Card actors, built hidden in the constructor, and shows a hand
 * of card values on them. The selected vector is the shared state: relayout copies selected[i]
 * into cards[i], shows those cards, hides the rest and places them by layout mode, so each method
 * here that edits selected calls relayout after. showCards and setSelection load a new hand, and
 * showCards can stagger a flight from a fixed centre point back to each slot. animateTo moves
 * matching cards onto the board's infoPanel and removes each value from selected as its move ends.
 * The hand must never hold more values than slotCount.
 */
package app.chat.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.config.LevelData;
import app.farm.MainGame;
import app.farm.SoundPlayer;
import f.h.a.v.card.CardUtils;
import app.resources.sound.TlmnSounds;
import app.fenrotix.buttons.BaseRoomScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.Vector;

/**
 * Row of {@link Card} actors positioned by one of several layout modes.
 */
public class CardRow extends Group {
    public Vector<Card> cards;
    public boolean interactive;
    /**
     * Layout mode read by relayout. 0 centres, 1 starts at the left edge and 2 ends at x 0; these
     * three space cards by slotScale until totalWidth forces them closer. 3 centres and 4 starts
     * at the left, and both always spread across totalWidth. Other values leave positions
     * unchanged.
     */
    public int layout;
    public float totalWidth;
    /**
     * Gap between card left edges, recomputed by every non-interactive relayout.
     */
    public float slotSpacing;
    /**
     * Preferred gap: the standard card width times the card scale, 1.0 face up or 1.2 otherwise.
     */
    public float slotScale;
    /**
     * Card values shown on the row, in display order; index i is drawn by cards[i].
     */
    public Vector<Integer> selected;
    public int slotCount;
    public boolean faceUp = false;
    public BaseRoomScreen board;

    public CardRow(int layout, int totalWidth, boolean faceUp, int slotCount, boolean interactive, boolean ownerSide, BaseRoomScreen table) {
        this.layout = layout;
        this.totalWidth = totalWidth;
        this.faceUp = faceUp;
        this.slotCount = slotCount;
        this.board = table;
        this.slotScale = faceUp ? Card.getStandardWidth() * 1.0f : Card.getStandardWidth() * 1.2f;
        this.interactive = interactive;
        this.cards = new Vector<>();
        for (int i = 0; i < slotCount; i++) {
            Card card = new Card();
            // 53 is out of range, so setValue stores 52 on each fresh slot.
            card.setValue(53);
            card.setVisible(false);
            if (this.faceUp) {
                card.setScale(1.0f);
            } else {
                card.setScale(1.2f);
            }
            // Rows not on the owner's side ignore touches on their cards.
            if (!ownerSide) {
                card.setTouchable(Touchable.disabled);
            }
            this.cards.add(card);
            addActor(card);
        }
        this.selected = new Vector<>();
    }

    public int[] getMarkedValues() {
        int[] iArr = null;
        // Only the first getSelectionSize() slots are visible, so hidden pool cards are never
        // collected. Returns null, not an empty array, when no card is marked.
        for (int i = 0; i < getSelectionSize(); i++) {
            if (this.cards.get(i).selected) {
                iArr = CardUtils.appendCard(iArr, this.cards.get(i).value);
            }
        }
        if (iArr != null) {
            CardUtils.sortByRank(iArr);
        }
        return iArr;
    }

    public int[] getAllValues() {
        int[] iArr = null;
        // Reads every pool card, hidden ones included, so the result has slotCount entries, or is
        // empty when slotCount is 0.
        for (int i = 0; i < this.cards.size(); i++) {
            iArr = CardUtils.appendCard(iArr, this.cards.get(i).value);
        }
        return iArr == null ? new int[0] : iArr;
    }

    /** Find a card actor currently holding numeric value {@code value}, or null. */
    public Card findCard(int value) {
        Card result = null;
        int i = 0;
        try {
            while (true) {
                // Searches only the visible slots and returns the first card holding the value.
                if (i < this.selected.size()) {
                    if (this.cards.get(i).value == value) {
                        result = this.cards.get(i);
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** Animate cards flying to the positions of the matching cards in the board's info panel. */
    public void animateTo(final int[] targetCards) {
        float x;
        float y;
        float f;
        if (targetCards != null) {
            this.board.selectedIndexes = targetCards;
            final int length = targetCards.length;
            for (int i = 0; i < targetCards.length; i++) {
                Card card2 = findCard(targetCards[i]);
                // A value not shown on this row flies from the first slot instead.
                if (card2 == null) {
                    card2 = this.cards.get(0);
                }
                final Card card3 = card2;
                if (card3 == null) {
                    return;
                }
                final int cardValue = card3.value;
                final int i2 = i;
                // On the first card only, boardPanel takes the infoPanel's current hand. infoPanel
                // is then loaded with targetCards and hidden until the last card arrives.
                if (i2 == 0) {
                    this.board.infoPanel.getSelection();
                    BaseRoomScreen board = this.board;
                    board.boardPanel.showCards(board.infoPanel.getSelection(), false, false, false);
                    this.board.infoPanel.showCards(targetCards, false, false, false);
                    this.board.infoPanel.setVisible(false);
                }
                // The destination is the infoPanel's i-th card, so targets and infoPanel slots
                // pair by index.
                Actor card4 = this.board.infoPanel.getCard(i);
                // Converts the target position into this row's coordinates by adding its parent's
                // offset and subtracting this row's and its parent's. For example, parent x 300
                // plus card x 40, minus row parent x 100 and row x 50, gives 190. Values outside
                // 0..51 subtract the row's own Y; playing cards subtract a fixed 20.
                if (cardValue > 51 || cardValue < 0) {
                    x = (card4.getParent().getX() + card4.getX()) - getParent().getX();
                    x -= getX();
                    y = card4.getParent().getY() + card4.getY();
                    y -= getParent().getY();
                    f = getY();
                } else {
                    x = (card4.getParent().getX() + card4.getX()) - getParent().getX();
                    x -= getX();
                    y = card4.getParent().getY() + card4.getY();
                    y -= getParent().getY();
                    f = 20.0f;
                }
                final float itemY = y - f;
                float scaleFactor = LevelData.scaleFactor;

                final float itemX = x;
                final Action moveTo = Actions.moveTo(itemX, itemY, 0.25f);
                // When a card lands, the first matching value leaves selected and relayout shifts
                // the later values down one slot. When the card for the last target index lands,
                // infoPanel is shown again.
                final Action onArrive = Actions.run(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        for (int i3 = 0; i3 < CardRow.this.selected.size(); i3++) {
                            if (CardRow.this.selected.get(i3).intValue() == cardValue) {
                                CardRow.this.selected.remove(i3);
                                CardRow.this.relayout();
                                break;
                            }
                        }
                        if (i2 == length - 1) {
                            CardRow.this.board.infoPanel.setVisible(true);
                        }
                    }
                });
                // Actions are attached on the render thread in a later frame. clearActions first
                // cancels any move already running on that card.
                Gdx.app.postRunnable(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        card3.clearActions();
                        card3.addAction(Actions.sequence(moveTo, onArrive));
                    }
                });
            }
        }
    }

    /** Force every card's back face flag to {@code flag}. */
    public void setCardsSelectable(boolean flag) {
        for (int i = 0; i < this.cards.size(); i++) {
            this.cards.get(i).showBack = flag;
        }
    }

    public void setSelection(int[] selectedCards) {
        // Clears and then relays out once per added value, so n values run relayout n+1 times,
        // with the same end state as a single pass.
        this.selected.clear();
        relayout();
        for (int i : selectedCards) {
            this.selected.add(i);
            relayout();
        }
    }

    public int[] getSelection() {
        int[] iArr = null;
        // Returns the selected values as a new array sorted with CardUtils.sortByRank, or an empty
        // array when nothing is selected.
        for (int i = 0; i < getSelectionSize(); i++) {
            iArr = CardUtils.appendCard(iArr, this.selected.get(i).intValue());
        }
        if (iArr != null) {
            CardUtils.sortByRank(iArr);
        }
        return iArr == null ? new int[0] : iArr;
    }

    public Card getCard(int i) {
        return this.cards.get(i);
    }

    public int getSelectionSize() {
        return this.selected.size();
    }

    /** Re-position the selected cards within the row's layout policy. */
    public void relayout() {
        try {
            // Resets each pool card's scale, undoing the temporary 1.0 that showCards sets.
            for (int index = 0; index < this.slotCount; index++) {
                if (this.faceUp) {
                    this.cards.get(index).setScale(1.0f);
                } else {
                    this.cards.get(index).setScale(1.2f);
                }
            }
            for (int index = 0; index < this.selected.size(); index++) {
                // setValue also clears each card's selected flag and lift, so every relayout drops
                // the player's marks.
                this.cards.get(index).setValue(this.selected.get(index).intValue());
                this.cards.get(index).setVisible(true);
            }
            for (int index = this.selected.size(); index < this.slotCount; index++) {
                this.cards.get(index).setVisible(false);
            }
            // Interactive rows stack all visible cards at 0,0 and skip the layout modes.
            if (this.interactive) {
                for (int index = 0; index < this.selected.size(); index++) {
                    this.cards.get(index).setPosition(0.0f, 0.0f);
                }
                return;
            }
            if (this.layout == 0) {
                // Example for mode 0 with totalWidth 300 and slotScale 80. Five cards need 400, so
                // spacing is 300/5 = 60; the odd branch starts at -(5/2)*60 = -120, giving -120,
                // -60, 0, 60, 120. Four cards need 320, giving spacing 75; the even branch starts
                // at -(2-0.5)*75 = -112.5. An empty hand fits, so spacing stays slotScale.
                if (this.totalWidth >= this.selected.size() * this.slotScale) {
                    this.slotSpacing = this.slotScale;
                } else {
                    this.slotSpacing = this.totalWidth / this.selected.size();
                }
                if (this.selected.size() % 2 == 0) {
                    for (int index = 0; index < this.selected.size(); index++) {
                        this.cards.get(index).setPosition(this.slotSpacing * index + (-((this.selected.size() / 2) - 0.5f) * this.slotSpacing), 0.0f);
                    }
                    return;
                }
                for (int index = 0; index < this.selected.size(); index++) {
                    this.cards.get(index).setPosition(this.slotSpacing * index + (-(this.selected.size() / 2) * this.slotSpacing), 0.0f);
                }
                return;
            }
            if (this.layout == 1) {
                if (this.totalWidth >= this.selected.size() * this.slotScale) {
                    this.slotSpacing = this.slotScale;
                } else {
                    this.slotSpacing = this.totalWidth / this.selected.size();
                }
                for (int index = 0; index < this.selected.size(); index++) {
                    this.cards.get(index).setPosition(this.slotSpacing * index, 0.0f);
                }
                return;
            }
            if (this.layout == 2) {
                if (this.totalWidth >= this.selected.size() * this.slotScale) {
                    this.slotSpacing = this.slotScale;
                } else {
                    this.slotSpacing = this.totalWidth / this.selected.size();
                }
                for (int index = 0; index < this.selected.size(); index++) {
                    // Starts at -(n-1)*spacing, so the last card sits at x 0 and the row extends
                    // leftward.
                    this.cards.get(index).setPosition(this.slotSpacing * index + (-(getSelectionSize() - 1) * this.slotSpacing), 0.0f);
                }
                return;
            }
            if (this.layout == 3) {
                // Modes 3 and 4 always divide totalWidth among the cards, even when the cards
                // would fit at slotScale. With an empty hand the float division gives infinity,
                // but no card is placed.
                this.slotSpacing = this.totalWidth / this.selected.size();
                if (this.selected.size() % 2 == 0) {
                    for (int index = 0; index < this.selected.size(); index++) {
                        this.cards.get(index).setPosition(this.slotSpacing * index + (-((this.selected.size() / 2) - 0.5f) * this.slotSpacing), 0.0f);
                    }
                    return;
                }
                for (int index = 0; index < this.selected.size(); index++) {
                    this.cards.get(index).setPosition(this.slotSpacing * index + (-(this.selected.size() / 2) * this.slotSpacing), 0.0f);
                }
                return;
            }
            if (this.layout == 4) {
                this.slotSpacing = this.totalWidth / this.selected.size();
                for (int index = 0; index < this.selected.size(); index++) {
                    this.cards.get(index).setPosition(this.slotSpacing * index, 0.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearSelection() {
        this.selected.clear();
        relayout();
    }

    /** Stagger-fly the given {@code values} into place, optionally interactive. */
    public void showCards(int[] values, boolean instant, boolean interactive, boolean showBack) {
        // A null hand clears the row; an empty hand clears it without changing interactive.
        if (values == null) {
            setSelection(new int[0]);
            return;
        }
        if (values.length == 0) {
            setSelection(values);
            return;
        }
        this.interactive = interactive;
        setSelection(values);
        float realScale;
        if (this.faceUp) {
            realScale = 1.0f;
        } else {
            realScale = 1.2f;
        }

        for (int i = 0; i < getSelectionSize(); i++) {
            // Visible cards start at scale 1.0 and get their real scale either in the loop below
            // or when their flight step runs.
            this.cards.get(i).setScale(1.0f);
        }

        for (int fly = 0; fly < getSelectionSize(); fly++) {
            // When instant is false, cards just take their real scale at their laid-out positions;
            // when it is true, each card is animated.
            if (!instant) {
                this.cards.get(fly).setScale(realScale);
            } else {
                final float targetScale = realScale;
                Card card = getCard(fly);
                // Laid-out position from setSelection, which the card returns to.
                final float startX = card.getX();
                final float startY = card.getY();
                // Point (480, 270) in the coordinates two levels above this row, moved into the
                // row's coordinates and shifted by half a card so the card centres on it.
                float endX = 480 - (card.getWidth() / 2.0f) - getParent().getX() - getX();
                float endY = (270 - getParent().getY()) - getY() - (card.getHeight() / 2.0f);
                // Stagger: card index k waits k*0.1 seconds, so the fourth card starts 0.3 seconds
                // in.
                float duration = fly * 0.1f;
                try {
                    final int index = fly;
                    final Card card2 = card;
                    final float targetX = endX;
                    final float targetY = endY;
                    final boolean interactiveFlag = interactive;
                    // A zero-distance moveBy serves as the wait.
                    Action delay = Actions.moveBy(0.0f, 0.0f, duration, Interpolation.pow2In);
                    Action place = Actions.run(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            card2.setScale(targetScale);
                            card2.setPosition(targetX, targetY);
                            SoundPlayer.getInstance();
                            if (MainGame.musicEnabled && TlmnSounds.getInstance().danhBai != null) {
                                TlmnSounds.getInstance().danhBai.play();
                            }
                            // The hand size is read when the step runs. After the last card's
                            // step, if the row is interactive and seat 1's tableCards is this row,
                            // seat 1's card count and timer are shown, updated and raised.
                            if (index == CardRow.this.getSelectionSize() - 1 && interactiveFlag) {
                                SeatPanel[] seats = CardRow.this.board.seats;
                                if (seats[1].tableCards == CardRow.this) {
                                    seats[1].cardCount.setVisible(true);
                                    CardRow.this.board.seats[1].timeFrame.setVisible(true);
                                    CardRow cardsVar = CardRow.this;
                                    cardsVar.board.seats[1].showCount(cardsVar.getSelectionSize());
                                    CardRow.this.board.seats[1].timeFrame.toFront();
                                    CardRow.this.board.seats[1].cardCount.toFront();
                                }
                            }
                        }
                    });
                    float scaleFactor = LevelData.scaleFactor;
                    // Wait, then snap to the centre point at real scale with a sound, then move
                    // back to the laid-out position over 0.25 seconds.
                    card.addAction(Actions.sequence(delay, place, Actions.moveTo(startX, startY, 0.25f, Interpolation.pow2In)));
                } catch (Exception e) {
                    // If building the actions fails, the card just takes its real scale at its
                    // laid-out position.
                    card.setScale(realScale);
                    card.setPosition(startX, startY);
                }
            }
        }
    }

    /**
     * Changes only the parameters; positions and card scales update on the next relayout or
     * showCards.
     */
    public void setLayout(int layout, int totalWidth, boolean faceUp) {
        this.layout = layout;
        this.totalWidth = totalWidth;
        this.faceUp = faceUp;
        this.slotScale = Card.getStandardWidth() * (faceUp ? 1.0f : 1.2f);
    }
}
