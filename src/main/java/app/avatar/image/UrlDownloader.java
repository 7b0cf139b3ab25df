/*
 * Downloads an image for a PhanThuongLoader on its own thread. On the render thread it then saves
 * the image as CIM under the loader's avatarPath and makes it GameAssets' shared placeholderIcon.
 * The read loop keeps at most 204800 bytes, and any failure leaves everything as it was.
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

import app.resources.GameAssets;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlDownloader implements Runnable {

	public final PhanThuongLoader loader;
	public final String url;
	
	public UrlDownloader(PhanThuongLoader loader, String url) {
		this.loader = loader;
		this.url = url;
	}
	
	@Override
	public void run() {
		byte[] buffer = new byte[1024*200];
		String url = this.url;

		// A final local, so the anonymous Runnable below can capture it.
		final PhanThuongLoader loader = this.loader;
		
		int readBytes = 0;
		InputStream in = null;
		try {
			URL urlC = new URL(url);
			HttpURLConnection c = (HttpURLConnection) urlC
					.openConnection();
			c.setDoInput(true);
			c.setDoOutput(false);
			c.setUseCaches(true);
			c.connect();
			in = c.getInputStream();

			while (true) {
				int read = in.read(buffer, readBytes, buffer.length - readBytes);
				// stop at end of stream or once the buffer is full
				if (read <= 0) {
					break;
				}
				readBytes += read;
			}

		} catch (Exception e) {
			// Resetting the count means partially read bytes are never decoded.
			readBytes = 0;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e2) {
				}
			}
		}
		if (readBytes != 0) {
			try {
				// Decoded here, off the render thread; it is final so the posted Runnable can use
				// it.
				final Pixmap pixmap = new Pixmap(buffer, 0, readBytes);
				
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						String path = loader.avatarPath(url);
						// Saves where PhanThuongLoader looks, external when available and else
						// local, so the next load finds the cache instead of downloading.
						FileHandle handle = ((AndroidFiles) Gdx.files).isExternalStorageAvailable() ? ((AndroidFiles) Gdx.files).external(path)
								: ((AndroidFiles) Gdx.files).local(path);
						PixmapIO.writeCIM(handle, pixmap);
						Texture textureA = new Texture(pixmap);
						pixmap.dispose();

						textureA.setFilter(TextureFilter.Linear, TextureFilter.Linear);

						GameAssets.getInstance().placeholderIcon = new TextureRegion(textureA);
						
					}
				});
			} catch (Exception e) {
			}
		}	
	}

}
