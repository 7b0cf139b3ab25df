/*
 * Handles a tap on one card in the player's hand, toggling that card's mark and then marking
 * companion cards automatically. Before the toggle, tapping an unmarked card while others are
 * marked keeps those marks only when its second split component equals or neighbours that of the
 * first or last marked card. After the toggle there are two paths. With no room screen or no table
 * cards, marking a second card expands the selection and unmarking trims it. With table cards and
 * a single mark, GameRuntime chooses cards that match the kind of combination on the table.
 */
package app.chat.ui;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.fenrotix.buttons.BaseRoomScreen;
import app.fenrotix.buttons.TlmnGameScreen;
import f.h.a.v.card.CardUtils;
import engine.rules.GameRuntime;

public class MeldClickListener extends ClickListener
{

	public Card selected;
	public CardRow hand;
	public BaseRoomScreen state;

	@Override
	public void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);

		if (hand == null) return;

		// Number of marked cards before the toggle; a null marked array counts as zero.
		int count = hand.getMarkedValues() != null ? hand.getMarkedValues().length : 0;

		// Only tapping a new card while others are already marked can clear marks; the field
		// selected must be non-null here.
		if (count != 0 && !selected.selected)
		{
			if (CardUtils.splitCard(selected.value)[1] == CardUtils.splitCard(hand.getMarkedValues()[count - 1])[1]
					|| CardUtils.splitCard(selected.value)[1] == CardUtils.splitCard(hand.getMarkedValues()[count - 1])[1] + 1
					|| CardUtils.splitCard(selected.value)[1] == CardUtils.splitCard(hand.getMarkedValues()[count - 1])[1] - 1
					|| CardUtils.splitCard(selected.value)[1] == CardUtils.splitCard(hand.getMarkedValues()[0])[1]
					|| CardUtils.splitCard(selected.value)[1] == CardUtils.splitCard(hand.getMarkedValues()[0])[1] + 1
					|| CardUtils.splitCard(selected.value)[1] == CardUtils.splitCard(hand.getMarkedValues()[0])[1] - 1)
			{
				// Có hội
			} else for (int i = 0; i < hand.getSelectionSize(); i++)
			{
				// The clicked card falls outside the range of the current marks, so the first
				// getSelectionSize cards are unmarked before it is toggled below.
				hand.getCard(i).selected = false;
			}
		}

		selected.selected = !selected.selected;
		// On the local player's turn a touched card offers the play button, also when leading an empty table (updateTurn offers it only over cards to beat).
		if (state instanceof TlmnGameScreen && state.offsetX == state.game.sellList.level) ((TlmnGameScreen) state).playButton.setVisible(true);

		// Free-selection path, used with no room screen or when the screen reports no table cards.
		if (state == null || state.selectedIndexes == null)
		{
			if (hand.getMarkedValues() == null) return;
			// Runs only when this tap added the second mark; the expansion below keeps both of
			// those marks.
			if (hand.getMarkedValues().length == 2 && selected.selected)
			{

				int[] values = hand.getMarkedValues(),
					cards = hand.getAllValues();
				int first = 0, second = 0;
				// Each lookup takes the first hand index holding the marked value, and stays 0
				// when none matches.
				for (int i = 0; i < cards.length; i++)
					if (cards[i] == values[0])
					{
						first = i;
						break;
					}
				for (int i = 0; i < cards.length; i++)
					if (cards[i] == values[1])
					{
						second = i;
						break;
					}

				if (GameRuntime.rankOf(values[0]) == GameRuntime.rankOf(values[1]))
				{
					// For two cards of equal rank, selectors are tried in order starting from the
					// first card's index; the first non-null result wins.
					int[] list = GameRuntime.selectAlternate(first, cards, new int[] {12});
					if (list == null) list = GameRuntime.selectSingles(first, cards);
					if (list == null) list = GameRuntime.selectSequence(first, cards, new int[] {0, 13, 26, 39});
					if (list == null) list = GameRuntime.selectTriples(first, cards, new int[] {0, 13, 26});

					if (list != null)
					{
						for (int i = 0; i < list.length; i++)
						{
							Card card = hand.getCard(list[i]);
							if (card != null) card.selected = true;
						}
					}
				} else if (GameRuntime.rankOf(values[0]) == GameRuntime.rankOf(values[1]) - 1)
				{
					List<Integer> selectedCards = new ArrayList<>();
					int index = second;
					int rank = GameRuntime.rankOf(cards[index]);
					selectedCards.add(index);
					// Example: ranks 5, 6, 6, 7 at indexes 4 to 7, with the second card at 4,
					// collect indexes 4, 5 and 7, skipping the repeated 6; rank 13 may be followed
					// by rank 1.
					for (int i = index + 1; i < cards.length; i++)
					{
						if (GameRuntime.rankOf(cards[i]) == rank + 1 ||
								(GameRuntime.rankOf(cards[i]) == 1 && rank == 13))
						{
							selectedCards.add(i);
							rank += 1;
						}
					}
					int[] result = new int[selectedCards.size()];
					for (int i = 0; i < result.length; i++) result[i] = selectedCards.get(i).intValue();

					if (result != null)
					{
						for (int i = 0; i < result.length; i++)
						{
							Card card = hand.getCard(result[i]);
							if (card != null) card.selected = true;
						}
					}
				}
			} else if (hand.getMarkedValues().length >= 2 && !selected.selected)
			{
				int selectIndex = -1;
				// No break, so repeated values resolve to the last matching index.
				for (int i = 0; i < hand.getAllValues().length; i++)
					if (hand.getAllValues()[i] == selected.value)
					{
						selectIndex = i;
					}
				if (selectIndex != -1)
				{
					if (selected.value != 0) for (int i = selectIndex; i < hand.getAllValues().length; i++)
						hand.getCard(i).selected = false;
				}
			}
			return;
		}

		// Auto-selection against the table runs only when nothing was marked before this tap.
		if (state.selectedIndexes.length <= 0 || count != 0) return;

		// Có bài đánh lên bàn -> đánh bài, chọn mình
		if (hand.getMarkedValues() == null) return;
		// Requires that the tap left exactly the clicked card marked.
		if (hand.getMarkedValues().length != 1) return;

		// Hand index of the clicked card; this local shadows the field, which is reached through
		// this.selected.
		int selected = -1;
		for (int i = 0; i < hand.getAllValues().length; i++)
			if (hand.getAllValues()[i] == this.selected.value)
			{
				selected = i;
			}

		if (selected == -1) return;

		int[] all = hand.getAllValues(),
			cards = state.selectedIndexes;

		int[] selectedMap = null;
		try
		{
			// kindOf classifies the table cards, and each case picks a selector anchored at the
			// clicked card, some with a fallback when the first returns null or empty; case 0 and
			// unlisted codes add nothing.
			int status = GameRuntime.kindOf(cards);
			switch (status)
			{
				case 0:
					break;
				case 1:
					selectedMap = GameRuntime.selectSingles(selected, all);
					if (selectedMap == null || selectedMap.length == 0) selectedMap = GameRuntime.selectSequence(selected, all, cards);
					break;
				case 2:
					selectedMap = GameRuntime.selectPairs(selected, all, cards);
					break;
				case 3:
					selectedMap = GameRuntime.selectTriples(selected, all, cards);
					break;
				case 4:
					selectedMap = GameRuntime.selectQuads(selected, all, cards);
					break;
				case 5:
					selectedMap = GameRuntime.selectSingles(selected, all);
					break;
				case 6:
					selectedMap = GameRuntime.selectSequence(selected, all, cards);
					if (selectedMap == null || selectedMap.length == 0) selectedMap = GameRuntime.selectAlternate(selected, all, cards);
					break;
				case 7:
					selectedMap = GameRuntime.selectAlternate(selected, all, cards);
					break;
				case 10:
					// Under code 10, a clicked card of rank 2 is matched with pairs, any other
					// with alternate or sequence runs.
					if (GameRuntime.rankOf(all[selected]) != 2)
					{
						selectedMap = GameRuntime.selectAlternate(selected, all, cards);
						if (selectedMap == null || selectedMap.length == 0) selectedMap = GameRuntime.selectSequence(selected, all, cards);
					} else selectedMap = GameRuntime.selectPairs(selected, all, cards);
					break;
			}
		} catch (Exception ignored)
		{
		}

		if (selectedMap != null)
		{
			for (int i = 0; i < selectedMap.length; i++)
			{
				// Indexes that getCard cannot resolve are skipped.
				Card card = hand.getCard(selectedMap[i]);
				if (card != null) card.selected = true;
			}
		}
	}

	public MeldClickListener(SeatPanel table, BaseRoomScreen state, CardRow hand, Card card) {
		this.hand = hand;
		this.selected = card;
		this.state = state;
	}
}
