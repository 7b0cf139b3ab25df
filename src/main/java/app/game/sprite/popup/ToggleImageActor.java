/*
 * A popup actor that shows one of six image pairs, chosen by target, near a CharacterInfoPanel. It
 * flies the first image to that panel, swaps to the second image, holds it for three seconds and
 * then removes itself. The constructor places it and leaves both images hidden; moveTo starts the
 * flight. act waits for the action list to empty and then runs the swap once per moveTo, guarded
 * by the finished flag. Call moveTo before the actor first acts on a stage, since an empty action
 * list starts the swap at once.
 */
package app.game.sprite.popup;

import com.tormevel.gamenongtrai.utils.ui.MyImage;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import app.resources.TlmnResources;
import app.fenrotix.room.IntelligenceScreen;

public class ToggleImageActor extends Group {
    public MyImage primaryImage;
    public MyImage secondaryImage;
    public float duration;
    /**
     * act sets this once the swap and removal sequence is queued, so later frames with no actions
     * don't queue it again; moveTo clears it.
     */
    public boolean finished = false;

    public ToggleImageActor(IntelligenceScreen screen, int target, float duration, CharacterInfoPanel entity) {
        // Only targets 1 to 6 assign the images, and the lines after the switch use both.
        switch (target) {
            case 6:
                primaryImage = new MyImage(
                        TlmnResources.getInstance().trungCards,
                        0.1f
                );
                secondaryImage = new MyImage(
                        TlmnResources.getInstance().trungIcons1,
                        0.1f
                );
                break;
            case 5:
                primaryImage = new MyImage(
                        TlmnResources.getInstance().bomCards,
                        0.1f
                );
                secondaryImage = new MyImage(
                        TlmnResources.getInstance().bomIcons2,
                        0.2f
                );
                break;
            case 4:
                primaryImage = new MyImage(
                        TlmnResources.getInstance().hoaHongCards,
                        0.1f
                );
                secondaryImage = new MyImage(
                        TlmnResources.getInstance().hoaHongRanks,
                        0.2f
                );
                break;
            case 3:
                primaryImage = new MyImage(
                        TlmnResources.getInstance().huongCards,
                        0.1f
                );
                secondaryImage = new MyImage(
                        TlmnResources.getInstance().huongIcons1,
                        0.2f
                );
                break;
            case 2:
                primaryImage = new MyImage(
                        TlmnResources.getInstance().damCards,
                        0.1f
                );
                secondaryImage = new MyImage(
                        TlmnResources.getInstance().damRanks,
                        0.2f
                );
                break;
            case 1:
                primaryImage = new MyImage(
                        TlmnResources.getInstance().tienCards,
                        0.1f
                );
                secondaryImage = new MyImage(
                        TlmnResources.getInstance().tienIcons,
                        0.2f
                );
                break;
        }
        secondaryImage.setVisible(false);
        primaryImage.setVisible(false);
        addActor(primaryImage);
        addActor(secondaryImage);
        this.duration = duration;

        // The group takes the second image's size, so centring and the flight target use that size
        // even while the first image shows.
        setSize(secondaryImage.getWidth(),secondaryImage.getHeight());
        // Centres the group on the panel's position, then shifts it: an 80 x 60 image and a panel
        // at (400, 300) give an anchor of (360, 270), so (370, 280) for target 1 and (340, 280)
        // otherwise.
        float anchorX = entity.getX() - (getWidth() / 2);
        float anchorY = entity.getY() - (getHeight() / 2);
        if(target==1) setPosition(anchorX + 10, anchorY + 10);
        else setPosition(anchorX - 20, anchorY + 10);

        setTouchable(Touchable.disabled);
    }

    public void moveTo(CharacterInfoPanel entity) {
        finished = false;
        primaryImage.setVisible(true);
        primaryImage.start(true);
        secondaryImage.start(false);
        // After a 0.5 s pause the group moves over duration seconds until its centre sits at the
        // panel position minus half the panel size: a 100 x 50 panel at (400, 300) with the 80 x
        // 60 image gives (310, 245).
        addAction(Actions.sequence(Actions.delay(0.5f),
                Actions.moveTo(entity.getX() - entity.getWidth() / 2 - getWidth() / 2,
                       entity.getY() - entity.getHeight() / 2 - getHeight() / 2,duration
                )));
        if (getActions().size < 1) {
            primaryImage.setVisible(false);
            secondaryImage.setVisible(true);
            primaryImage.start(false);
            secondaryImage.start(true);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (getActions().size < 1 && !finished) {
            finished = true;
            primaryImage.setVisible(false);
            secondaryImage.setVisible(true);
            primaryImage.start(false);
            secondaryImage.start(true);
            // The inline action hides the second image and returns true, so it ends in one frame;
            // run then removes the group from its parent.
            addAction(Actions.sequence(Actions.delay(3.0f),
                          new Action() {
                              @Override
                              public boolean act(float delta) {
                                  secondaryImage.start(false);
                                  secondaryImage.setVisible(false);
                                  return true;
                              }
                          },
                          Actions.run(new Runnable() {
                              @Override
                              public void run() {
                                  remove();
                              }
                          })));
        }
    }

}
