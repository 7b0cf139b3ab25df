package app.game.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.resources.GameAssets;
import game.farm.hud.FarmHud;
import game.farm.hud.MachineProductPanel;

import java.util.ArrayList;
import java.util.List;

import app.config.LevelData;
import app.farm.decor.CustomerManager;
import app.farm.decor.DecorActor;
import app.farm.decor.FlowerEffect;
import app.farm.decor.ProductActor;
import app.farm.decor.ScaledIcon;
import app.farm.decor.ScalingAnimation;
import app.farm.decor.SparkEffect;
import app.farm.decor.SpinningBadge;
import app.game.sprite.CharacterActor;
import app.login.FarmerState;
import app.login.GameScreen;
import app.login.ScreenManager;
import app.model.GameState;
import app.net.action.Action;
import app.ui.listener.RoomStageAdapter;
import game.core.Equipment;
import app.ui.listener.ViewHelper;
import app.ui.popup.GroupStorehouse;
import game.core.Slot;
import game.core.Skill;
import game.core.Socket2;
import game.core.Stats;
import game.actor.bird.Bird;
import game.farm.actor.CloudActor;
import game.farm.actor.DraggablePotActor;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeActor;
import game.farm.actor.TreeWormActor;
import game.ui.insect.InsectCatcher;
import game.ui.widget.plot.PlotActor;
import ui.machine.MachineActor;
import ui.machine.MachineTextureSet;
import app.resources.MachineResources;

/**
 * The world of a GameScreen (GameScreen.entityManager): the actors placed on the screen's stage
 * (clouds, pots, crops, birds, insects, decorations, machines, the mini game's map actors and
 * walking characters) and the tutorial overlays drawn over them. The screens and the drag targets
 * fill the lists; the finders below look actors up in them.
 */
public class EntityManager {

    /** The view the world is built on; gameContext.screen is the screen that owns this manager. */
    public ViewHelper gameContext;
    /** Same object as gameContext.screen; the name some callers use. */
    public GameScreen farmScreen;
    /** Same object as gameContext.screen.stage, the stage the world's actors are added to; the name some callers use. */
    public Stage stage;

    /** Which screen this world belongs to (the mini game map sets GameMiniScreen). */
    public ScreenManager.ScreenState screenType;

    /** Black overlay laid over the world while a tutorial step points at one actor. */
    public Image dimImage;
    /**
     * Tutorial pointers placed next to the actor a guide step is about; chimeEffectOne is the
     * same object as tutorialHand (set in the constructor).
     */
    public Actor chimeEffectOne, chimeEffectTwo;
    public Actor tutorialHand, tutorialHint, hintIcon;
    public Actor bannerTop, currentPanel, pumpPanel;
    /**
     * The guide hand on the HUD stage that the fertilize and production guide steps move in a loop
     * next to a HUD panel (TreeActionPanel, showUpgradeTool) and hide once the step is done
     * (GroupBuyAction). Built hidden with the manager.
     */
    public Image betDialog;
    /** The HUD's machine production panel (FarmHud.decorPanel) of this screen, or null without a HUD; the machine guide checks whether it is open. */
    public MachineProductPanel productionPanel;
    /** A panel the machine guide waits for while it is open (MachineScreen step 13). Not built in this code. */
    public Actor overlayPanel;
    /** A notice the machine guide waits for while it is open (MachineScreen step 14). Not built in this code. */
    public Actor noticePanel;
    /** The machine the guide hand was last put at by {@link #setHandToMachine(byte)}, or null. */
    public MachineActor machineButton;

