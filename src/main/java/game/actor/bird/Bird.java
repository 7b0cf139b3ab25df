/*
 * Drives one farm bird slot as an animated actor. applyState maps a bird id and BirdState to a
 * texture name, a stateIndex code and a per-species pivot, and updateAnimation applies that to the
 * animation once drawBird has created it. While the bird is idle, draw periodically rolls a random
 * idle state. catchWorm queues move actions on the shared moveAction that fly to each worm's tree
 * and hand off to task objects, and startFlight appends the flight back to the start point. Touch
 * callbacks open HUD panels that differ for the owner's farm, a visitor and an empty slot.
 */
package game.actor.bird;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;

import app.farm.MainGame;
import app.farm.SoundPlayer;
import game.ui.widget.AnimationActor;
import game.farm.actor.PlantPotActor;
import game.farm.actor.TreeWormActor;
import game.ui.widget.plot.PlotActor;
import app.resources.FarmResources;
import game.farm.hud.FarmHud;
import app.ui.bird.CloudPanel;
import game.core.Stats;
import app.ui.listener.RoomStageAdapter;
import app.ui.listener.ViewHelper;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.ArrayList;
import java.util.List;

public class Bird extends AnimationActor
{
	/**
	 * applyState records these as stateIndex 0 EAT, 1 FLY, 2 STAND, 3 NC and 4 SAD; -1 marks the
	 * empty slot and -2 the id 15 form.
	 */
	public static enum BirdState {EAT, FLY, STAND, NC, SAD};
	public byte index;
	public Stats data;
	public boolean active;
	
	public String textureName = "chim14";
	public float startX;
	public float startY;
	/**
	 * Worm numbers queued for this bird, with no duplicates; catchWorm caps the size at data.power
	 * minus one, and each flight leg reads from it.
	 */
	public List<Integer> caughtWorms = new ArrayList<Integer>();
	public int stateIndex;
	
	/**
	 * Seconds of animation played since the last idle-state roll in draw; it is reset to zero at
	 * each roll.
	 */
	public float eatTimer = 0;
	public float animLength = 0;
	/**
	 * Offsets from the bird's position at which onHold anchors the BIRD_OPT screen.
	 */
	public float dropOffsetX = 20;
	public float dropOffsetY = 20;
	
	public Bird(ViewHelper world, Stats b, byte index)
	{
		super(world);
		this.data = b;
		this.index = index;
		
		hitWidth = 120;
		hitHeight = 120;
		
		setSize(80, 80);
		
		setOriginX(40);
		setOriginY(10);
		
		// With no data the slot shows id 14, which applyState treats as empty; a bird with no
		// power left starts SAD instead of STAND.
		byte id = 14;
		if (data != null)
		{
			if (data.power <= 0)
			{
				applyState(data.id, BirdState.SAD);
				return;
			}
			id = data.id;
		}
		
		applyState(id, BirdState.STAND);
	}
	
	/**
	 * The bird slot of cloud index, with its bird data (null for an empty slot).
	 */
	public Bird(ViewHelper world, byte index, Stats b)
	{
		this(world, b, index);
	}
	
	/**
	 * Flies the bird back to startX,startY at 180 units per second horizontally, so a bird 360
	 * units away takes 2 seconds, then runs ResetStateTask. The leg is appended to moveAction, so
	 * it follows any legs catchWorm queued, and flipX is called first when flippedX() reports -1.
	 */
	public static void startFlight(Bird bird, Vector2 position)
	{
		if (bird.animation.flippedX() == -1)
		{
			bird.animation.flipX();
		}
		float flightTime = Math.abs(position.x-bird.startX)/180;
		Action a = sequence(moveTo(bird.startX, bird.startY, flightTime), run(new ResetStateTask(bird)));
		bird.moveAction.getActions().add(a);
		// A newly built action has no actor, so it gets the sequence's actor to run even though it
		// was added after the sequence was attached.
		if (bird.moveAction.getActor() != null)
			a.setActor(bird.moveAction.getActor());
		bird.addAction(bird.moveAction);
	}
	
	public SequenceAction moveAction = new SequenceAction();

