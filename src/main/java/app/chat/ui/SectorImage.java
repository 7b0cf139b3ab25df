/*
 * Draws an image cut to a sector polygon that follows a clockwise sweep from straight up.
 * setProgress turns a percentage into an angle, finds where a ray from the centre leaves the image
 * rectangle, and stores an outline in vertices. The outline runs from top centre anticlockwise
 * through the corners to that point, so it covers the part the sweep has not reached. draw
 * triangulates this outline each frame and renders it through a separate PolygonSpriteBatch,
 * pausing the stage's batch while it does.
 */
package app.chat.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.ShortArray;

public class SectorImage extends Image
{

	public TextureRegion region;
	public PolygonSpriteBatch batch;
	public Vector2 center;
	public Vector2 topCenter;
	public Vector2 topLeft;
	public Vector2 bottomRight;
	public Vector2 bottomLeft;
	public Vector2 topRight;
	public float vertices[]; // polygon outline as x, y pairs
	public Edge edge;

	public static enum Edge
	{
		NONE, TOP, BOTTOM, LEFT, RIGHT
	}

	/**
	 * Progress is a percentage: 25 gives 90 degrees, and the ray then points straight right from
	 * the centre.
	 */
	public void setProgress(float progress)
	{
		Vector2 finishPoint;
		float degrees = (((progress * 360) / 100) * 1);
		float radians = ((degrees) * MathUtils.degreesToRadians);
		// Using the larger side as the ray length makes the ray reach past the rectangle's border
		// whatever its aspect.
		float radius = (getWidth() > getHeight() ? getWidth() : getHeight());
		// Subtracting from 90 degrees measures the angle clockwise from vertical; at 0 the ray
		// ends straight above the centre.
		radians = (90 * MathUtils.degreesToRadians) - radians;
		double y = radius * Math.sin(radians);
		double x = radius * Math.cos(radians);
		finishPoint = new Vector2(center.x + (float) x, center.y + (float) y);
		Edge edge;
		Vector2 intersection = new Vector2();
		// Edges are tested top, bottom, left, right, so a ray through a corner counts as the first
		// edge listed.
		if (Intersector.intersectSegments(topLeft, topRight, center, finishPoint, intersection)) edge = Edge.TOP;
		else if (Intersector.intersectSegments(bottomLeft, bottomRight, center, finishPoint, intersection)) edge = Edge.BOTTOM;
		else if (Intersector.intersectSegments(topLeft, bottomLeft, center, finishPoint, intersection)) edge = Edge.LEFT;
		else if (Intersector.intersectSegments(topRight, bottomRight, center, finishPoint, intersection)) edge = Edge.RIGHT;
		else
		{
			edge = Edge.NONE;
			intersection = null;
		}

		this.edge = edge;
		if (edge == Edge.TOP)
		{
			// A top crossing below 180 degrees lies just right of top centre, early in the sweep,
			// so nearly the whole outline remains. At 180 or more it lies left of centre, late in
			// the sweep, leaving only a thin triangle.
			if (degrees < 180)
			{
				// Get 7 points
				vertices = new float[] {
					center.x, center.y,
					topCenter.x, topCenter.y,
					topLeft.x, topLeft.y,
					bottomLeft.x, bottomLeft.y,
					bottomRight.x, bottomRight.y,
					topRight.x, topRight.y,
					intersection.x, intersection.y,};
			} else
			{
				// Get 3 points
				vertices = new float[] {center.x, center.y, topCenter.x, topCenter.y,
					intersection.x, intersection.y};
			}
		} else if (edge == Edge.BOTTOM)
		{
			// Get 5 points (bottom edge)
			vertices = new float[] {
				center.x, center.y,
				topCenter.x, topCenter.y,
				topLeft.x, topLeft.y,
				bottomLeft.x, bottomLeft.y,
				intersection.x, intersection.y,};
		} else if (edge == Edge.LEFT)
		{
			// Get 4 points
			vertices = new float[] {
				center.x, center.y,
				topCenter.x, topCenter.y,
				topLeft.x, topLeft.y,
				intersection.x, intersection.y,};
		} else if (edge == Edge.RIGHT)
		{
			// Get 6 points
			vertices = new float[] {
				center.x, center.y,
				topCenter.x, topCenter.y,
				topLeft.x, topLeft.y,
				bottomLeft.x, bottomLeft.y,
				bottomRight.x, bottomRight.y,
				intersection.x, intersection.y,};
		} else
		{
			// With no edge crossing there is no outline, and draw renders nothing.
			vertices = null;
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (vertices == null) return;

		// The stage batch is ended so its pending sprites flush before the polygon and the two
		// batches are never drawing at once; it is begun again at the end.
		batch.end();
		// Vertices are in the region's local pixel space, from 0 to the width and height.
		ShortArray indices = new EarClippingTriangulator().computeTriangles(vertices);
		short[] trianglesArray = new short[indices.size];
		System.arraycopy(indices.items, 0, trianglesArray, 0, indices.size);
		PolygonRegion polyReg = new PolygonRegion(region, vertices, trianglesArray);
		PolygonSprite poly = new PolygonSprite(polyReg);
		float ox = getOriginX(), oy = getOriginY();
		poly.setOrigin(ox, oy);
		// Set position
		float parentX = getParent().getX();
		float posX = getX() + parentX;
		float parentY = getParent().getY();
		float posY = getY() + parentY;
		float dx = posX - poly.getX(), dy = posY - poly.getY();
		poly.translate(dx, dy);
		poly.setRotation(getRotation());
		poly.setColor(getColor());
		// Set size
		float width = getWidth();
		float height = getHeight();
		poly.setSize(width, height);
		this.batch.begin();
		// The polygon batch takes the stage batch's projection so both draw with the same camera.
		this.batch.setProjectionMatrix(batch.getProjectionMatrix());

		// Draw the sprite into the polygon batch
		PolygonSpriteBatch polyBatch = this.batch;
		PolygonRegion spriteRegion = poly.getRegion();
		TextureRegion textureRegion = spriteRegion.getRegion();
		Texture texture = textureRegion.getTexture();
		// Recompute the world vertices from origin, scale, size and rotation
		float[] spriteVertices = poly.getVertices();
		int vertexCount = spriteVertices.length;
		short[] regionTriangles = spriteRegion.getTriangles();
		int triangleCount = regionTriangles.length;
		polyBatch.draw(texture, spriteVertices, 0, vertexCount, regionTriangles, 0, triangleCount);

		this.batch.end();
		batch.begin();
	}

	public SectorImage(TextureRegion region, PolygonSpriteBatch batch)
	{
		super(region);
		// After super(region), the width and height are the region's size, so the centre and
		// corners describe the full image.
		setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
		this.region = region;
		this.batch = batch;
		center = new Vector2(getWidth() / 2.0f, getHeight() / 2.0f);
		topCenter = new Vector2(getWidth() / 2.0f, getHeight());
		topLeft = new Vector2(0, getHeight());
		bottomLeft = new Vector2(0, 0);
		bottomRight = new Vector2(getWidth(), 0);
		topRight = new Vector2(getWidth(), getHeight());
		getWidth();
		getHeight();
		// Progress 0 builds the full seven-point outline, so vertices is non-null from the start.
		setProgress(0);
	}
}
