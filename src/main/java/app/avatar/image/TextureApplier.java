/*
 * Reads a cached CIM image on the render thread and makes it the shared GameAssets
 * placeholderIcon, replacing any previous one.
 */
package app.avatar.image;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.resources.GameAssets;

public class TextureApplier implements Runnable {

	public final FileHandle file;
	
	public TextureApplier(PhanThuongLoader loader, FileHandle file) {
		this.file = file;
	}
	
	@Override
	public void run() {
		Pixmap pixmap = PixmapIO.readCIM( file);
		Texture textureA = new Texture(pixmap);
		textureA.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The message is only logged when no icon was set before; the new icon is assigned either
		// way.
		if (GameAssets.getInstance().placeholderIcon == null) {
			System.out.println("HttpImage2.run textureRegion==null");
		}
		GameAssets.getInstance().placeholderIcon = new TextureRegion(textureA);
		
		pixmap.dispose();
	}
}
