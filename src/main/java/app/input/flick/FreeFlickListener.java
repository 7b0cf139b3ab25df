/*
 * Pans and flings the camera of a MachineScreen inside a 2048 by 1024 area, or moves the screen's
 * drag target while dragEnabled is false. fling stores a velocity in static fields and can reset
 * the HUD menu, clampPosition reflects that velocity off the edges, and panStop drops the drag
 * target and sets skipTouch so the following fling is ignored. touching is true from the first pan
 * or fling until panStop or the next touchDown.
 */
package app.input.flick;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;

import app.farm.MainGame.MainState;
import app.login.MachineScreen;

public class FreeFlickListener implements GestureListener {
	

	public static float velocityX, velocityY;
	public final int maxVelocityX;
	public final int maxVelocityY;
	public static boolean touched;
	public boolean skipTouch = false;
	public boolean dragEnabled = true;
	public boolean touching = false;
	public boolean keepDragging = false;
	/** Read by ViewHelper.isSpecialMode, as VerticalFlickListener.active is; nothing sets it. */
	public boolean active = false;
	public MachineScreen screen;
	public OrthographicCamera body;
	public float minX, maxX;
	public float minY;
	public float maxY;
	


	public FreeFlickListener (MachineScreen screen)
	{
		// Integer arithmetic: a 1080-pixel-high screen gives 10, and a 1440-pixel one gives 7
		// because 7.5 is truncated.
		maxVelocityX = 10800/((AndroidGraphics)Gdx.graphics).getHeight();
		maxVelocityY = 10800/((AndroidGraphics)Gdx.graphics).getHeight();
		this.screen = screen;
		this.body = screen.camera;
		minX = 0;
		maxX = 2048;
		minY = 0;
		maxY = 1024;
	
	}

	@Override
	public boolean fling(float x, float y, int pointer) {
		touching = true;

		// Any drag target is released here whatever dragEnabled is, while panStop releases it only
		// when dragEnabled is false.
		if(screen.dragTarget != null)
		{
			screen.dragTarget.onRelease();
			screen.dragTarget.remove();
			screen.setDragTarget(null);
		}
		if(dragEnabled)
		{
			if(skipTouch)
			{
				skipTouch = false;
			}
			else
			{
				touched = true;
				// At zoom 0.5 a fling of 1000 pixels per second stores 275.
				velocityX = x*body.zoom*0.55f;
				velocityY = body.zoom*y*0.55f;
				// The menu resets when its panel is hidden, or in any panel state while the game
				// state is NOTHING.
				if(!screen.getHud().menuPanel.isVisible() || screen.game.state == MainState.NOTHING)
				{					
					screen.getHud().resetMenu();
				}
			}
		}
		
		return false;

	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {//카메라 터치
		touching = true;
		if(dragEnabled)
		{				
			body.position.add(-deltaX*body.zoom,  deltaY*body.zoom, 0);
			// Clamping after every move means a pan never leaves the camera outside the bounds.
			clampPosition();
		}
		else if(screen.dragTarget != null)	
		{
			// maps the touch point onto the 960x540 virtual screen
			float x1 = ((AndroidInput)Gdx.input).getX()*960/((AndroidGraphics)Gdx.graphics).getWidth();
			// On a 1280x720 screen a touch at 640, 180 gives x1 480 and y1 405, both truncated to
			// whole units by the int arithmetic.
			float y1 = (((AndroidGraphics)Gdx.graphics).getHeight()-((AndroidInput)Gdx.input).getY())*540/((AndroidGraphics)Gdx.graphics).getHeight();
			
			screen.dragTarget.setPosition(x1 - screen.dragTarget.getWidth()/2, y1);
		}
		return false;

	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {//카메라 떼기
		touching = false;
		if(!dragEnabled)
		{
			if(screen.dragTarget != null)
			{
				screen.dragTarget.onRelease();
				screen.dragTarget.remove();
				screen.setDragTarget(null);
				// With skipTouch set, the next fling stores no velocity and skips the menu reset,
				// so releasing a dragged item does not throw the camera.
				velocityX = 0;
				velocityY = 0;
				touched = false;
				skipTouch = true;
			}
			// With keepDragging set, dragEnabled stays false and later pans keep moving a drag
			// target instead of the camera.
			if(!keepDragging)
				dragEnabled = true;
		}
		return false;
	}
	
	// keeps the camera inside its bounds and bounces the fling back
	public void clampPosition()
	{
		// Only one vertical and one horizontal bound is enforced per call, so a view taller than
		// maxY - minY is pinned to minY with its top past maxY.
		if(body.position.y - body.zoom*body.viewportHeight/2 < minY)
		{
			velocityY = -Math.signum(velocityY)*maxVelocityY;
			body.position.y = minY + body.zoom*body.viewportHeight/2;
		}
		else if(body.position.y + body.zoom*body.viewportHeight/2 > maxY)
		{
			velocityY = -Math.signum(velocityY)*maxVelocityY;
			body.position.y = maxY - body.zoom*body.viewportHeight/2;
		}
		if(body.position.x - body.zoom*body.viewportWidth/2 < minX)
		{
			velocityX = -Math.signum(velocityX)*maxVelocityX;
			body.position.x = minX + body.zoom*body.viewportWidth/2;
		}
		else if(body.position.x + body.zoom*body.viewportWidth/2 > maxX)
		{
			velocityX = -Math.signum(velocityX)*maxVelocityX;
			body.position.x = maxX - body.zoom*body.viewportWidth/2;
		}
	}

	@Override
	public boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer, Vector2 firstPointer, Vector2 secondPointer) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		touched = false;
		// A new touch clears both flags; touched is set true only by fling and touching only by
		// fling and pan.
		touching = false;
		return false;
		
	}

	@Override
	public boolean zoom(float initialPinchDistance, float pinchDistance) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int pointer, int button) {
		return false;
	}
	

	
}
