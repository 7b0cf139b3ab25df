/*
 * A click listener that keeps the base ClickListener handling but adds no action of its own.
 */
package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class NoOpClickListener extends ClickListener {
	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// do nothing
	}
	
	public NoOpClickListener(MailboxPanel menu) {
	}
}
