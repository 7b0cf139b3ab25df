/*
 * Runs on the render thread after a FacebookDownloader finishes. When AvatarLoader.roundingEnabled
 * is set, it writes the rounded pixmap to the cache path that AvatarLoader reads, frees the raw
 * pixmap and shows the rounded image on the downloader's Image.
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
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class FacebookApplier implements Runnable {
			
			public final FacebookDownloader downloader;
			public final Pixmap round;
			public final Pixmap raw;
			
			public FacebookApplier(FacebookDownloader downloader, Pixmap round, Pixmap raw) {
				this.downloader = downloader;
				this.round = round;
				this.raw = raw;
			}
			
			@Override
			public void run() {

				// Nothing is saved or shown while the flag is false; only makeRound sets it, after
				// rounding a square image.
				if (AvatarLoader.roundingEnabled) { // if rounding is OK, apply round pixmap 
				final FacebookDownloader downloader = this.downloader;
				
				String path = downloader.loader.facebookPath(downloader.url);
				// The file is written in the CIM format that AvatarLoader reads back with readCIM,
				// despite its .jpg name; external storage is used when available, else local.
				FileHandle handle = ((AndroidFiles) Gdx.files).isExternalStorageAvailable() ? ((AndroidFiles) Gdx.files).external(path)
						: ((AndroidFiles) Gdx.files).local(path);
				PixmapIO.writeCIM(handle, round);
				
				
				raw.dispose();
				
				Texture textureA = new Texture(round);
				textureA.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				TextureRegionDrawable rd = new TextureRegionDrawable(new TextureRegion(textureA));
				
				downloader.avatar.setDrawable(rd);
				}
			}
		}
