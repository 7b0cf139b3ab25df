package game.core;

/**
 * A product waiting in a machine's queue ({@link Skill#queue}): the {@link Ticker} of that
 * product's kind and duration, under the name GroupBuyDialog uses.
 */
public class QueueItem extends Ticker {
	public QueueItem(byte kind, int seconds) {
		super(kind, seconds);
	}
}
