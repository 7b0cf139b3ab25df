/*
 * Loads images for two targets, each from a cache on device storage or else from the network. The
 * one-argument constructor caches under avatarPath and replaces GameAssets' shared placeholderIcon
 * through TextureApplier or UrlDownloader. The other constructor caches under phanThuong plus
 * colors and sets a given Image through PhanThuongDownloader.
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

public class PhanThuongLoader {

	public PhanThuongLoader(final String url) {
		String path = avatarPath(url);
		// External storage is tried before local, the order the appliers follow when saving.
		FileHandle fh = ((AndroidFiles) Gdx.files).external(path);
		if (!fh.exists()) {
			fh = ((AndroidFiles) Gdx.files).local(path);
		}

		if (fh.exists()) {
			try {
				final FileHandle handle = fh;
				Gdx.app.postRunnable(new TextureApplier(this, handle));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// With no cached file, UrlDownloader downloads the image, saves it to avatarPath and
			// sets placeholderIcon.
			new Thread(new UrlDownloader(this, url)).start();
		}
	}
	
	public PhanThuongLoader(final Image avatar, final String url,int colors) {

		final String facebookPath = "babylon/avatar/phanThuong" + colors;
		FileHandle fh = ((AndroidFiles) Gdx.files).external(facebookPath);
		if (!fh.exists()) {
			fh = ((AndroidFiles) Gdx.files).local(facebookPath);
		}

		if (fh.exists()) {
			try {
				final FileHandle handle = fh;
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
			
			new Thread(new PhanThuongDownloader(this, url,colors, avatar)).start();
		}

		
	}

	public final String avatarPath(String url) {
		// Takes the url from index 33 to the next slash, strips .png and .jpg, then adds .jpg: a
		// segment ab.png gives babylon/avatar/ab.jpg. replaceAll treats its pattern as a regex, so
		// each dot matches any character.
		return "babylon/avatar/"
				+ url.substring(33).split("/")[0].replaceAll(".png", "").replaceAll(".jpg", "") + ".jpg";
	}

}
