package app.ui.popup;

/** A popup that CloseButton, ClickableArea and ItemClickListener act on; only its visibility is used. */
public interface Popup {
    void setVisible(boolean visible);
}
