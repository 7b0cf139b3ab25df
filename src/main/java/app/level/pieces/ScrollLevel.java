/*
 * A FlyingChipActor whose path depends on the constructor used. In mode 0 it starts at (450, 200)
 * and ends at (900, 350); in mode 1 it starts at a given point and ends at (20, 540).
 */
package app.level.pieces;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class ScrollLevel extends FlyingChipActor{

	public byte mode = 0;
	public ScrollLevel(TextureRegion textureRegion,int nivel) {
		super(textureRegion,nivel,450,200);
		labelX = -40;
		labelY = 50;
		mode = 0;
	}
	public ScrollLevel(TextureRegion textureRegion,int nivel,float x,float y) {
		super(textureRegion,nivel,x,y);
		labelX = -40;
		labelY = 50;
		mode = 1;
	}

	@Override
	public Vector2[] createPath(){


		// Built in every mode, drawing three random numbers. It is returned for any mode other
		// than 0, for example start, (500, 120), (80, 320), (20, 540).
		Vector2[]region = {
				new Vector2(startX,startY),
				new Vector2(MathUtils.random(450, 550), 120),
				new Vector2(MathUtils.random(60, 100),MathUtils.random(300, 350)),
				new Vector2(20, 540)
		};
		// the second path is only built (and only draws random numbers) in mode 0
		return mode == 0?new Vector2[]{
				new Vector2(startX,startY),
				new Vector2(MathUtils.random(450, 550), 120),
				new Vector2(MathUtils.random(700, 900),MathUtils.random(150, 200)),
				new Vector2(900, 350)
		}:region;
	}
}
