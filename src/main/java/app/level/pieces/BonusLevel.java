/*
 * A FlyingChipActor with label offsets (-40, 50) whose path runs from its start through (450–550,
 * 120) and (700–900, 150–200) to (900, 350), with the random bounds inclusive.
 */
package app.level.pieces;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class BonusLevel extends FlyingChipActor{

	public BonusLevel(TextureRegion textureRegion,int level ,float x,float y) {
		super(textureRegion,level,x,y);
		labelX = -40;
		labelY = 50;
	}

	@Override
	public Vector2[] createPath(){
		Vector2[]region = {
				new Vector2(startX,startY),
				new Vector2(MathUtils.random(450, 550), 120),
				new Vector2(MathUtils.random(700, 900),MathUtils.random(150, 200)),
				new Vector2(900, 350)
		};
		return region;
	}
}
