package app.game.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;
import java.util.List;

import app.farm.decor.DecorActor;
import app.farm.decor.FlowerEffect;
import app.farm.decor.ProductActor;
import app.farm.decor.ScaledIcon;
import app.farm.decor.ScalingAnimation;
import app.farm.decor.SparkEffect;
import app.farm.decor.SpinningBadge;
import app.game.sprite.CharacterActor;
import app.login.ScreenManager;
import app.ui.listener.ViewHelper;
import app.ui.popup.GroupStorehouse;
import game.core.Slot;
import game.actor.bird.Bird;
import game.farm.actor.CloudActor;
import game.farm.actor.DraggablePotActor;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import game.ui.insect.InsectCatcher;
import game.ui.widget.plot.PlotActor;
import ui.machine.MachineActor;

/**
 * The world of a GameScreen (GameScreen.entityManager): the actors placed on the screen's stage
 * (clouds, pots, crops, birds, insects, decorations, machines, the mini game's map actors and
 * walking characters) and the tutorial overlays drawn over them. The screens and the drag targets
 * fill the lists; the finders below look actors up in them.
 */
public class EntityManager {

    /** The view the world is built on; gameContext.screen is the screen that owns this manager. */
    public ViewHelper gameContext;

    /** Which screen this world belongs to (the mini game map sets GameMiniScreen). */
    public ScreenManager.ScreenState screenType;

    /** Black overlay laid over the world while a tutorial step points at one actor. */
    public Image dimImage;
    /** Tutorial pointers placed next to the actor a guide step is about. */
    public Actor chimeEffectOne, chimeEffectTwo;
    public Actor tutorialHand, tutorialHint, hintIcon;
    public Actor bannerTop, currentPanel, pumpPanel;

    // Farm world. Clouds are the floors, stacked 225 apart from y 679; nextCloud is the locked
    // floor above the last one and is kept last in cloudActors.
    public List<CloudActor> cloudActors = new ArrayList<CloudActor>();
    public CloudActor nextCloud;
    public List<DraggablePotActor> potSlots = new ArrayList<DraggablePotActor>();
    public List<PlantPotActor> plantSprites = new ArrayList<PlantPotActor>();
    public List<TreeWormActor> cropPlants = new ArrayList<TreeWormActor>();
    /** One bird per cloud: index kind - 1 holds the bird of cloud kind. */
    public List<Bird> chickens = new ArrayList<Bird>();
    public List<InsectCatcher> insects = new ArrayList<InsectCatcher>();
    public List<PlotActor> animals = new ArrayList<PlotActor>();
    public List<ProductActor> productActors = new ArrayList<ProductActor>();
    public List<DecorActor> decorActors = new ArrayList<DecorActor>();
    public GroupStorehouse dialogPanel;

    // Machine world, one actor per building of the shown GameState.
    public List<MachineActor> machines = new ArrayList<MachineActor>();

    // Mini game map.
    public List<CharacterActor> characters = new ArrayList<CharacterActor>();
    public Image machineImage, footerImage;
    public SparkEffect firstSpark, secondSpark, thirdSpark, fourthSpark;
    public FlowerEffect flowerEffect;
    public ScalingAnimation scalingAnimation;
    public EmptyButton pulseButton;
    public SpinningBadge spinningBadge;
    public ScaledIcon scaledIcon;

    public EntityManager(ViewHelper gameContext) {
        this.gameContext = gameContext;
    }

    public void setScreenType(ScreenManager.ScreenState screenType) {
        this.screenType = screenType;
    }

    /** The black overlay that guide steps show and raise actors above. */
    public Image getHintImage() {
        return dimImage;
    }

    /** The cloud whose floor data has the given kind, or null. */
    public CloudActor getCloud(byte kind) {
        for (CloudActor cloud : cloudActors) {
            if (cloud.data != null && cloud.data.kind == kind) {
                return cloud;
            }
        }
        return null;
    }

    /** Every crop sprite whose plot is of the given kind, in list order. */
    public List<PlantPotActor> getCropSpritesByKind(int kind) {
        List<PlantPotActor> found = new ArrayList<PlantPotActor>();
        for (PlantPotActor sprite : plantSprites) {
            if (sprite.plot != null && sprite.plot.kind == kind) {
                found.add(sprite);
            }
        }
        return found;
    }

    /** The crop sprite standing on the given plot, or null. */
    public PlantPotActor findCropSprite(Slot plot) {
        for (PlantPotActor sprite : plantSprites) {
            if (sprite.plot == plot) {
                return sprite;
            }
        }
        return null;
    }

    /** Every grown plant whose plot is of the given kind, in list order. */
    public List<TreeWormActor> getPlantsOfKind(int kind) {
        List<TreeWormActor> found = new ArrayList<TreeWormActor>();
        for (TreeWormActor plant : cropPlants) {
            if (plant.treeData != null && plant.treeData.kind == kind) {
                found.add(plant);
            }
        }
        return found;
    }

    /** The grown plant standing on the given plot, or null. */
    public TreeWormActor findCropPlant(Slot plot) {
        for (TreeWormActor plant : cropPlants) {
            if (plant.treeData == plot) {
                return plant;
            }
        }
        return null;
    }

    /** The machine built for the given machine type, or null. */
    public MachineActor findMachineByType(byte type) {
        for (MachineActor machine : machines) {
            if (machine.data.type == type) {
                return machine;
            }
        }
        return null;
    }

    /** The walking character of the given user on the mini game map, or null. */
    public CharacterActor findUserById(int userId) {
        for (CharacterActor character : characters) {
            if (character.characterId == userId) {
                return character;
            }
        }
        return null;
    }
}
