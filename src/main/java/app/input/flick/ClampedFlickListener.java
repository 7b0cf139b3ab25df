package app.input.flick;

import d.u.y;

import f.c.a.p.a.k;
import f.c.a.p.a.l;
import f.c.a.r.h_2;
import f.c.a.s.a.c_2;
import f.c.a.u.o;

import app.login.MiniGameMapScreen;

/**
 * Same two-axis panning as FreeFlickListener, but c only starts the fling; it never drops a drag
 * target or resets the menu.
 */
public class ClampedFlickListener implements c_2 {//미니게임 지역이동용


	public static float velocityX, velocityY;
	public final int maxVelocityX;
	public final int maxVelocityY;
	public static boolean touched;
	public boolean skipTouch = false;
	public boolean dragEnabled = true;
	public boolean keepDragging = false;
	
	

	public MiniGameMapScreen screen;
	public h_2 body;
	public float minX, maxX;
	public float minY;
	public float maxY;
	


	public ClampedFlickListener (MiniGameMapScreen screen)
	{
		// This is integer division: a c of 1080 gives 10, and a c of zero throws.
		maxVelocityX = 10800/((k)y.d_4).c;
		maxVelocityY = 10800/((k)y.d_4).c;
		ClampedFlickListener.class.toString();
		this.screen = screen;
		this.body = screen.camera;
		minX = 0;
		maxX = 2048;
		minY = 0;
		maxY = 1024;
	
	}



	@Override
	public boolean f(float x, float y, float deltaX, float deltaY) {//카메라 터치
		if(dragEnabled)
		{				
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
		// dragEnabled is restored unless keepDragging is set, even when no target was held.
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
				// This is consumed by the next c call, which then sets no velocity.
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
		// Bounds shrink by half of m*k and m*j; for example, an m*j of 960 keeps the x centre in
		// 480..1568. A flipped velocity takes the full cap, and a zero velocity stays zero.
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
	public boolean c(float x, float y, int pointer) {
		if(dragEnabled)
		{
			
			if(skipTouch)
			{
				skipTouch = false;
			}
			else
			{
				touched = true;
				velocityX = x*body.m*0.55f;
				velocityY = body.m*y*0.55f;
			}
		}
		
		return false;
	}



	@Override
	public boolean d(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean e(float x, float y, int pointer, int button) {
		// Only touched is cleared; the velocities keep their values.
		touched = false;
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
