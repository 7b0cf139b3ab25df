package app.ui.popup;

/** Tab of the machine production panel that MachineScreen's tutorial step selects. */
public enum PopupTab {
    MACHINE_PRODUCT
}
