package com.tormevel.gamenongtrai.utils.ui;

import java.util.ArrayList;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;

import app.resources.GameAssets;
import app.resources.UiSkin;

/**
 * The game's own on-screen keyboard, drawn at the bottom of the layer it is built with, from the
 * keyboard styles of GameAssets. A text field hands itself over in three calls: onAddKeyBoard puts
 * the keyboard on its layer, onSetTextField binds the keys to the field, and onShow labels the
 * enter key and lifts the field's group above the keys. The keys type into the field through its
 * stage's keyboard focus, and an edit box above the keys repeats the text under the hint given
 * with the field. The enter key moves on to the next field of the list given to onShow, by tapping
 * it so that its own click listener sets the keyboard up again. On the last field, or without a
 * list, it hides the keyboard and tells the listener given to onShow.
 */
public class Keyboard extends Group {

    public static final float WIDTH = 960f;
    public static final float KEY_WIDTH = 90f;
    public static final float KEY_HEIGHT = 46f;
    public static final float GAP = 6f;
    public static final float EDIT_HEIGHT = 40f;
    /** Space kept between a lifted field and the top of the keyboard. */
    public static final float FIELD_MARGIN = 10f;

    /** Characters of the three upper key rows, in letter mode and in symbol mode. */
    public static final String[] LETTER_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    public static final String[] SYMBOL_ROWS = {"1234567890", "@#$%&-+()", "*\"':;!?"};

    /** The layer the keyboard is shown on. */
    public Stage stage;
    /** The field the keys type into, or null while the keyboard is hidden. */
    public TextField textField;
    /** Shows the bound field's text, or the hint while it is empty. */
    public MyTextField editText;
    public TextButton[][] charKeys;
    public TextButton shiftButton, modeButton, deleteButton, spaceButton, enterButton;
    /** Preview of the pressed key, shown above it. */
    public TextButton popup;
    public boolean shift;
    public boolean symbols;
    /** Told when the enter key closes the keyboard. */
    public ChildScrListener listener;
    /** The fields the enter key steps through, by their index; may be null. */
    public ArrayList<MyTextField> fields;
    /** Groups moved up by onShow, and by how much, so that onHide can put them back. */
    public Group[] liftedGroups;
    public float liftedBy;
    public boolean built;

    /** The keys are built on the first onAddKeyBoard, once GameAssets holds the key styles. */
    public Keyboard(Stage stage) {
        this.stage = stage;
    }

    /**
     * Puts the keyboard at the bottom of its layer, in front of everything else on it; onSetTextField
     * moves it to the field's layer where that is another one.
     */
    public void onAddKeyBoard() {
        build();
        if (getStage() != stage) {
            stage.addActor(this);
        }
        setPosition(0f, 0f);
        toFront();
    }

    /**
     * Binds the keys to field; hint is shown in the edit box while the text is empty. The role of
     * the boolean could not be worked out from the callers; it is not used.
     */
    public void onSetTextField(MyTextField field, boolean flag, String hint) {
        bind(field, hint);
    }

    /**
     * For a field of a form in a dialog: enterLabel goes on the enter key, group is lifted when
     * lift is not 0, and fields is the list the enter key steps through. The role of flag could
     * not be worked out from the callers; it is not used.
     */
    public void onShow(String enterLabel, boolean flag, Group group, int lift, ChildScrListener listener,
            ArrayList<MyTextField> fields) {
        show(enterLabel, listener, fields, lift != 0, group);
    }

    /** As the form version, for a single field: the enter key closes the keyboard. */
    public void onShow(String enterLabel, boolean flag, Group group, int lift, ChildScrListener listener) {
        show(enterLabel, listener, null, lift != 0, group);
    }

    /** As the form version, for a single field (chat input, codes): the enter key closes the keyboard. */
    public void onShow(String enterLabel, boolean flag, Group group, boolean lift, ChildScrListener listener) {
        show(enterLabel, listener, null, lift, group);
    }

    /** As the form version, lifting a second group (the board behind the form) with the first. */
    public void onShow(String enterLabel, boolean flag, Group group, Group board, boolean lift,
            ChildScrListener listener, ArrayList<MyTextField> fields) {
        show(enterLabel, listener, fields, lift, group, board);
    }

