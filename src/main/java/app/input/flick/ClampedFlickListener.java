/*
 * Moves an orthographic camera around a 2048 by 1024 area for a MiniGameMapScreen, or moves the
 * screen's drag target instead while dragEnabled is false. pan shifts and clamps the camera, fling
 * stores a velocity in static fields, and clampPosition reflects that velocity at the edges.
 * panStop releases the drag target and sets skipTouch, so the next fling call stores nothing.
 */
package app.input.flick;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;

import app.login.MiniGameMapScreen;

public class ClampedFlickListener implements GestureListener {//미니게임 지역이동용


	public static float velocityX, velocityY;
	public final int maxVelocityX;
	public final int maxVelocityY;
	public static boolean touched;
	public boolean skipTouch = false;
	public boolean dragEnabled = true;
	public boolean keepDragging = false;
	
	

	public MiniGameMapScreen screen;
	public OrthographicCamera body;
	public float minX, maxX;
	public float minY;
	public float maxY;
	


	public ClampedFlickListener (MiniGameMapScreen screen)
	{
		// Integer division by the pixel height: a 1080-pixel-high screen gives 10 and a 720-pixel
		// one gives 15, so the bounce speed grows as the screen gets shorter.
		maxVelocityX = 10800/((AndroidGraphics)Gdx.graphics).getHeight();
		maxVelocityY = 10800/((AndroidGraphics)Gdx.graphics).getHeight();
		ClampedFlickListener.class.toString();
		this.screen = screen;
		this.body = screen.camera;
		minX = 0;
		maxX = 2048;
		minY = 0;
		maxY = 1024;
	
	}



	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {//카메라 터치
		if(dragEnabled)
		{				
			// x is negated and y is not because screen y grows downward while camera y grows
			// upward, and multiplying by zoom keeps the scene under the finger at any zoom.
			body.position.add(-deltaX*body.zoom,  deltaY*body.zoom, 0);
			clampPosition();
		}
		else if(screen.dragTarget != null)	
		{
			// maps the touch point onto the 960x540 virtual screen
			float x1 = ((AndroidInput)Gdx.input).getX()*960/((AndroidGraphics)Gdx.graphics).getWidth();
			// All operands are ints, so both values truncate: on a 1920x1080 screen a touch at
			// 960, 270 gives x1 480 and y1 405, and the target is centred horizontally on x1.
			float y1 = (((AndroidGraphics)Gdx.graphics).getHeight()-((AndroidInput)Gdx.input).getY())*540/((AndroidGraphics)Gdx.graphics).getHeight();
			
			screen.dragTarget.setPosition(x1 - screen.dragTarget.getWidth()/2, y1);
		}
		return false;

	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {//카메라 떼기
		if(!dragEnabled)
		{
			if(screen.dragTarget != null)
			{
				screen.dragTarget.onRelease();
				screen.dragTarget.remove();
				screen.setDragTarget(null);
				// Clearing the velocity and touched, and setting skipTouch, stops the release of a
				// dragged item from also flinging the camera.
				velocityX = 0;
				velocityY = 0;
				touched = false;
				skipTouch = true;
			}
			if(!keepDragging)
				dragEnabled = true;
		}
		return false;
	
	}
	
	// keeps the camera inside its bounds and bounces the fling back
	public void clampPosition()
	{
		// With zoom 1 and viewportHeight 540 the half height is 270, so a camera y of 200 puts the
		// bottom at -70; y becomes 270, and a negative velocity becomes +maxVelocityY while a zero
		// velocity stays zero.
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
	public boolean fling(float x, float y, int pointer) {
		if(dragEnabled)
		{
			
			if(skipTouch)
			{
				skipTouch = false;
			}
			else
			{
				touched = true;
				velocityX = x*body.zoom*0.55f;
				velocityY = body.zoom*y*0.55f;
			}
		}
		
		return false;
	}



	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// touched is cleared on each new touch and is set true only by fling.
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
