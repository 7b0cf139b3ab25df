package app.input.flick;

import d.u.y;

import f.c.a.p.a.k;
import f.c.a.p.a.l;
import f.c.a.r.h_2;
import f.c.a.s.a.c_2;
import f.c.a.u.o;

import app.login.FarmScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolls a camera vertically within 0..2160 and bounces a fling off either end. velocityY and
 * touched are static, so every instance shares them.
 */
public class VerticalFlickListener implements c_2 {
	

	public static float velocityY;
	public float scaleX, scaleY;
	public final int maxVelocityY;
	public static boolean touched;

	public boolean dragEnabled = true;
	public boolean ignoreTouch = false;
	public boolean touching = false;
	public boolean keepDragging = false;
	public boolean active = false;
	
	public FarmScreen screen;
	public h_2 body;
	public float minY;
	public float maxY;
	public List<Integer> pointerIds;
	
	public float offset = 0;

	public VerticalFlickListener (FarmScreen screen)
	{
		// Integer division truncates, so a c of 1000 gives a cap of 5 rather than 5.4. A c of zero
		// throws here.
		maxVelocityY = 5400/((k)y.d_4).c;
		this.screen = screen;
		this.body = screen.camera;
		minY = 0;
		maxY = 2160;
		pointerIds = new ArrayList<Integer>();
		scaleX = 960f/((k)y.d_4).b;
		scaleY = 540f/((k)y.d_4).c;
	}

	@Override
	public boolean c(float x, float y, int pointer) {//카메라 놓았을때
		touching = true;
		if(dragEnabled)
		{
			if(ignoreTouch)
			{
				ignoreTouch = false;
			}
			else
			{
				// With c of 1080, scaleY is 0.5, so a y of 1000 gives a velocity of 250.
				velocityY = 0.5f*y*scaleY;
				touched = true;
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
	public boolean f(float x, float y, float deltaX, float deltaY) {//카메라 터치
		touching = true;
		if(dragEnabled)
		{				
			// The step is scaled by both scaleY and m, and clampPosition runs after every step, so
			// a drag never leaves the camera out of bounds.
			body.a.a(0,  deltaY*scaleY*body.m, 0);
			clampPosition();
		}
		else if(screen.dragTarget != null)	
		{
			// maps the touch point onto the 960x540 virtual screen
			float x1 = ((l)d.u.y.f_3).b()*960/((k)d.u.y.d_4).b;
			// The y reading is flipped, so 0 maps to 540 and c maps to 0.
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
				velocityY = 0;
				touched = false;
				// After a target is dropped, the next c call is swallowed once so the release does
				// not fling the camera.
				ignoreTouch = true;
			}
			if(!keepDragging)
				dragEnabled = true;
		}
		return false;
	}
	
	public void addPointerId(int pointer)
	{
		pointerIds.add(Integer.valueOf(pointer));
	}
	
	// keeps the camera inside its bounds and bounces the fling back
	public void clampPosition()
	{
		// With m*k/2 of 270, the centre stays in 270..1890. If m*k exceeds the whole range, the
		// lower branch wins. A zero velocity stays zero because signum(0) is 0.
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
		touching = false;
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
