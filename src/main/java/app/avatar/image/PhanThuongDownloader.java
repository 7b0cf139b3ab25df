/*
 * Fetches a url on its own thread into a 204800-byte buffer and decodes it without rounding. It
 * then posts a PhanThuongApplier that caches and shows the image; index picks the cache file name.
 */
package app.avatar.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhanThuongDownloader implements Runnable {
	
	public final PhanThuongLoader loader;
	
	public final String url;
	public final Image avatar;
	public final int index;
	
	public PhanThuongDownloader(PhanThuongLoader loader, String url,int index, Image avatar) {
		this.loader = loader;
		this.url = url;
		this.index = index;
		this.avatar = avatar;
	}
	
	@Override
	public void run() {
		byte[] buffer = new byte[1024*200];
		String url = this.url;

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
			// An exception at any point drops all bytes read, so a partial download is never
			// decoded.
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
				// Decoding runs here, off the render thread; a bad image throws and is ignored,
				// leaving the Image unchanged.
				Pixmap pixmap = new Pixmap(buffer, 0, readBytes);
				Gdx.app.postRunnable(new PhanThuongApplier(this, pixmap));
			} catch (Exception e) {
			}
		}			
	}
	
}
