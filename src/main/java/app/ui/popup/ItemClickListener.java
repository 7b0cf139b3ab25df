package app.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener that only passes clicks to the base handling. The popup argument is not stored.
 */
public class ItemClickListener extends ClickListener {
	
	public ItemClickListener(Popup popup) {
		
	}

	/** Same as {@link #ItemClickListener(Popup)}, for a popup that is a plain Actor (SeedHuntDialog). */
	public ItemClickListener(Actor popup) {
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
	}
}
