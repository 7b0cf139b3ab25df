/*
 * Pans and flings the camera of a LandSelectScreen inside a 1440 by 810 area, and turns pinch
 * gestures into scaling of the screen's buttonGroup rather than of the camera. While dragEnabled
 * is false, pans move the screen's drag target and panStop releases it. fling stores a velocity in
 * static fields and clampPosition reflects it off the edges. zoom sets zooming, and fling and
 * panStop clear it.
 */
package app.input.flick;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;

import app.login.LandSelectScreen;

public class ZoomPanListener implements GestureListener {//경작지지역 이동용게임 주요지역용
	

	public static float velocityX, velocityY;
	public final int maxVelocityX;
	public final int maxVelocityY;
	public static boolean touched;
	public boolean dragEnabled = true;
	public boolean touching = false;
	public boolean keepDragging = false;
	public boolean zooming = false;
	
	
	public LandSelectScreen screen;
	public OrthographicCamera body;
	public float minX, maxX;
	public float minY;
	public float maxY;
	


	public ZoomPanListener (LandSelectScreen screen)
	{
		// Integer arithmetic: 1080 pixels of height gives 35 and 720 gives 52, so bounces are
		// faster than with the 10800 used in the other listeners.
		maxVelocityX = 37800/((AndroidGraphics)Gdx.graphics).getHeight();
		maxVelocityY = 37800/((AndroidGraphics)Gdx.graphics).getHeight();
		this.screen = screen;
		this.body = screen.camera;
		minX = 0;
		maxX = 1440;
		minY = 0;
		maxY = 810;
	
	}

	@Override
	public boolean fling(float x, float y, int pointer) {
		touching = true;
		// zooming is cleared at touch start and release and set only by h.
		zooming = false;
		if(dragEnabled)
		{
				// No skip flag is checked, so once dragEnabled is back on, a fling right after a
				// released drag still stores velocity; 1000 pixels per second at zoom 1 stores
				// 400.
				touched = true;
				velocityX = x*body.zoom*0.4f;
				velocityY = body.zoom*y*0.4f;
		}
		// The menu reset runs whether or not dragEnabled is set.
		if(!screen.getHud().menuPanel.isVisible())
		{					
			screen.getHud().resetMenu();
		}
		return false;

	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {//카메라 터치
		touching = true;
		if(dragEnabled)
		{				
			body.position.add(-deltaX*body.zoom,  deltaY*body.zoom, 0);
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
		zooming = false;
		if(!dragEnabled)
		{
			if(screen.dragTarget != null)
			{
				screen.dragTarget.onRelease();
				screen.dragTarget.remove();
				screen.setDragTarget(null);
				// Velocity and touched are cleared, but a later fling can set them again, because
				// nothing here marks that fling to be ignored.
				velocityX = 0;
				velocityY = 0;
				touched = false;
			}
			if(!keepDragging)
				dragEnabled = true;
		}
		return false;
	}

	@Override
	public boolean zoom(float initialPinchDistance, float pinchDistance) {//scaling ui 사용 조심
		// The ratio compares the current pinch with its start, not with the last event, so each
		// call adds to the scale again: at ratio 1.5 every call adds 0.015, and since the limit is
		// tested before adding, 0.94 can become 0.955.
		float distance = pinchDistance/initialPinchDistance;
		zooming = true;
		if(distance > 1)
		{
			if(screen.buttonGroup.getScaleX() < .95f)
			screen.buttonGroup.setScale(screen.buttonGroup.getScaleX()+distance*.01f);
		}
		else if(distance < 1)
		{
			// Shrinking subtracts ratio * 0.01, for example 0.008 at ratio 0.8, until the scale is
			// 0.6 or less; setScale changes both axes, though only the x scale is tested.
			if(screen.buttonGroup.getScaleX()> .6f)
				screen.buttonGroup.setScale(screen.buttonGroup.getScaleX()-distance*.01f);
		}
		return false;
	}
	
	// keeps the camera inside its bounds and bounces the fling back
	public void clampPosition()
	{
		// Each axis enforces one bound per call, so a view larger than the area is pinned to minY
		// or minX.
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
		// A new touch clears touched and touching; fling sets both true again.
		touched = false;
		touching = false;
		return false;
		
	}



	@Override
	public boolean tap(float x, float y, int pointer, int button) {
		return false;
	}
	

	
}
