/*
 * Shows a chick as an animated actor whose state picks a "vet" texture and animation timing.
 * Touching it opens the chick info panel on the owner's farm or a timer panel for visitors, and
 * the chick is scaled up by 10% until release.
 */
package game.actor.bird;

import game.ui.widget.AnimationActor;
import game.farm.hud.FarmHud;
import game.core.FlaggedValue;
import app.ui.listener.RoomStageAdapter;
import app.ui.listener.ViewHelper;

public class Chick extends AnimationActor
{
	public static enum ChickState {EAT, FLY, STAND, SAD};
	public FlaggedValue data;
	public String textureName;
	public int stateIndex;
	
	/**
	 * b must not be null, since its value is read here; a value of zero or less shows the chick as
	 * SAD.
	 */
	public Chick(ViewHelper world, FlaggedValue b)
	{
		super(world);
		this.data = b;
		
		hitWidth = 120;
		hitHeight = 120;
		
		setSize(80, 80);
		
		setOriginX(50);
		setOriginY(40);
		
		setState(ChickState.STAND);
		if (data.value <= 0)
			setState(ChickState.SAD);
	}
	
	@Override
	public void onDragStart(float x, float y)
	{
		animation.setScale(animSpeed*1.1f);
		if (world.isOwnFarm())
		{
			FarmHud hud = world.getHud();
			hud.hideAllPanels();
			// The chick panel is centred using the bird info panel's width and height.
			hud.chickInfoPanel.setPosition(480 - hud.birdInfoPanel.getWidth()/2, 270 - hud.birdInfoPanel.getHeight()/2);
			hud.chickInfoPanel.setVisible(true);
			hud.chickInfoPanel.toFront();
			((RoomStageAdapter) hud.gameScreen).removeFromStage();
			hud.chickInfoPanel.refreshInfo(data);
		}
		else
		{
			FarmHud hud = world.getHud();
			hud.timePanel.typeId = -1;
			hud.timePanel.updateCount(data.value);
			hud.showScreen(FarmHud.ScreenType.TIME_BIRD, getX()-20, getY()+getHeight()+20);
		}
	}
	
	@Override
	public void onDragEnd(float x, float y)
	{
		animation.setScale(animSpeed);
	}
	
	/**
	 * stateIndex matches the enum ordinal: 0 EAT, 1 FLY, 2 STAND and 3 SAD.
	 */
	public void setState(ChickState state)
	{
		
		stateIndex = state.ordinal();
		textureName = "vet";
		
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
			case STAND:
				stateIndex = 2;
				textureName+="Stand";
				break;
			case SAD:
				stateIndex = 3;
				textureName+="sad";
				break;
			default:
				break;
		}
		
		if (animation != null)
			updateAnimation();
	}
	public void updateAnimation()
	{
		if (data != null)
		{
			animation.setAnimation(textureName);
			
			// EAT and FLY play at speed 30 from times 1 and 2, and STAND plays at speed 3 from
			// time 1; SAD keeps the current time and speed.
			switch (stateIndex)
			{
				case 0:
					animation.setTime(1);
					animation.speed = 30;
					break;
				case 1:
					animation.setTime(2);
					animation.speed = 30;
					break;
				case 2:
					animation.setTime(1);
					animation.speed = 3;
				default:
					break;
			}
			
		}
	}
}