	/**
	 * Last target bone position set by catchWorm.
	 */
	public Vector2 tempPoint = new Vector2();
	/**
	 * Queues worm wn for this bird and sends it flying; nothing happens without data, when the
	 * bird is full or when wn is already queued. The cap check data.power <= size+1 means a bird
	 * with power 3 accepts a first and a second worm but rejects a third.
	 */
	public void catchWorm(int wn)
	{
		if (data != null)
		{
			if (data.power <= caughtWorms.size()+1)
				return;
		}
		else
			return;
		
		boolean available = false;
		
		for (int i = 0; i < caughtWorms.size(); i++)
		{
			if (caughtWorms.get(i) == wn)
			{
				available = true;
				break;
			}
		}
		if (!available)
		{
			caughtWorms.add(wn);
			toFront();
			
			final List<Integer> listWorm = caughtWorms;
			// Existing actions are dropped here, and moveAction is rebuilt and re-added below.
			clearActions();
			float initialX = startX;
			
			// While the bird is flying, the whole route is rebuilt through every queued worm, so a
			// worm caught mid-flight is added to the path.
			if (stateIndex == 1)
			{
				moveAction.reset();
				for (int i=0; i<listWorm.size(); i++)
				{
					byte pt = listWorm.get(i).byteValue();
					final PlantPotActor potObject = world.screen.screenSlots.getPot(pt, index);
					
					if (potObject == null)
					{
						System.out.println("Bird.onBirdCatchWorm1 potObject null");
						continue;
					}

					final TreeWormActor treeObject = world.screen.screenSlots.getTree(potObject.plot);
					
					if (treeObject == null)
					{
						System.out.println("Bird.onBirdCatchWorm1 treeObject null");
						continue;
					}
					
					float x_Bone_Bo = treeObject.getBoneX();
					float y_Bone_Bo = treeObject.getBoneY();
					
					
					// A value of -1000 on both axes marks a tree with no usable bone; only that
					// exact pair skips the leg.
					if (x_Bone_Bo != -1000f || y_Bone_Bo != -1000f)
					{
						tempPoint.x = x_Bone_Bo;
						tempPoint.y = y_Bone_Bo;
						float displacementX = x_Bone_Bo-initialX;

						// The first leg starts from where the bird is now rather than from startX.
						if (i == 0)
							displacementX = treeObject.getBoneX()-getX();

						// Flight time is horizontal distance over 180, so a bone 90 units away
						// takes 0.5 seconds; the bird lands 20 units left of and below the bone.
						float flightTime = Math.abs(displacementX)/180;
						
						
						final PlotActor worm = world.screen.screenSlots.getWorm(index, listWorm.get(i).byteValue());


						if (worm != null)
						{
							Action a = sequence(run(new ImpulseTask(this , displacementX)),
									moveTo(x_Bone_Bo-20, y_Bone_Bo-20, flightTime),
									run(new EatWormOnceTask( this, worm, treeObject, listWorm)));
							moveAction.getActions().add(a);
							if (moveAction.getActor() != null)
								a.setActor(moveAction.getActor());
						}
						else
						{
							System.out.println("Bird.onBirdCatchWorm1 worm null");

						}
						// The next leg is measured from this bone even when no leg was added
						// because the worm was missing.
						initialX = x_Bone_Bo;
						
					}
					else
					{
						System.out.println("Bird.onBirdCatchWorm1 x_Bone_Bo = "+x_Bone_Bo+" y_Bone_Bo "+y_Bone_Bo);
					}
				}
			}
			else
			{
				// When the bird is not flying, only the first queued worm gets a leg, measured
				// from startX, and it ends in EatWormTask rather than EatWormOnceTask. Any return
				// below leaves wn queued and the bird with its actions cleared.
				byte pt = listWorm.get(0).byteValue();
				final PlantPotActor potObject = world.screen.screenSlots.getPot(pt, index);
				
				if (potObject == null)
				{
					System.out.println("Bird.onBirdCatchWorm1 potObject null");
					return;
				}

				final TreeWormActor treeObject = world.screen.screenSlots.getTree(potObject.plot);
				
				if (treeObject == null)
				{
					System.out.println("Bird.onBirdCatchWorm1 treeObject null");
					return;
				}
				
				float x_Bone_Bo = treeObject.getBoneX();
				float y_Bone_Bo = treeObject.getBoneY();
				
				
				if (x_Bone_Bo == -1000 && y_Bone_Bo == -1000)
				{
					System.out.println("Bird.onBirdCatchWorm1 x_Bone_Bo = "+x_Bone_Bo+" y_Bone_Bo "+y_Bone_Bo);
					return;
				}
				tempPoint.x = x_Bone_Bo;
				tempPoint.y = y_Bone_Bo;
				float displacementX = treeObject.getBoneX()-initialX;
				float flightTime = Math.abs(displacementX)/180f;
				
				
				final PlotActor worm = world.screen.screenSlots.getWorm(index, listWorm.get(0).byteValue());
				if (worm != null)
				{
					Action a = sequence(run(new FlyImpulseTask( this , displacementX)),
							moveTo(x_Bone_Bo-20, y_Bone_Bo-20, flightTime),
							run(new EatWormTask( this, worm, treeObject, listWorm)));
					// moveAction is reset only once a leg exists, so it holds just this one leg.
					moveAction.reset();
					moveAction.getActions().add(a);
					if (moveAction.getActor() != null)
						a.setActor(moveAction.getActor());
				}
				else
				{
					System.out.println("Bird.onBirdCatchWorm1 worm null");
					return;
				}
				
				
			}
			
			
			
			addAction(moveAction);
		}
	}
	
