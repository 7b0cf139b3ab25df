package app.ui.popup;

/**
 * Click listener that only passes clicks to the base handling. The popup argument is not stored.
 */
public class ItemClickListener extends f.c.a.w.a.k.e_2 {
	
	public ItemClickListener(Popup popup) {
		
	}

	@Override
	public void clicked(f.c.a.w.a.f_2 event, float x, float y) {
		super.clicked(event, x, y);
	}
}
