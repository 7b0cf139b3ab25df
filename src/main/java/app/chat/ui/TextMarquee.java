/*
 * Scrolls one line of text leftward through a 400 by 50 clipped box and cycles through the
 * messages in texts. act moves posX by scrollSpeed each frame. Once the label has fully passed the
 * left edge, act moves it back to the right edge and loads the next message. draw clips the
 * children to clipBounds with a scissor rectangle computed through the owning stage. The
 * constructor seeds texts with one message, so that line repeats until texts is replaced.
 */
package app.chat.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import app.net.login.Login;
import app.resources.UiSkin;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

public class TextMarquee extends Group {

    public float startX;
    public float startY;
    public float scrollWidth;
    public float scrollHeight;
    /**
     * Units per second; the negative sign moves text left, about 1.76 units per frame at 60 frames
     * per second.
     */
    public float scrollSpeed = -105.6f;
    public final Rectangle clipBounds = new Rectangle();
    public final Rectangle tmpBounds = new Rectangle();
    public List<Login> texts = new ArrayList<>();
    public Label label;
    public int textIndex = 0;
    public Group scroller;
    public float posX;
    public Stage owner;

    @Override // com.badlogic.gdx.scenes.scene2d.Group, com.badlogic.gdx.scenes.scene2d.Actor
    public void act(float delta) {
        super.act(delta);
        this.posX += this.scrollSpeed * delta;
        // Wraps only after the whole text is past the left edge. With a 300-unit glyph width, once
        // posX drops below -300 it jumps back to 400.
        if (this.posX < this.startX - this.label.getGlyphLayout().width) {
            this.posX = this.startX + this.scrollWidth;
            if (this.texts.size() > 0) {
                List<Login> list = this.texts;
                // Advances cyclically, returning to 0 after the last message; with one message it
                // stays 0.
                this.textIndex = this.textIndex >= list.size() - 1 ? 0 : this.textIndex + 1;
                // setText applies on a later frame, so the width check uses the old text until
                // then.
                setText(list.get(this.textIndex).text);
            }
        }
        this.scroller.setX(this.posX);
    }

    public TextMarquee(Stage stage) {
        this.owner = stage;
        setSize(400.0f, 50.0f);
        setTouchable(Touchable.disabled);
        this.label = new Label("", UiSkin.getInstance().utmNokiaStandard20Style);
        this.label.setPosition(0.0f, 15.0f);
        this.scroller = new Group();
        this.scroller.addActor(this.label);
        this.scroller.setSize(getWidth(), getHeight());
        addActor(this.scroller);
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.scrollWidth = getWidth();
        this.scrollHeight = getHeight();
        this.clipBounds.set(this.startX, this.startY, this.scrollWidth, this.scrollHeight);
        this.posX = this.startX + this.scrollWidth;
        ArrayList<Login> arrayList = new ArrayList<>();
        arrayList.add(new Login("Chào mừng bạn đến game Tiến lên miền nam Solo !", ""));
        this.texts = arrayList;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.Group, com.badlogic.gdx.scenes.scene2d.Actor
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform()) {
            // The transform is applied first because calculateScissors reads the batch transform
            // to turn the local clipBounds into screen coordinates.
            applyTransform(batch, computeTransform());
        }
        this.owner.calculateScissors(this.clipBounds, this.tmpBounds);
        // pushScissors returns false for an empty area, and then nothing is drawn. The flush sends
        // the clipped draws before the scissor is popped.
        if (ScissorStack.pushScissors(this.tmpBounds)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform()) {
            resetTransform(batch);
        }
    }

    public void setText(final String str) {
        // Defers the label update to the render thread.
        Gdx.app.postRunnable(new Runnable() { // from class: app.chat.ui.TextMarquee.1
            @Override // java.lang.Runnable
            public void run() {
                TextMarquee.this.label.setText(str);
            }
        });
    }
}