	/**
	 * Renders only a slot that has data. eatTimer takes frame time from the Android backend, so
	 * Gdx.graphics must be an AndroidGraphics here.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (data != null)
		{
			animation.update();
			renderer.draw(animation);
			eatTimer += ((AndroidGraphics) Gdx.graphics).getDeltaTime();
			
	
			
			
			
			
			// The id 15 form and SAD and FLY birds keep their animation; other states roll a new
			// idle state once eatTimer passes animLength.
			if (!(stateIndex == -2 || stateIndex == 4 || stateIndex == 1))
			{
				if (eatTimer > animLength)
				{
					eatTimer = 0;
					BirdState[] bs = new BirdState[]{ BirdState.EAT, BirdState.STAND, BirdState.NC};
					BirdState nBs = BirdState.STAND;
					
					// Two independent rolls decide the state: NC with chance 0.3, else STAND with
					// 0.7 of the rest (0.49 overall), else EAT (0.21).
					if (MathUtils.random(0f,1f) > 0.7f)
						nBs = bs[2];
					else if (MathUtils.random(0f,1f) > 0.3f)
						nBs = bs[1];
					else
						nBs = bs[0];
					
					applyState(data.id, nBs);
				}
			}
			
		}
	}
	
	/**
	 * On the owner's farm with no other mode active, a slotted bird opens the options screen
	 * loaded with its data and rank.
	 */
	@Override
	public void onHold(float x, float y)
	{
		if (!world.isOwnFarm())
			return;
		
		if (world.screen.game.state == MainGame.MainState.NOTHING)
		{
			if (data == null)
				return;
			
			FarmHud hud = world.getHud();
			CloudPanel panel = hud.birdPanel;
			panel.cloudPos = data.rank;
			panel.birdData = data;
			hud.showScreen(FarmHud.ScreenType.BIRD_OPT, getX()+dropOffsetX, getY()+dropOffsetY);
		}
	}
	
	/**
	 * Restores the normal scale, and a slotted bird plays its sound. A visitor then gets a timer
	 * panel above the bird showing its power; the owner gets the info panel centred on 480,270,
	 * with the game screen taken off the stage.
	 */
	@Override
	public void onDragEnd(float x, float y)
	{
		animation.setScale(animSpeed);
		if (data != null)
		{
			SoundPlayer.playSoundIndex(data.id);
			
			if (world.screen.game.state == MainGame.MainState.NOTHING)
			{
				if (!world.isOwnFarm())
				{
					FarmHud hud = world.getHud();
					hud.timePanel.typeId = data.id;
					hud.timePanel.ownerId = data.rank;
					hud.timePanel.updateCount(data.power);
					hud.showScreen(FarmHud.ScreenType.TIME_BIRD, getX()-20, getY()+getHeight()+5);
					return;
				}
				FarmHud hud = world.getHud();
				hud.hideAllPanels();
				Actor panel = hud.birdInfoPanel;
				panel.setPosition(480 - panel.getWidth()/2, 270 - hud.birdInfoPanel.getHeight()/2);
				hud.birdInfoPanel.setVisible(true);
				hud.birdInfoPanel.toFront();
				((RoomStageAdapter) hud.gameScreen).removeFromStage();
				hud.birdInfoPanel.showBird(data);
			}
		}
		else
		{
			if (!world.isOwnFarm())
				return;
			// An empty slot on the owner's farm offers birds from the stash. With none, shop tab 2
			// opens for this row; with two or more, a picker opens beside birdSlots entry index-1,
			// so index is taken as 1-based here; with exactly one, that bird is assigned directly.
			Stats bd = world.screen.screenSlots.getBird(index);
			if (bd == null)
			{
				System.out.println("Bird.touchUp bird null");
				return;
			}
			
			List<Stats> b = world.getMainState().stash.birds;
			if (b.size() == 0)
			{
				FarmHud hud = world.getHud();
				hud.showShop(2);
				hud.cartPanel.selectedRow = index;
				return;
			}
			else if (b.size() >= 2)
			{
				FarmHud hud = world.getHud();
				hud.catchPanel.kind = index;
				hud.showScreen(FarmHud.ScreenType.DRAG_BIRD, world.screen.screenSlots.birdSlots.get(index-1).getX()+100, world.screen.screenSlots.birdSlots.get(index-1).getY()+40);
			}
			else if (b.size() == 1)
				world.getPlanData().assignBird(index, this.world.getMainState().stash.birds.get(0));
		}
	}
	
