/*
 * Fetches an avatar url on its own thread, decodes and rounds the bytes there, and hands the
 * result to a FacebookApplier on the render thread.
 */
package app.avatar.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FacebookDownloader implements Runnable {
	
	public final AvatarLoader loader;
	
	public final String url;
	public final Image avatar;
	
	public FacebookDownloader(AvatarLoader loader, String url, Image avatar) {
		this.loader = loader;
		this.url = url;
		this.avatar = avatar;
	}
	
	@Override
	public void run() {
		// Holds at most 204800 bytes. Once it fills, read is asked for 0 bytes and returns 0, the
		// loop ends, and any rest of the image is not read.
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
			// Any failure, including one mid-download, discards the bytes read so far and skips
			// decoding.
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
				Pixmap pixmap = new Pixmap(buffer, 0, readBytes);
				final Pixmap roundPixmap = AvatarLoader.makeRound(pixmap);
				// raw is passed along as well; makeRound returns the same object when the image is
				// not square.
				Gdx.app.postRunnable(new FacebookApplier(this, roundPixmap, pixmap));
			} catch (Exception e) {
			}
		}			
	}
	
}
