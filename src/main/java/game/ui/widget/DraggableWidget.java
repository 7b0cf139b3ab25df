/*
 * Base actor that turns scene2d touches into drag and hold callbacks and hides itself while
 * outside the view. The inner listener records the grab point, calls onDragStart, saves the color,
 * optionally darkens it and starts a hold timer. Each frame the widget is in view, act advances
 * that timer and fires onHold once it passes 0.6 seconds. On release the color returns, and unless
 * the world is in special mode, onDragEnd fires only for a press not held past 0.6 seconds. Every
 * callback receives the actor position plus the local touch offset.
 */
package game.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import app.ui.listener.ViewHelper;

public abstract class DraggableWidget extends Actor {
    public ViewHelper world;
    public Rectangle hitArea;
    public float offsetX;
    public float offsetY;
    public float hitWidth;
    public float hitHeight;
    public DragListener dragListener;
    public boolean tintOnDrag = true;

    public abstract void onHold(final float p0, final float p1);

    public abstract void onDragStart(final float p0, final float p1);

    public abstract void onDrag(final float p0, final float p1);

    public abstract void onDragEnd(final float p0, final float p1);

    @Override
    public void act(final float delta) {
        super.act(delta);
        // The view test uses hitWidth and hitHeight rather than the actor's size, and both start
        // at zero.
        if (this.world.overlapsView(this.getX(), this.getY(), this.hitWidth, this.hitHeight)) {
            this.setVisible(true);
            final DragListener dragListener = this.dragListener;
            // a press held past 0.6 seconds counts as a hold and fires once
            if (dragListener.held) {
                dragListener.holdTime += delta;
                if (dragListener.holdTime > 0.6f) {
                    this.onHold(this.getX() + dragListener.grabX, this.getY() + dragListener.grabY);
                    // Clearing held stops the timer, so onHold fires once per press; holdTime
                    // keeps its value, which makes the later touchUp skip onDragEnd.
                    dragListener.held = false;
                }
            }
        } else {
            this.setVisible(false);
        }
    }

    public DraggableWidget(final ViewHelper world) {
        this.world = world;
        this.addListener(this.dragListener = new DragListener());
        // Uses the center and size at construction; getHitArea refreshes it on each call.
        this.hitArea = new Rectangle(this.centerX(), this.centerY(), this.getWidth(), this.getHeight());
    }

    public Rectangle getHitArea() {
        this.hitArea.set(this.centerX(), this.centerY(), this.getWidth(), this.getHeight());
        return this.hitArea;
    }

    public float centerX() {
        // Maps x into view coordinates: x 500 with camera x 400 and viewport width 480 gives 500 -
        // 400 + 240 = 340.
        return this.getX() - world.getViewport().position.x + world.getViewport().viewportWidth / 2.0f;
    }

    public float centerY() {
        return this.getY() - world.getViewport().position.y + world.getViewport().viewportHeight / 2.0f;
    }

    public class DragListener extends InputListener {
        public float grabX;
        public float grabY;
        public float holdTime = 0.0f;
        public boolean held = false;
        public float savedR;
        public float savedG;
        public float savedB;
        public float savedA;

        @Override
        public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
            this.grabX = x;
            this.grabY = y;
            DraggableWidget.this.onDragStart(DraggableWidget.this.getX() + x, DraggableWidget.this.getY() + y);
            this.savedR = DraggableWidget.this.getColor().r;
            this.savedG = DraggableWidget.this.getColor().g;
            this.savedB = DraggableWidget.this.getColor().b;
            this.savedA = DraggableWidget.this.getColor().a;
            if (DraggableWidget.this.tintOnDrag) {
                // The SpriteActor override of this overload passes the tint on to its sprite.
                DraggableWidget.this.setColor(Color.DARK_GRAY.r, Color.DARK_GRAY.g, Color.DARK_GRAY.b, Color.DARK_GRAY.a);
            }
            this.holdTime = 0.0f;
            this.held = true;
            return true;
        }

        @Override
        public void touchDragged(final InputEvent event, final float x, final float y, final int pointer) {
            DraggableWidget.this.onDrag(DraggableWidget.this.getX() + x, DraggableWidget.this.getY() + y);
        }

        @Override
        public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
            if (DraggableWidget.this.tintOnDrag) {
                DraggableWidget.this.setColor(this.savedR, this.savedG, this.savedB, this.savedA);
            }
            if (DraggableWidget.this.world.isSpecialMode()) {
                // In special mode the drag end is skipped and held stays set, so act can still
                // fire onHold later.
                return;
            }
            // A release at 0.7 seconds was already handled by onHold, so it gets no drag end.
            if (this.holdTime <= 0.6f) {
                DraggableWidget.this.onDragEnd(DraggableWidget.this.getX() + x, DraggableWidget.this.getY() + y);
            }
            this.held = false;
        }
    }
}
