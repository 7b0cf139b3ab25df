/*
 * Runs on the render thread after a PhanThuongDownloader finishes. It caches the downloaded pixmap
 * under babylon/avatar/phanThuong plus the downloader's index, then shows it unrounded on the
 * downloader's Image.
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

public class PhanThuongApplier implements Runnable {
			
			public final PhanThuongDownloader downloader;
			public final Pixmap raw;
			
			public PhanThuongApplier(PhanThuongDownloader downloader, Pixmap raw) {
				this.downloader = downloader;
				this.raw = raw;
			}
			
			@Override
			public void run() {
				
				final PhanThuongDownloader downloader = this.downloader;
				PhanThuongLoader loader = downloader.loader;
				String url = downloader.url;
				int index = downloader.index;
				// With index 3 the path is babylon/avatar/phanThuong3, the same path that the
				// PhanThuongLoader constructor taking colors checks first.
				String path = "babylon/avatar/phanThuong" + index;
				FileHandle handle = ((AndroidFiles) Gdx.files).isExternalStorageAvailable() ? ((AndroidFiles) Gdx.files).external(path)
						: ((AndroidFiles) Gdx.files).local(path);
				PixmapIO.writeCIM(handle, raw);
				
				Texture textureA = new Texture(raw);
				// The texture has already uploaded the pixels, so the pixmap is freed before the
				// filter is set.
				raw.dispose();
				textureA.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				TextureRegionDrawable rd = new TextureRegionDrawable(new TextureRegion(textureA));
				
				downloader.avatar.setDrawable(rd);
				
		}
}