    /**
     * Takes the keyboard off its layer, puts the lifted groups back and takes the keyboard focus
     * from the field. The listener is not told.
     */
    public void onHide() {
        drop();
        if (textField != null) {
            Stage fieldStage = textField.getStage();
            if (fieldStage != null && fieldStage.getKeyboardFocus() == textField) {
                fieldStage.setKeyboardFocus(null);
            }
            textField = null;
        }
        listener = null;
        fields = null;
        if (popup != null) {
            popup.setVisible(false);
        }
        remove();
    }

    void bind(TextField field, String hint) {
        build();
        textField = field;
        editText.setMessageText(hint);
        editText.setPasswordMode(field.isPasswordMode());
        showText();
        Stage fieldStage = field.getStage();
        if (fieldStage != null) {
            // In front of the field it types into: a field on another layer (the login board is on
            // the dialog layer, drawn over this one) takes the keyboard onto its own, over all it holds.
            if (getStage() != null && getStage() != fieldStage) {
                fieldStage.addActor(this);
                toFront();
            }
            fieldStage.setKeyboardFocus(field);
        }
    }

    void show(String enterLabel, ChildScrListener listener, ArrayList<MyTextField> fields, boolean lift,
            Group... groups) {
        build();
        enterButton.setText(enterLabel);
        this.listener = listener;
        this.fields = fields;
        drop();
        if (lift) {
            lift(groups);
        }
    }

    /** Moves the groups up so that the bottom of the bound field is above the keys. */
    void lift(Group[] groups) {
        if (textField == null) {
            return;
        }
        // All layers share the 960x540 world, so the field's stage coordinates compare with the
        // keyboard's.
        Vector2 bottom = textField.localToStageCoordinates(new Vector2(0f, 0f));
        float by = getY() + getHeight() + FIELD_MARGIN - bottom.y;
        if (by <= 0f) {
            return;
        }
        for (Group group : groups) {
            group.moveBy(0f, by);
        }
        liftedGroups = groups;
        liftedBy = by;
    }

    void drop() {
        if (liftedGroups != null) {
            for (Group group : liftedGroups) {
                group.moveBy(0f, -liftedBy);
            }
            liftedGroups = null;
            liftedBy = 0f;
        }
    }

    /** Types c into the bound field as a key typed on its stage; '\b' deletes. */
    void type(char c) {
        if (textField == null || textField.getStage() == null) {
            return;
        }
        Stage fieldStage = textField.getStage();
        if (fieldStage.getKeyboardFocus() != textField) {
            fieldStage.setKeyboardFocus(textField);
        }
        InputEvent event = Pools.obtain(InputEvent.class);
        event.setType(InputEvent.Type.keyTyped);
        event.setCharacter(c);
        textField.fire(event);
        Pools.free(event);
        showText();
        if (shift && Character.isLetter(c)) {
            shift = false;
            relabel();
        }
    }

    void showText() {
        editText.setText(textField.getText());
        editText.setCursorPosition(editText.getText().length());
    }

    /**
     * Next field of the list, or close. The next field is tapped so that its click listener binds
     * it, labels the enter key and lifts its group.
     */
    void enter() {
        TextField current = textField;
        if (fields != null && current instanceof MyTextField) {
            int i = ((MyTextField) current).index;
            if (i >= 0 && i + 1 < fields.size() && fields.get(i) == current) {
                tap(fields.get(i + 1));
                if (textField != current) {
                    return;
                }
            }
        }
        ChildScrListener dismissed = listener;
        onHide();
        if (dismissed != null) {
            dismissed.onChildScrDismiss();
        }
    }

