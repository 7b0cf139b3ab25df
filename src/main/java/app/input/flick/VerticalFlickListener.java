/*
 * Turns drags on a FarmScreen into vertical camera movement only, converting pixel deltas to a
 * 540-unit-high virtual screen through scaleY, and moves the screen's drag target instead while
 * dragEnabled is false. fling stores one vertical velocity and resets a hidden HUD menu, and
 * clampPosition pins the view and reflects that velocity. panStop drops the drag target and sets
 * ignoreTouch so the next fling stores nothing.
 */
package app.input.flick;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;

import app.login.FarmScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls a camera vertically within 0..2160 and bounces a fling off either end. flingVelocity and
 * touched are static, so every instance shares them.
 */
public class VerticalFlickListener implements GestureListener {
	

	public static float flingVelocity;
	public float scaleX, scaleY;
	public final int maxVelocityY;
	public static boolean touched;

	public boolean dragEnabled = true;
	public boolean ignoreTouch = false;
	public boolean touching = false;
	public boolean keepDragging = false;
	public boolean active = false;
	
	public FarmScreen screen;
	public OrthographicCamera camera;
	public float minY;
	public float maxY;
	public List<Integer> snapPoints;
	
	public float offset = 0;
	/** Camera y that FarmScreen.updateCamera eases to after a fling ends between two snap points. */
	public float snapTarget;
	/** Set while the camera eases towards snapTarget. */
	public boolean snapping;

	public VerticalFlickListener (FarmScreen screen)
	{
		// Integer arithmetic with half the constant used in the other listeners: a 1080-pixel-high
		// screen gives 5.
		maxVelocityY = 5400/((AndroidGraphics)Gdx.graphics).getHeight();
		this.screen = screen;
		this.camera = screen.camera;
		minY = 0;
		maxY = 2160;
		snapPoints = new ArrayList<Integer>();
		// Virtual units per device pixel; on a 1920x1080 screen both are 0.5.
		scaleX = 960f/((AndroidGraphics)Gdx.graphics).getWidth();
		scaleY = 540f/((AndroidGraphics)Gdx.graphics).getHeight();
	}

	@Override
	public boolean fling(float x, float y, int pointer) {//카메라 놓았을때
		touching = true;
		if(dragEnabled)
		{
			if(ignoreTouch)
			{
				ignoreTouch = false;
			}
			else
			{
				// On a 1080-pixel-high screen a fling of y 2000 stores 0.5 * 2000 * 0.5 = 500;
				// camera zoom is not part of this value.
				flingVelocity = 0.5f*y*scaleY;
				touched = true;
				// Both the HUD and its menuPanel are null-checked, so a fling before they exist
				// only stores the velocity.
				if(screen.getHud() != null)
				{
					if(screen.getHud().menuPanel != null && !screen.getHud().menuPanel.isVisible())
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
			// Horizontal deltas are dropped; a 100-pixel drag on a 1080-pixel-high screen moves
			// the camera 50 units at zoom 1.
			camera.position.add(0,  deltaY*scaleY*camera.zoom, 0);
			clampPosition();
		}
		else if(screen.dragTarget != null)	
		{
			// maps the touch point onto the 960x540 virtual screen
			float x1 = ((AndroidInput)Gdx.input).getX()*960/((AndroidGraphics)Gdx.graphics).getWidth();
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
				// Zeroing the velocity and setting ignoreTouch keeps the release of a dragged item
				// from scrolling the camera.
				flingVelocity = 0;
				touched = false;
				ignoreTouch = true;
			}
			if(!keepDragging)
				dragEnabled = true;
		}
		return false;
	}
	
	/**
	 * Appends the value to snapPoints as given; duplicates are kept and no order is enforced.
	 */
	public void addPointerId(int pointer)
	{
		snapPoints.add(Integer.valueOf(pointer));
	}
	
	// keeps the camera inside its bounds and bounces the fling back
	public void clampPosition()
	{
		// With zoom 1 and viewportHeight 540, a camera y of 2000 puts the top at 2270, so y
		// becomes 1890 and a positive velocity turns into -maxVelocityY; a view taller than 2160
		// stays pinned to minY.
		if(camera.position.y - camera.zoom*camera.viewportHeight/2 < minY)
		{
			flingVelocity = -Math.signum(flingVelocity)*maxVelocityY;
			camera.position.y = minY + camera.zoom*camera.viewportHeight/2;
		}
		else if(camera.position.y + camera.zoom*camera.viewportHeight/2 > maxY)
		{
			flingVelocity = -Math.signum(flingVelocity)*maxVelocityY;
			camera.position.y = maxY - camera.zoom*camera.viewportHeight/2;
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
		// A new touch clears touching and touched; fling sets both again.
		touching = false;
		touched = false;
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
