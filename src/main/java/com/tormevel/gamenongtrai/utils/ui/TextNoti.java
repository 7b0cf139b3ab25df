/*
 * Scrolls a Label leftwards across a fixed 340x50 area, clipping it with a scissor rectangle so
 * text outside the area is hidden. The label sits in an inner group whose x is moved each act;
 * when the text's right end passes the left edge, the group jumps back to the right edge and the
 * label takes the next notice from the list given to setContents, cycling round. Text changes are
 * posted to the render thread, so a new string appears from a later frame.
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import app.resources.UiSkin;
import app.net.login.Login;

import java.util.ArrayList;
import java.util.List;

public class TextNoti extends Group {

    public final Rectangle widgetAreaBounds = new Rectangle();
    public final Rectangle scissorBounds = new Rectangle();


    public Group group;
    public Stage stage;
    public Label lb_thongbao;
    public float vNoTi;

    public float xNoti;
    public float YCLIP;
    public float HCLIP;
    public float WCLIP;
    public float XCLIP;
    public List<Login> notices = new ArrayList<>();
    public int current = 0;

    public TextNoti(Stage stage) {
        // Units per second; at 60 fps each act moves the text about 1.76 units left.
        vNoTi = -105.6f;
        this.stage = stage;
        setSize(340, 50);
        setTouchable(Touchable.disabled);
        lb_thongbao = new Label("", UiSkin.getInstance().khuyenDam22Style);
        lb_thongbao.setPosition(0, 15);

        group = new Group();
        group.addActor(lb_thongbao);
        group.setSize(getWidth(), getHeight());
        addActor(group);
        XCLIP = 0;
        YCLIP = 0;
        WCLIP = getWidth();
        HCLIP = getHeight();
        // Starting at the right edge makes the first text enter from the right.
        xNoti = XCLIP + WCLIP;
        widgetAreaBounds.set(XCLIP, YCLIP, WCLIP, HCLIP);
    }

    @Override
    public void act(float baseDelta) {
        super.act(baseDelta);
        xNoti += baseDelta * vNoTi;
        // Once the text has scrolled fully past the left edge, restart from the right with the next notice
        if (xNoti < XCLIP - lb_thongbao.getGlyphLayout().width) {
            xNoti = XCLIP + WCLIP;
            if(notices.size() > 0){
                setText(notices.get(getCur()).text);
            }
        }
        group.setX(xNoti);

    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform()) applyTransform(batch, computeTransform());

        // The rectangle passes through the stage camera and the batch transform applied above, so
        // the clip follows this group's on-screen position.
        stage.calculateScissors(widgetAreaBounds, scissorBounds);
        // Flushing first keeps sprites queued earlier from being clipped; the second flush draws
        // the children before the scissor is popped.
        batch.flush();
        if (ScissorStack.pushScissors(scissorBounds)) {
            drawChildren(batch, parentAlpha);
            batch.flush();
            ScissorStack.popScissors();
        }
        if (isTransform()) resetTransform(batch);
    }

    public int getCur() {
        // Advances before returning and wraps after the last index: with 3 notices it gives 1, 2,
        // 0, so index 0 is first shown after one full cycle.
        current = current >= notices.size() - 1 ? 0 : current + 1;
        return current;
    }

    public int getCurrent(){
        return current;
    }

    public void setContents(List<Login> notices) {
        // The caller's list is kept as is, so later changes to it show up in the rotation.
        this.notices = notices;
    }

    public void setText(final String text) {
        // Until this runs, act still measures the old text's width.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lb_thongbao.setText(text);
            }
        });
    }

}