    /** Fires a touch down and a touch up at the middle of the actor. */
    void tap(Actor actor) {
        if (actor.getStage() == null) {
            return;
        }
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f));
        InputEvent.Type[] types = {InputEvent.Type.touchDown, InputEvent.Type.touchUp};
        for (InputEvent.Type type : types) {
            InputEvent event = Pools.obtain(InputEvent.class);
            event.setType(type);
            event.setStageX(middle.x);
            event.setStageY(middle.y);
            event.setPointer(0);
            event.setButton(Input.Buttons.LEFT);
            actor.fire(event);
            Pools.free(event);
        }
    }

    /** Puts the characters of the current mode and case on the character keys. */
    void relabel() {
        String[] rows = symbols ? SYMBOL_ROWS : LETTER_ROWS;
        for (int r = 0; r < charKeys.length; r++) {
            for (int i = 0; i < charKeys[r].length; i++) {
                String c = rows[r].substring(i, i + 1);
                charKeys[r][i].setText(shift && !symbols ? c.toUpperCase() : c);
            }
        }
    }

    void showPopup(TextButton key) {
        popup.setText(key.getText().toString());
        popup.setBounds(key.getX(), key.getY() + KEY_HEIGHT + GAP, key.getWidth(), KEY_HEIGHT);
        popup.setVisible(true);
        popup.toFront();
    }

    /**
     * Four rows of keys under the edit box: ten, nine, then shift, seven and delete, then mode,
     * comma, space, full stop and enter.
     */
    void build() {
        if (built) {
            return;
        }
        built = true;
        GameAssets assets = GameAssets.getInstance();
        float step = KEY_WIDTH + GAP;
        float x0 = (WIDTH - 10f * step + GAP) / 2f;
        float wide = 1.5f * step - GAP;
        float keysTop = GAP + 4f * (KEY_HEIGHT + GAP);
        setSize(WIDTH, keysTop + EDIT_HEIGHT + GAP);

        Image backdrop = new Image(UiSkin.getInstance().dialogBkg);
        backdrop.setSize(getWidth(), getHeight());
        backdrop.setColor(backdrop.getColor().r, backdrop.getColor().g, backdrop.getColor().b, 0.6f);
        addActor(backdrop);

        editText = new MyTextField("", assets.editTextStyle);
        editText.setPasswordCharacter('*');
        editText.setTouchable(Touchable.disabled);
        editText.setBounds(x0, keysTop, WIDTH - 2f * x0, EDIT_HEIGHT);
        addActor(editText);

        charKeys = new TextButton[3][];
        for (int r = 0; r < 3; r++) {
            int count = LETTER_ROWS[r].length();
            float left = r == 0 ? x0 : r == 1 ? x0 + step / 2f : x0 + 1.5f * step;
            float y = rowY(r);
            charKeys[r] = new TextButton[count];
            for (int i = 0; i < count; i++) {
                charKeys[r][i] = addCharKey(LETTER_ROWS[r].substring(i, i + 1), assets.defaultButtonStyle,
                        left + i * step, y, KEY_WIDTH);
            }
        }

        shiftButton = addKey("Shift", assets.specialButtonStyle, x0, rowY(2), wide);
        shiftButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                shift = !shift;
                relabel();
            }
        });
        deleteButton = addKey("Del", assets.specialButtonStyle, x0 + 8.5f * step, rowY(2), wide);
        deleteButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                type('\b');
            }
        });

        modeButton = addKey("?123", assets.specialButtonStyle, x0, rowY(3), wide);
        modeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                symbols = !symbols;
                shift = false;
                modeButton.setText(symbols ? "ABC" : "?123");
                relabel();
            }
        });
        addCharKey(",", assets.keyboardButtonStyleAlt, x0 + 1.5f * step, rowY(3), KEY_WIDTH);
        spaceButton = addKey("", assets.spaceButtonStyle, x0 + 2.5f * step, rowY(3), 5f * step - GAP);
        spaceButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                type(' ');
            }
        });
        addCharKey(".", assets.keyboardButtonStyleAlt, x0 + 7.5f * step, rowY(3), KEY_WIDTH);
        enterButton = addKey("", assets.specialButtonStyle, x0 + 8.5f * step, rowY(3), wide);
        enterButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Keyboard.this.enter();
            }
        });

        popup = new TextButton("", assets.popupButtonStyle);
        popup.setTouchable(Touchable.disabled);
        popup.setVisible(false);
        addActor(popup);
    }

    /** Bottom of key row r, counted from the top row 0. */
    float rowY(int r) {
        return GAP + (3 - r) * (KEY_HEIGHT + GAP);
    }

    TextButton addKey(String text, TextButton.TextButtonStyle style, float x, float y, float width) {
        TextButton key = new TextButton(text, style);
        key.setBounds(x, y, width, KEY_HEIGHT);
        addActor(key);
        return key;
    }

    /** A key that types its label and shows it in the popup while pressed. */
    TextButton addCharKey(String text, TextButton.TextButtonStyle style, float x, float y, float width) {
        final TextButton key = addKey(text, style, x, y, width);
        key.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!super.touchDown(event, x, y, pointer, button)) {
                    return false;
                }
                showPopup(key);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                popup.setVisible(false);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                type(key.getText().charAt(0));
            }
        });
        return key;
    }
}
