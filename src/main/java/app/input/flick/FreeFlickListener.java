package app.input.flick;

import d.u.y;

import f.c.a.p.a.k;
import f.c.a.p.a.l;
import f.c.a.r.h_2;
import f.c.a.s.a.c_2;
import f.c.a.u.o;

import app.farm.MainGame.MainState;
import app.login.MachineScreen;

/**
 * Pans a camera on both axes within 0..2048 by 0..1024 and bounces flings off the edges.
 * Velocities and touched are static and shared by every instance.
 */
public class FreeFlickListener implements c_2 {
	

	public static float velocityX, velocityY;
	public final int maxVelocityX;
	public final int maxVelocityY;
	public static boolean touched;
	public boolean skipTouch = false;
	public boolean dragEnabled = true;
	public boolean touching = false;
	public boolean keepDragging = false;
	public MachineScreen screen;
	public h_2 body;
	public float minX, maxX;
	public float minY;
	public float maxY;
	


	public FreeFlickListener (MachineScreen screen)
	{
		// This is integer division: a c of 1080 gives a cap of 10 per axis, and a c of zero
		// throws.
		maxVelocityX = 10800/((k)y.d_4).c;
		maxVelocityY = 10800/((k)y.d_4).c;
		this.screen = screen;
		this.body = screen.camera;
		minX = 0;
		maxX = 2048;
		minY = 0;
		maxY = 1024;
	
	}

	@Override
	public boolean c(float x, float y, int pointer) {
		touching = true;

		// A leftover drag target is released and dropped on every c call, even when dragging is
		// disabled.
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
				// With m of 1, an x of 1000 gives 550.
				velocityX = x*body.m*0.55f;
				velocityY = body.m*y*0.55f;
				// This path needs getHud() and its menuPanel to be non-null. The menu resets when
				// the panel is hidden or the state is NOTHING.
				if(!screen.getHud().menuPanel.isVisible() || screen.game.state == MainState.NOTHING)
				{					
					screen.getHud().resetMenu();
				}
			}
		}
		
		return false;

	}

	@Override
	public boolean f(float x, float y, float deltaX, float deltaY) {//카메라 터치
		touching = true;
		if(dragEnabled)
		{				
			// The x delta is negated and the y delta is not. Both scale by m, so the same finger
			// motion moves further when m is larger.
			body.a.a(-deltaX*body.m,  deltaY*body.m, 0);
			clampPosition();
		}
		else if(screen.dragTarget != null)	
		{
			// maps the touch point onto the 960x540 virtual screen
			float x1 = ((l)d.u.y.f_3).b()*960/((k)d.u.y.d_4).b;
			float y1 = (((k)d.u.y.d_4).c-((l)d.u.y.f_3).c())*540/((k)d.u.y.d_4).c;
			
			screen.dragTarget.setPosition(x1 - screen.dragTarget.getWidth()/2, y1);
		}
		return false;

	}

	@Override
	public boolean g(float x, float y, int pointer, int button) {//카메라 떼기
		touching = false;
		if(!dragEnabled)
		{
			if(screen.dragTarget != null)
			{
				screen.dragTarget.onRelease();
				screen.dragTarget.remove();
				screen.setDragTarget(null);
				velocityX = 0;
				velocityY = 0;
				touched = false;
				// This makes the next c call skip the fling, so dropping a target does not also
				// throw the camera.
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
		if(body.a.c - body.m*body.k/2 < minY)
		{
			velocityY = -Math.signum(velocityY)*maxVelocityY;
			body.a.c = minY + body.m*body.k/2;
		}
		else if(body.a.c + body.m*body.k/2 > maxY)
		{
			velocityY = -Math.signum(velocityY)*maxVelocityY;
			body.a.c = maxY - body.m*body.k/2;
		}
		// The x axis is clamped independently of y, so a corner hit reverses both velocities.
		if(body.a.b - body.m*body.j/2 < minX)
		{
			velocityX = -Math.signum(velocityX)*maxVelocityX;
			body.a.b = minX + body.m*body.j/2;
		}
		else if(body.a.b + body.m*body.j/2 > maxX)
		{
			velocityX = -Math.signum(velocityX)*maxVelocityX;
			body.a.b = maxX - body.m*body.j/2;
		}
	}

	@Override
	public boolean a(o initialFirstPointer, o initialSecondPointer, o firstPointer, o secondPointer) {
		return false;
	}

	@Override
	public void b() {
	}

	@Override
	public boolean d(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean e(float x, float y, int pointer, int button) {
		touched = false;
		touching = false;
		return false;
		
	}

	@Override
	public boolean h(float initialPinchDistance, float pinchDistance) {
		return false;
	}

	@Override
	public boolean i(float x, float y, int pointer, int button) {
		return false;
	}
	

	
}
