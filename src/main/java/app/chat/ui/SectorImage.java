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

/**
 * Draws the part of the region not yet swept by a clockwise hand that starts at top center. At
 * progress 0 the whole rectangle shows, and the visible part shrinks as progress grows.
 */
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

	public void setProgress(float progress)
	{
		Vector2 finishPoint;
		// Progress is a percentage, so 25 maps to 90 degrees.
		float degrees = (((progress * 360) / 100) * 1);
		float radians = ((degrees) * MathUtils.degreesToRadians);
		// The longer side is used as the ray length so the ray always leaves the rectangle. For
		// 100x60 the length is 100, while the farthest corner is only about 58 from center.
		float radius = (getWidth() > getHeight() ? getWidth() : getHeight());
		// This measures the angle from straight up and clockwise: 0 points to topCenter and 25
		// points right.
		radians = (90 * MathUtils.degreesToRadians) - radians;
		double y = radius * Math.sin(radians);
		double x = radius * Math.cos(radians);
		finishPoint = new Vector2(center.x + (float) x, center.y + (float) y);
		Edge edge;
		Vector2 intersection = new Vector2();
		// The first test that returns true picks the edge, so a ray through a corner is assigned
		// by this order.
		if (Intersector.a(topLeft, topRight, center, finishPoint, intersection)) edge = Edge.TOP;
		else if (Intersector.a(bottomLeft, bottomRight, center, finishPoint, intersection)) edge = Edge.BOTTOM;
		else if (Intersector.a(topLeft, bottomLeft, center, finishPoint, intersection)) edge = Edge.LEFT;
		else if (Intersector.a(topRight, bottomRight, center, finishPoint, intersection)) edge = Edge.RIGHT;
		else
		{
			edge = Edge.NONE;
			// When no edge matches, vertices becomes null and draw renders nothing.
			intersection = null;
		}

		this.edge = edge;
		if (edge == Edge.TOP)
		{
			// Right of center means the sweep has just begun and nearly the whole rectangle
			// remains. Left of center means it is almost done and only the wedge back to topCenter
			// remains.
			if (intersection.x >= getWidth() / 2)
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
			vertices = null;
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		if (vertices == null) return;

		batch.D();
		// Ear clipping is needed because outlines past the first few percent are concave at the
		// center point.
		ShortArray indices = new EarClippingTriangulator().computeTriangles(vertices);
		// Only the first size entries are valid, so the backing array is trimmed.
		short[] trianglesArray = new short[indices.size];
		System.arraycopy(indices.items, 0, trianglesArray, 0, indices.size);
		PolygonRegion polyReg = new PolygonRegion(region, vertices, trianglesArray);
		PolygonSprite poly = new PolygonSprite(polyReg);
		float ox = getOriginX(), oy = getOriginY();
		poly.i = ox;
		poly.j = oy;
		poly.l = true;
		// Set position
		float parentX = getParent().getX();
		// Only the direct parent's offset is added, so deeper nesting is not reflected in the
		// position.
		float posX = getX() + parentX;
		float parentY = getParent().getY();
		float posY = getY() + parentY;
		float dx = posX - poly.b, dy = posY - poly.c;
		poly.b += dx;
		poly.c += dy;
		if (!poly.l)
		{
			float[] translated = poly.k;
			for (int i = 0; i < translated.length; i += 5)
			{
				translated[i] += dx;
				translated[i + 1] += dy;
			}
		}
		poly.h = getRotation();
		poly.l = true;
		poly.m.set(getColor());
		float color = getColor().toFloatBits();
		float[] v = poly.k;
		// Each vertex takes 5 floats with the packed color at offset 2, so the color is written
		// once per vertex.
		for (int i = 2, n = v.length; i < n; i += 5) v[i] = color;
		// Set size
		float width = getWidth();
		float height = getHeight();
		poly.d_4 = width;
		poly.e = height;
		poly.l = true;
		this.batch.f();
		this.batch.L(batch.h());

		// Draw the sprite into the polygon batch
		PolygonSpriteBatch polyBatch = this.batch;
		PolygonRegion spriteRegion = poly.a;
		TextureRegion textureRegion = spriteRegion.d;
		Texture texture = textureRegion.a;
		float[] spriteVertices;
		if (!poly.l) spriteVertices = poly.k;
		else
		{
			// Recompute the world vertices from origin, scale, size and rotation
			poly.l = false;
			float originX = poly.i, originY = poly.j, scaleX = poly.f, scaleY = poly.g;
			spriteVertices = poly.k;
			float[] regionVertices = spriteRegion.b;
			float worldOriginX = poly.b + originX, worldOriginY = poly.c + originY;
			float sizeX = poly.d_4 / textureRegion.f_3, sizeY = poly.e / textureRegion.g;
			float cos = MathUtils.d(poly.h), sin = MathUtils.n(poly.h);
			for (int i = 0, j = 0, n = regionVertices.length; i < n; i += 2, j += 5)
			{
				float fx = (regionVertices[i] * sizeX - originX) * scaleX;
				float fy = (regionVertices[i + 1] * sizeY - originY) * scaleY;
				spriteVertices[j] = cos * fx - sin * fy + worldOriginX;
				// This is a 2D rotation about the world origin, applied after size scaling and
				// origin shift.
				spriteVertices[j + 1] = fy * cos + fx * sin + worldOriginY;
			}
		}
		int vertexCount = poly.k.length;
		short[] regionTriangles = spriteRegion.c;
		int triangleCount = regionTriangles.length;
		if (!polyBatch.g) throw new IllegalStateException("PolygonSpriteBatch.begin must be called before draw.");
		short[] batchTriangles = polyBatch.c;
		float[] batchVertices = polyBatch.b;
		// Pending geometry is flushed before a texture change. With the same texture, a flush
		// happens only when the new triangles or vertices would not fit.
		if (texture != polyBatch.f_3)
		{
			polyBatch.flush();
			polyBatch.f_3 = texture;
			texture.z();
			texture.w();
		} else if (polyBatch.e + triangleCount > batchTriangles.length || polyBatch.d_4 + vertexCount > batchVertices.length)
		{
			polyBatch.flush();
		}
		int triangleIndex = polyBatch.e;
		int vertexIndex = polyBatch.d_4;
		// Triangle indices count vertices while the vertex array counts floats. With 40 floats
		// queued, new indices start at 8.
		int startVertex = vertexIndex / 5;
		for (int i = 0; i < triangleCount; i++, triangleIndex++)
			batchTriangles[triangleIndex] = (short) (regionTriangles[i] + startVertex);
		polyBatch.e = triangleIndex;
		System.arraycopy(spriteVertices, 0, batchVertices, vertexIndex, vertexCount);
		polyBatch.d_4 += vertexCount;

		this.batch.D();
		batch.f();
	}

	public SectorImage(TextureRegion region, PolygonSpriteBatch batch)
	{
		super(region);
		setOrigin(getWidth() / 2.0f, getHeight() / 2.0f);
		this.region = region;
		this.batch = batch;
		// Corner points are local coordinates fixed from the size at construction, and later
		// resizing does not move them.
		center = new Vector2(getWidth() / 2.0f, getHeight() / 2.0f);
		topCenter = new Vector2(getWidth() / 2.0f, getHeight());
		topLeft = new Vector2(0, getHeight());
		bottomLeft = new Vector2(0, 0);
		bottomRight = new Vector2(getWidth(), 0);
		topRight = new Vector2(getWidth(), getHeight());
		getWidth();
		getHeight();
		setProgress(0);
	}
}