	/**
	 * Sets textureName, stateIndex, touchability and pivot for a bird id and state; for example,
	 * id 2 with EAT gives "chim2Eat", stateIndex 0 and origin 35,33. Id 14 clears data and
	 * disables touch, and id 15 uses the "chim14open" texture with stateIndex -2 whatever the
	 * state.
	 */
	public void applyState(byte id, BirdState state)
	{
		if (id == 14)
		{
			textureName = "chim"+id;
			stateIndex = -1;
			data = null;
			
			setTouchable(Touchable.disabled);
		}
		else
		{
			textureName = "chim"+(id==15 ? id-1 : id);
			
			if (id == 15)
			{
				stateIndex = -2;
				textureName+="open";
			}
			else
			{
				switch (state)
				{
					case EAT:
						stateIndex = 0;
						textureName+="Eat";
						break;
					case FLY:
						stateIndex = 1;
						textureName+="Fly";
						break;
					case NC:
						stateIndex = 3;
						textureName+="nc";
						break;
					case STAND:
						stateIndex = 2;
						textureName+="Stand";
						break;
					case SAD:
						stateIndex = 4;
						textureName+="sad";
						break;
					default:
						break;
				}
			}
			
			setTouchable(Touchable.enabled);
		}
		
		// Sets the pivot per species. A state with no case here keeps the previous origin, and so
		// do ids with no branch.
		if (id == 0)
		{
			switch (state)
			{
				case STAND:
					setOriginX(40);
					setOriginY(30);
					break;
				case NC:
					setOriginX(40);
					setOriginY(37);
					break;
				default:
					break;
			}
		}
		else if (id == 1)
		{
			switch (state)
			{
				case NC:
				case SAD:
					setOriginX(40);
					setOriginY(40);
					break;
				default:
					setOriginX(40);
					setOriginY(30);
					break;
			}
		}
		else if (id == 2)
		{
			switch (state)
			{
				case EAT:
					setOriginX(35);
					setOriginY(33);
					break;
				case STAND:
					setOriginX(40);
					setOriginY(33);
					break;
				case FLY:
					setOriginX(25);
					setOriginY(33);
					break;
				case NC:
					setOriginX(35);
					setOriginY(33);
					break;
				case SAD:
					setOriginX(40);
					setOriginY(32);
					break;
				default:
					break;
			}
		}
		else if (id == 3)
		{
				setOriginX(40);
				setOriginY(20);
				
				switch (state)
				{
					case EAT:
					case SAD:
					setOriginY(30);
					break;
					case NC:
					setOriginY(40);
					break;
					default:
					break;
				}
		}
		else if (id == 4)
		{
			setOriginX(40);
			setOriginY(35);
			
			switch (state)
			{
				case EAT:
				case NC:
				setOriginY(45);
				break;
				default:
				break;
			}
		}
		
		else if (id == 14 || id == 15)
		{
			setOriginX(40);
			setOriginY(10);
		}
		
		// While animation is still null, only the texture and state are recorded; drawBird applies
		// them later.
		if (animation != null)
			updateAnimation();
	}
	/**
	 * Loads textureName into the animation at speed 7, or 10 when flying, 3 when sad and 6 for the
	 * open form. It then calls flipX and stores the animation's timelines() value as animLength
	 * for draw's idle timer.
	 */
	public void updateAnimation()
	{
		if (data != null)
		{
			animation.setAnimation(textureName);
			animation.speed = 7;
			if (stateIndex == 1)
				animation.speed = 10;
			if (stateIndex == 4)
			{
				animation.speed = 3;
			}
			if (textureName.contains("open"))
				animation.speed = 6;
			
			animation.flipX();
			setPosition(getX(), getY());
			animLength = animation.getAnimation().timelines();
			
		}
	}
	
	/**
	 * Creates the animation from the shared farm resources; this must happen before
	 * updateAnimation can apply the state chosen in the constructor, and flipX is then called once
	 * more.
	 */
	public void drawBird(Batch batch)
	{
		animSpeed = 1;
		initAnimation(FarmResources.getInstance().chimAnimation, FarmResources.getInstance().chimPack, batch);
		
		updateAnimation();
		animation.flipX();
	}
}
