package game.farm.actor;

import com.brashmonkey.spriter.Rectangle;
import com.brashmonkey.spriter.Timeline;

import app.resources.FarmResources;
import app.ui.listener.ViewHelper;
import game.core.Slot;
import game.core.Timer;
import game.farm.hud.FarmHud;
import game.ui.widget.AnimationActor;

/**
 * The plant growing in a pot, drawn by the farm's tree animation (FarmResources treeAnimation and
 * treePack). treeData is the pot place whose module state is the plant's timer. showWorm and
 * showBone arm the plant for the fertilizer and harvest tools: a tool clears the flag on first
 * contact and sets it again when the drag ends. A bird that eats a worm on this plant lands on
 * the plant's worm bone (getBoneX/getBoneY).
 */
public class TreeWormActor extends AnimationActor {
    /** Returned by getBoneX and getBoneY when the animation has no worm bone. */
    public static final float NO_BONE = -1000f;
    /** Name of the worm ("bọ") bone in the tree animation. */
    public static final String BONE_NAME = "bo";

    public Slot treeData;
    public boolean showWorm = true;
    public boolean showBone = true;

    public TreeWormActor(ViewHelper world, Slot treeData) {
        super(world);
        this.treeData = treeData;
        initAnimation(FarmResources.getInstance().treeAnimation, FarmResources.getInstance().treePack,
                world.screen.stage.getBatch());
        animation.update();
        Rectangle bounds = animation.getBoundingRectangle(null);
        setSize(bounds.size.width, bounds.size.height);
        hitWidth = getWidth();
        hitHeight = getHeight();
    }

    /**
     * A tap on a ripe plant opens the harvest popup (FarmHud HARVEST_TREE, the sickle) beside it,
     * as the harvest guide does: its sickle harvests the own farm and steals on a visited one. A
     * tap on a growing plant opens its timer there (TIME_TREE), whose fertilize button opens the
     * fertilizers and which turns into the harvest popup once the plant is ripe.
     */
    @Override
    public void onDragEnd(float x, float y) {
        super.onDragEnd(x, y);
        Timer timer = treeData.module.state;
        if (timer == null) {
            return;
        }
        FarmHud hud = world.getActiveCamera();
        hud.hideAllPanels();
        hud.treeGuide.selection = treeData.module;
        if (timer.seconds > 0) {
            hud.timeTreePanel.setTreeData(timer);
            hud.timeTreePanel.posX = centerX() - 30;
            hud.timeTreePanel.posY = centerY() + 150;
            hud.showScreen(FarmHud.ScreenType.TIME_TREE, centerX() - 90, centerY() + 100);
            return;
        }
        hud.showScreen(FarmHud.ScreenType.HARVEST_TREE, centerX() - 90, centerY() + 100);
    }

    /** The plant's timer counts down while the plant stands on the farm, as a machine's does (MachineActor). */
    @Override
    public void act(float delta) {
        super.act(delta);
        Timer timer = treeData.module.state;
        if (timer != null) {
            timer.tick();
        }
    }

    /** World x of the worm bone in the current frame, or NO_BONE. */
    public float getBoneX() {
        Timeline.Key.Bone bone = findBone();
        return bone == null ? NO_BONE : bone.position.x;
    }

    /** World y of the worm bone in the current frame, or NO_BONE. */
    public float getBoneY() {
        Timeline.Key.Bone bone = findBone();
        return bone == null ? NO_BONE : bone.position.y;
    }

    private Timeline.Key.Bone findBone() {
        if (animation == null || animation.getBoneIndex(BONE_NAME) < 0) {
            return null;
        }
        return animation.getBone(BONE_NAME);
    }
}