    // Farm world. Clouds are the floors, stacked 225 apart from y 679; nextCloud is the locked
    // floor above the last one and is kept last in cloudActors.
    public List<CloudActor> cloudActors = new ArrayList<CloudActor>();
    public CloudActor nextCloud;
    public List<DraggablePotActor> potSlots = new ArrayList<DraggablePotActor>();
    public List<PlantPotActor> plantSprites = new ArrayList<PlantPotActor>();
    /** Same object as {@link #plantSprites}; the name some callers use. */
    public List<PlantPotActor> pots = plantSprites;
    public List<TreeWormActor> cropPlants = new ArrayList<TreeWormActor>();
    /** Same object as {@link #cropPlants}; the name some callers use. */
    public List<TreeWormActor> worms = cropPlants;
    /** The god pea trees standing on pots (TreeActor.plant is the pot module's timer). */
    public List<TreeActor> treeActors = new ArrayList<TreeActor>();
    /** Same object as {@link #treeActors}; the name some callers use. */
    public List<TreeActor> trees = treeActors;
    /** One bird per cloud: index kind - 1 holds the bird of cloud kind. */
    public List<Bird> chickens = new ArrayList<Bird>();
    /** Same object as {@link #chickens}; the name some callers use. */
    public List<Bird> birdSlots = chickens;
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
        this.farmScreen = gameContext.screen;
        this.stage = gameContext.screen.stage;
        // The guide hands start hidden: tutorialHand on the world, betDialog on the HUD stage.
        tutorialHand = new Image(GameAssets.getInstance().tutorialHand);
        tutorialHand.setTouchable(Touchable.disabled);
        tutorialHand.setVisible(false);
        stage.getRoot().addActor(tutorialHand);
        // The guide steps put chimeEffectOne exactly where MachineScreen puts tutorialHand (90 left
        // of and 260 below the machine, z-index 100): it is the same hand.
        chimeEffectOne = tutorialHand;
        betDialog = new Image(GameAssets.getInstance().tutorialHand);
        betDialog.setTouchable(Touchable.disabled);
        betDialog.setVisible(false);
        gameContext.screen.hudStage.getRoot().addActor(betDialog);
        // The guide steps' black overlay over the world; the screens size it to their world.
        dimImage = new Image(GameAssets.getInstance().dialogBlackBg);
        dimImage.setSize(stage.getWidth(), stage.getHeight());
        dimImage.setVisible(false);
        stage.getRoot().addActor(dimImage);
        FarmHud hud = gameContext.getActiveCamera();
        productionPanel = hud == null ? null : hud.decorPanel;
        // the HUD's storehouse dialog, which a queued product turns to its machine's tab (RoomInputHandler.applyLevelIndex)
        dialogPanel = hud == null ? null : hud.storehouse;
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

