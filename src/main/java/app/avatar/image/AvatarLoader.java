/*
 * Puts an avatar on a scene2d Image, reading a copy cached on device storage or else starting a
 * FacebookDownloader thread that caches it under the same path. makeRound masks a square pixmap to
 * a circle and sets the static roundingEnabled flag that FacebookApplier checks.
 */
package app.avatar.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class AvatarLoader {

	public AvatarLoader(final Image avatar, final String url) {

		final String facebookPath = facebookPath(url);
		// The casts require the Android backend; external storage is tried before local, the order
		// FacebookApplier saves in.
		FileHandle fh = ((AndroidFiles) Gdx.files).external(facebookPath);
		if (!fh.exists()) {
			fh = ((AndroidFiles) Gdx.files).local(facebookPath);
		}

		if (fh.exists()) {
			try {
				final FileHandle handle = fh;
				// Textures need the GL context, so reading the file and uploading it run on the
				// render thread; the try only covers posting the Runnable.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						Pixmap pixmap = PixmapIO.readCIM(handle);
						Texture textureA = new Texture(pixmap);
						textureA.setFilter(TextureFilter.Linear,
								TextureFilter.Linear);

						TextureRegionDrawable rd = new TextureRegionDrawable(
								new TextureRegion(textureA));

						avatar.setDrawable(rd);
						
						pixmap.dispose();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			
			new Thread(new FacebookDownloader(this, url, avatar)).start();
		}

	}
	
	public final String facebookPath(String url) {
		// Keeps the url from index 27 up to the next slash: if that part is 12345/pic, the path is
		// babylon/avatar/facebook12345.jpg.
		return "babylon/avatar/facebook" + url.substring(27).split("/")[0] + ".jpg";
	}
	
	public static boolean roundingEnabled;
	
	public static Pixmap makeRound(Pixmap pixmap) {
		int width = pixmap.getWidth();
		int height = pixmap.getHeight();
		Pixmap pix = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		// Non-square input is returned as is, with roundingEnabled left unchanged.
		if (width != height) {
			Gdx.app.error("error", "Cannot create round image if width != height");
			pix.dispose();
			return pixmap;
		}
				
		double r = (double)width / 2d;
		
		for (int i = 0; i < height; ++i) {
			for (int j = 0; j < width; ++j) {
				
				// A pixel is kept only if it is strictly closer than r to (r, r). With width 4,
				// (0,0) at 2.83 and (0,2) at exactly 2 are set to 0 (transparent), while (2,2) is
				// kept.
				if (Math.sqrt((r - (double)i) * (r - (double)i) + (r - (double)j) * (r - (double)j)) < r) {
					pix.drawPixel(j, i, pixmap.getPixel(j, i));
				}
				else {
					pix.drawPixel(j, i, 0);
				}
			}
		}
		roundingEnabled = true;
		return pix;
	}
	
} // end AvatarLoader