    /** Every crop sprite on the cloud of the given kind (its plot's index, Slot.row), in list order. */
    public List<PlantPotActor> getCropSpritesByKind(int kind) {
        List<PlantPotActor> found = new ArrayList<PlantPotActor>();
        for (PlantPotActor sprite : plantSprites) {
            if (sprite.plot != null && sprite.plot.index == kind) {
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

    /** Same as {@link #findCropSprite(Slot)}; the name some callers use. */
    public PlantPotActor findPlantPot(Slot plot) { return findCropSprite(plot); }

    /** Every grown plant on the cloud of the given kind (its plot's index, Slot.row), in list order. */
    public List<TreeWormActor> getPlantsOfKind(int kind) {
        List<TreeWormActor> found = new ArrayList<TreeWormActor>();
        for (TreeWormActor plant : cropPlants) {
            if (plant.treeData != null && plant.treeData.index == kind) {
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

    /**
     * Places a god pea tree at (x, y) on the world stage and keeps it in treeActors, where the
     * harvest handler looks it up.
     */
    public void addActorAt(TreeActor tree, float x, float y) {
        tree.setPosition(x, y);
        treeActors.add(tree);
        gameContext.screen.stage.getRoot().addActor(tree);
    }

    /**
     * Places a newly planted crop at (x, y) on the world stage and keeps it in cropPlants, where
     * findCropPlant and getPlantsOfKind look it up.
     */
    public void addCropAt(TreeWormActor plant, float x, float y) {
        plant.setPosition(x, y);
        cropPlants.add(plant);
        gameContext.screen.stage.getRoot().addActor(plant);
    }

    /** The bird of the cloud with the given index (Bird.index, from 1), or null. */
    public Bird findBird(byte index) {
        for (Bird bird : chickens) {
            if (bird.index == index) {
                return bird;
            }
        }
        return null;
    }

    /** Same as {@link #findBird}; the name some callers use. */
    public Bird findBirdByType(byte cloudIndex) {
        return findBird(cloudIndex);
    }

    /**
     * The pot sprite standing at pot position posPot (Slot.kind) on cloud posCloud (Slot.index),
     * or null.
     */
    public PlantPotActor findCropByPosition(byte posPot, byte posCloud) {
        for (PlantPotActor sprite : plantSprites) {
            if (sprite.plot != null && sprite.plot.kind == posPot && sprite.plot.index == posCloud) {
                return sprite;
            }
        }
        return null;
    }

    /** Every insect of the given insect type, in list order. */
    public List<InsectCatcher> getInsectsAt(byte insectType) {
        List<InsectCatcher> found = new ArrayList<InsectCatcher>();
        for (InsectCatcher insect : insects) {
            if (insect.insectType == insectType) {
                found.add(insect);
            }
        }
        return found;
    }

    /**
     * Builds the farm of state on the world stage: one cloud per unlocked (active) floor at y kind * 225 +
     * 679 with its bird in chickens, then the locked cloud above the last one (drawn at alpha 0.5
     * when no floor data follows), and on every cloud its pot places. A place holding a pot gets a
     * pot sprite 95 apart from x 258 and 20 above the cloud's bottom, with the planted crop
     * (module.state) and the god pea tree (module.timer) at the crop offsets of the pot kind; an
     * empty place gets a pot drop target at the same spot, and its decoration places (placeContents).
     * Insects and where the birds stand are not placed here.
     */
    public void initFarm(GameState state) {
        reset();
        int count = state.getCount();
        for (int i = 0; i < state.itemList.size(); i++) {
            Equipment cloudData = state.itemList.get(i);
            // Inactive entries are the locked floor's data; nextCloud shows them below.
            if (!cloudData.active) {
                continue;
            }
            CloudActor cloud = new CloudActor(gameContext, cloudData, false);
            cloud.setPosition(0, cloudData.kind * 225 + 679);
            cloudActors.add(cloud);
            gameContext.screen.stage.getRoot().addActor(cloud);
            placeBird(new Bird(gameContext, cloudData.bonus, cloudData.kind), cloud);
            placePots(cloud, cloudData);
            placeContents(cloudData.gems, cloudData.kind);
        }
        nextCloud = new CloudActor(gameContext, state.getItem((byte) (count + 1)), true);
        if (nextCloud.data == null) {
            nextCloud.setColor(nextCloud.getColor().r, nextCloud.getColor().g, nextCloud.getColor().b, 0.5f);
        }
        nextCloud.setPosition(0, (count + 1) * 225 + 679);
        cloudActors.add(nextCloud);
        gameContext.screen.stage.getRoot().addActor(nextCloud);
        // the parrot's stand on the ground below the clouds: it offers the bird protection, and the guide's parrot step points at it (HD_BUY_VET)
        bannerTop = new BirdProtectBuyAction(this, gameContext, app.resources.FarmResources.getInstance().buyVet);
        bannerTop.setPosition(700, 560);
        stage.getRoot().addActor(bannerTop);
        // the guide's cloud step (FarmScreen.moveCameraToVisitor) points at the locked row's cloud
        currentPanel = nextCloud;
    }

    /**
     * Puts the bird of cloud on its floor left of and above the pot places (clear of the HUD's
     * bottom left menu), where it flies back to after a flight (startX, startY), and keeps it in
     * chickens. An empty place (no bird data) draws nothing.
     */
    private void placeBird(Bird bird, CloudActor cloud) {
        bird.drawBird(stage.getBatch());
        bird.startX = cloud.getX() + 120;
        bird.startY = cloud.getY() + 120;
        bird.setPosition(bird.startX, bird.startY);
        chickens.add(bird);
        stage.getRoot().addActor(bird);
    }

    /**
     * The farm's actors standing on cloud's floor (their y within its height: its bird, pots,
     * crops, trees, worms, insects and decorations), in their order on the stage; a guide step
     * that lifts the cloud lifts them with it (CloudActor.setZIndex).
     */
    public List<Actor> standingOn(CloudActor cloud) {
        List<Actor> farm = new ArrayList<Actor>(chickens);
        farm.addAll(potSlots);
        farm.addAll(plantSprites);
        farm.addAll(cropPlants);
        farm.addAll(treeActors);
        farm.addAll(animals);
        farm.addAll(insects);
        farm.addAll(productActors);
        farm.addAll(decorActors);
        List<Actor> found = new ArrayList<Actor>();
        for (Actor actor : stage.getRoot().getChildren()) {
            if (farm.contains(actor) && actor.getY() >= cloud.getY() && actor.getY() < cloud.getY() + cloud.getHeight()) {
                found.add(actor);
            }
        }
        return found;
    }

    /** Places the pots, crops and god pea trees of one cloud's pot places (see initFarm). */
    private void placePots(CloudActor cloud, Equipment cloudData) {
        if (cloudData.slots == null) {
            return;
        }
        for (Slot slot : cloudData.slots) {
            float x = cloud.getX() + slot.kind * 95 + 258;
            float y = cloud.getY() + 20;
            if (slot.module == null) {
                DraggablePotActor place = new DraggablePotActor(gameContext, slot);
                place.setPosition(x, y);
                potSlots.add(place);
                gameContext.screen.stage.getRoot().addActor(place);
                continue;
            }
            PlantPotActor pot = new PlantPotActor(gameContext, slot);
            pot.setPosition(x, y);
            plantSprites.add(pot);
            gameContext.screen.stage.getRoot().addActor(pot);
            float cropX = x + LevelData.mapTimeAni[slot.module.kind - 1];
            float cropY = y + LevelData.mapTimeAni2[slot.module.kind - 1];
            if (slot.module.state != null) {
                addCropAt(new TreeWormActor(gameContext, slot), cropX, cropY);
            }
            if (slot.module.timer != null) {
                addActorAt(new TreeActor(gameContext, slot.module.timer), cropX, cropY);
            }
        }
    }


    /**
     * Puts an empty pot place (a pot drop target, as placePots does) at pot place col of cloud row
     * (Slot.col / Slot.row) once its pot was saved to the stock (the pot menu's save option
     * removes the pot's sprite).
     */
    public void addPotAt(int col, int row) {
        CloudActor cloud = getCloud((byte) row);
        DraggablePotActor place = new DraggablePotActor(gameContext, cloud.data.findSlot((byte) col));
        place.setPosition(cloud.getX() + col * 95 + 258, cloud.getY() + 20);
        potSlots.add(place);
        stage.getRoot().addActor(place);
    }

    /**
     * Puts the guide pointer (chimeEffectOne) at z-index zIndex. The guide steps pin the hint
     * image at 1000 and lift the actor they are about to 1001, so the pointer goes to 1002, above
     * both; a lifted cloud has what stands on its floor right above it, and the pointer goes
     * above that too.
     */
    public void restoreZIndexes(int zIndex) {
        Actor lifted = zIndex > 0 && zIndex <= stage.getRoot().getChildren().size ? stage.getRoot().getChildren().get(zIndex - 1) : null;
        chimeEffectOne.setZIndex(zIndex + (lifted instanceof CloudActor ? standingOn((CloudActor) lifted).size() : 0));
    }

    /** Same as {@link #getCloud}; the name some callers use (the cloud a bird and its pots stand on). */
    public CloudActor findChickenPanel(byte kind) {
        return getCloud(kind);
    }

    /** The guide's buy-pot icon (HD_BUY_POT, BuyPotAction), which opens the shop on its pots; null until that step. */
    public BuyPotAction buyPot;

    /** Puts the guide's buy-pot icon on the first empty pot place of land row kind, which the camera shows, with the guide's hand under it. */
    public void showBuyPot(int kind) {
        for (DraggablePotActor place : potSlots) {
            if (place.potData.index != kind) continue;
            if (buyPot == null) buyPot = new BuyPotAction(this, gameContext, GameAssets.getInstance().chauImages[0]);
            buyPot.setPosition(place.getX(), place.getY());
            place.getParent().addActor(buyPot);
            buyPot.setZIndex(place.getZIndex() + 1);
            chimeEffectOne.setZIndex(buyPot.getZIndex() + 1);
            chimeEffectOne.setPosition(place.getX() + 20.0F, place.getY() - 100.0F);
            return;
        }
    }

    /** Same as {@link #findCropSprite}; the name some callers use. */
    public PlantPotActor findPlotActor(Slot plot) {
        return findCropSprite(plot);
    }

    /** Same as {@link #findCropByPosition}; the name some callers use. */
    public PlantPotActor getPot(byte posPot, byte posCloud) {
        return findCropByPosition(posPot, posCloud);
    }

    /** Same as {@link #findCropByPosition}; the name the god pea harvest uses. */
    public PlantPotActor getPotActorAt(byte posPot, byte posCloud) {
        return findCropByPosition(posPot, posCloud);
    }

    /** Same as {@link #findCropPlant}; the name some callers use. */
    public TreeWormActor getTree(Slot plot) {
        return findCropPlant(plot);
    }

    /** The black overlay; the name the mini game map's characters use to draw above it. */
    public Image getOverlay() {
        return dimImage;
    }

    /** Shows (true) or hides (false) the black overlay of the guide steps. */
    public void setDimmed(boolean dimmed) {
        if (dimImage != null) {
            dimImage.setVisible(dimmed);
        }
    }

    /** Lets the world stage take touches again (true) or ignore them (false). */
    public void setInputEnabled(boolean enabled) {
        stage.getRoot().setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
    }

    /**
     * The worms on the cloud with the given index (PlotActor.item.index, the same index a bird
     * is looked up by in findBirdByType), in list order.
     */
    public List<PlotActor> getAnimalsByType(byte cloudIndex) {
        List<PlotActor> found = new ArrayList<PlotActor>();
        for (PlotActor worm : animals) {
            if (worm.item != null && worm.item.index == cloudIndex) {
                found.add(worm);
            }
        }
        return found;
    }

    /** Takes an eaten worm off the stage and out of the worm list. */
    public void removeWorm(PlotActor worm) {
        worm.remove();
        animals.remove(worm);
    }

    /** The worm at pot position posPot (Slot.kind) of cloud cloudIndex (Slot.index), or null. */
    public PlotActor getWorm(byte cloudIndex, byte posPot) {
        for (PlotActor worm : animals) {
            if (worm.item != null && worm.item.index == cloudIndex && worm.item.kind == posPot) {
                return worm;
            }
        }
        return null;
    }

    /** The bird data of the cloud with the given kind (its floor data's bonus), or null. */
    public Stats getBird(byte kind) {
        CloudActor cloud = getCloud(kind);
        return cloud == null ? null : cloud.data.bonus;
    }

    /** The machine actor showing the given building, or null. */
    public MachineActor findBubble(Skill building) {
        for (MachineActor machine : machines) {
            if (machine.data == building) {
                return machine;
            }
        }
        return null;
    }

    /** Places the pots, crops and god pea trees of a newly unlocked cloud (see initFarm). */
    public void bindCloud(CloudActor cloud, Equipment cloudData) {
        placePots(cloud, cloudData);
    }

    /**
     * Places the decoration slots of cloud kind: a slot holding a decoration gets its
     * DecorActor, an empty slot a ProductActor that decorations can be dropped on.
     */
    public void placeContents(List<Socket2> sockets, byte kind) {
        if (sockets == null) {
            return;
        }
        for (Socket2 socket : sockets) {
            if (socket.item != null) {
                addDecoration(new DecorActor(stage, socket), socket);
            } else {
                ProductActor slot = new ProductActor(farmScreen, kind, socket.slot);
                placeInDecorSlot(slot, socket);
                productActors.add(slot);
                stage.getRoot().addActor(slot);
            }
        }
    }

    /** Shows decoration in its slot on the world and keeps it in decorActors; a tap on it opens its options. */
    public void addDecoration(DecorActor decoration, Socket2 socket) {
        placeInDecorSlot(decoration, socket);
        decoration.openOptionsOnTap(gameContext);
        decorActors.add(decoration);
        stage.getRoot().addActor(decoration);
    }

    /**
     * A slot that now holds a decoration is no longer a drop target: takes away the
     * ProductActor that stood in it (DecorateGroup puts it back when the decoration is removed).
     */
    public void updateDecoration(Socket2 socket) {
        CloudActor cloud = getCloud(socket.group);
        for (ProductActor slot : productActors) {
            if (cloud != null && slot.posCloud == cloud.index && slot.kind == socket.slot) {
                productActors.remove(slot);
                slot.remove();
                return;
            }
        }
    }

    /**
     * Decoration slot slot of cloud group stands slot * 95 + 258 across, at the cloud's y (as in
     * DecorateGroup, without its per-slot DECOR_OFFSET_X/Y table, which the tree lacks).
     */
    private void placeInDecorSlot(Actor actor, Socket2 socket) {
        CloudActor cloud = getCloud(socket.group);
        float y = cloud == null ? 0 : cloud.getY();
        actor.setPosition(socket.slot * 95 + 258, y);
    }

    /**
     * Builds the machine world of state: one MachineActor per building, on the world stage, playing
     * the Spriter animation of its type (MachineResources, indexed as MachineAssetPaths lists them)
     * in the state refreshState picks. Machine type t stands in a 3-column grid over the 2048 by
     * 1024 machine ground: x 250 + (t % 3) * 600, y 120 + (t / 3) * 300.
     */
    public void initMachineScreen(GameState state) {
        MachineResources resources = MachineResources.getInstance();
        for (Skill building : state.buildingList) {
            MachineActor machine = new MachineActor(gameContext, building);
            machine.initAnimation(resources.machineAnimations[building.type], resources.machineAtlases[building.type], stage.getBatch());
            machine.textures = new MachineTextureSet(machine.skeleton, building.type);
            machine.setPosition(250 + building.type % 3 * 600, 120 + building.type / 3 * 300);
            machine.refreshState();
            machines.add(machine);
            stage.getRoot().addActor(machine);
        }
    }

    /** Same as {@link #initMachineScreen}; the name some callers use. */
    public void loadMachines(GameState state) {
        initMachineScreen(state);
    }

    /**
     * Takes every world actor off the stage and empties the lists, so the world can be built
     * again for the next screen or farm.
     */
    public void reset() {
        List<List<? extends Actor>> lists = new ArrayList<List<? extends Actor>>();
        lists.add(cloudActors);
        lists.add(potSlots);
        lists.add(plantSprites);
        lists.add(cropPlants);
        lists.add(treeActors);
        lists.add(chickens);
        lists.add(insects);
        lists.add(animals);
        lists.add(productActors);
        lists.add(decorActors);
        lists.add(machines);
        lists.add(characters);
        for (List<? extends Actor> list : lists) {
            for (Actor actor : list) {
                actor.remove();
            }
            list.clear();
        }
        if (bannerTop instanceof BirdProtectBuyAction) {
            bannerTop.remove();
        }
        nextCloud = null;
    }

    /**
     * Puts the guide hand (tutorialHand) 90 left of and 260 below the machine of the given type,
     * above the world's actors, as MachineScreen's guide step does, and keeps that machine in
     * machineButton. Does nothing when the screen has no such machine.
     */
    public void setHandToMachine(byte type) {
        MachineActor machine = findMachineByType(type);
        if (machine == null) {
            return;
        }
        machineButton = machine;
        tutorialHand.setPosition(machine.getX() - 90f, machine.getY() - 260f);
        tutorialHand.setZIndex(100);
        tutorialHand.setVisible(true);
    }

    /**
     * Puts the black overlay back above the world's actors after a character's z-index changed
     * (ZIndexTask, the mini game map's player panel), so it still covers them.
     */
    public void refresh() {
        if (dimImage != null) {
            dimImage.toFront();
        }
    }

    /**
     * A visit to state's stall (onEnterGame): its waiting customers (state.pendingOrders) walk up
     * to it, as the player's own do (FarmerState). The stall is built once its resources are loaded
     * (ScreenManager.startCurrentScreen), so they come on the first frame it shows; they are the
     * owner's to serve, so they take no taps. Nothing comes when another screen is asked for first.
     */
    public void loadShop(final GameState state) {
        final ScreenManager screens = farmScreen.game.screenManager;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (screens.state != ScreenManager.ScreenState.ShopScreen) {
                    return;
                }
                if (!screens.ready || !(screens.currentScreen instanceof FarmerState)) {
                    Gdx.app.postRunnable(this);
                    return;
                }
                FarmerState stall = (FarmerState) screens.currentScreen;
                CustomerManager customers = ((RoomStageAdapter) stall.gameAction).room.customerManager;
                customers.comeFor(state.pendingOrders, stall.stage);
                for (Action order : state.pendingOrders) {
                    customers.findCustomer(order).setTouchable(Touchable.disabled);
                }
            }
        });
    }

    /** The guide hand on the world (tutorialHand); InsectCatcher shows it again once the catch step's net is released. */
    public Actor getActor() {
        return tutorialHand;
    }

    /**
     * Points the guide hand (betDialog) at the HUD's upgrade panel, 90 left of and 70 below it,
     * as the fertilize step does when there is fertilizer. step is the guide's tool step (the
     * tree panel passes 1) and picks nothing else here.
     */
    public void showUpgradeTool(int step) {
        FarmHud hud = gameContext.getActiveCamera();
        if (hud == null || hud.upgradePanel == null) {
            return;
        }
        betDialog.clearActions();
        betDialog.setPosition(hud.upgradePanel.getX() - 90, hud.upgradePanel.getY() - 70);
        betDialog.toFront();
        betDialog.setVisible(true);
    }

    /** Shows (true) or hides (false) the grown plant standing on plot; the harvest hides it. */
    public void updateTool(boolean visible, Slot plot) {
        TreeWormActor plant = findCropPlant(plot);
        if (plant != null) {
            plant.setVisible(visible);
        }
    }

    /** Shows (true) or hides (false) the pot sprite standing on plot; planting shows it. */
    public void setCropSprite(boolean visible, Slot plot) {
        PlantPotActor sprite = findCropSprite(plot);
        if (sprite != null) {
            sprite.setVisible(visible);
        }
    }

    /**
     * After a cloud was unlocked: the cloud actor of cloudData's kind takes that data, and the
     * locked cloud above it (nextCloud) is drawn at alpha 0.5 while no floor data follows it,
     * as in initFarm.
     */
    public void updateCloud(Equipment cloudData) {
        CloudActor cloud = getCloud(cloudData.kind);
        if (cloud != null) {
            cloud.data = cloudData;
        }
        if (nextCloud != null) {
            float alpha = nextCloud.data == null ? 0.5f : 1f;
            nextCloud.setColor(nextCloud.getColor().r, nextCloud.getColor().g, nextCloud.getColor().b, alpha);
        }
    }

    /**
     * The mini game map's world overlays: the guide hand (tutorialHand) goes above the map's
     * actors, hidden until a guide step shows it. The map screen builds its black overlay itself
     * right after.
     */
    public void setupHud() {
        tutorialHand.setVisible(false);
        tutorialHand.toFront();
    }

    /**
     * Shows a room chat line in the bubble of the character with the given id on the mini game
     * map: emote is the emote's index, or -1 for the text; the bubble stays maxBubbleTime
     * seconds. GroupChat passes the main state's roomId as the id. Does nothing for an unknown id.
     */
    public void showRoomChat(int characterId, byte emote, String text) {
        CharacterActor character = findUserById(characterId);
        if (character == null) {
            return;
        }
        character.emoteIndex = emote;
        character.bubbleText = text;
        character.bubbleTime = character.maxBubbleTime;
    }
}
