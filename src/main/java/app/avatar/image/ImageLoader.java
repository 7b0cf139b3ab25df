/*
 * Shows an event image in an Image actor inside an ItemListPanel. It reads a cached copy from
 * device storage when one exists, and otherwise downloads the image on a background thread. The
 * cache path is "babylon/event/" plus the event id, and the file is stored in libGDX's CIM pixmap
 * format. Texture creation and widget changes are posted to the render thread with
 * Gdx.app.postRunnable, because libGDX textures must be created on that thread; the download
 * thread only fetches bytes and builds pixmaps. Once the image is set, the panel's scroll pane is
 * shown and its dimmer and spinner are hidden.
 */
package app.avatar.image;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.farm.hud.GameAction;
import app.ui.popup.ItemListPanel;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

    /**
     * Static, so it is shared by every ImageLoader. This class sets it to true after any
     * successful decode and never sets it back, and the posted runnable checks it before caching
     * and showing the image.
     */
    public static boolean loaded = false;
    public String eventId;

    public ImageLoader(GameAction action, final ItemListPanel panel, final Image image, final String url, String eventId) {
        this.eventId = eventId;


        final StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append("babylon/event/");
        pathBuilder.append(this.eventId);
        String path = pathBuilder.toString();

        // External storage is checked first, and the local file is looked up only when no external
        // copy exists, so an external copy takes precedence.
        FileHandle internal = ((AndroidFiles) Gdx.files).external(path);
        if (!internal.exists()) {
                internal = ((AndroidFiles) Gdx.files).local(path);
        }
        final FileHandle fileHandle = internal;
        if (internal.exists()) {
            // Cached copy found: show it on the render thread
            try {
                // The try only guards the posting call. An exception inside run, such as an
                // unreadable cache file, happens later on the render thread and is not caught
                // here.
                Gdx.app.postRunnable(new Runnable() {
                    public void run() {
                        // Reads back the pixmap that the download branch wrote with writeCIM. The
                        // pixmap is disposed after the Texture has uploaded its pixels.
                        Pixmap pix = PixmapIO.readCIM(fileHandle);
                        Texture texture = new Texture(pix);
                        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        image.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
                        panel.scrollPane.setVisible(true);
                        panel.dimmer.setVisible(false);
                        panel.spinner.setVisible(false);

                        pix.dispose();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // The network read and image decoding run off the render thread so the UI keeps
            // drawing while the spinner shows.
            new Thread(new Runnable() {
                public void run() {
                    // Responses are read into this fixed buffer, and bytes beyond 716800 are not
                    // read.
                    byte[] byteBuffer = new byte[716800];
                    String imageUrl = url;
                    InputStream is = null;
                    int bytesRead;
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                        connection.setDoInput(true);
                        connection.setDoOutput(false);
                        connection.setUseCaches(true);
                        connection.connect();
                        is = connection.getInputStream();

                        bytesRead = 0;
                        int read;
                        // Each read appends after the bytes already read and asks only for the
                        // space left, ending when the stream reports -1 or the buffer is full.
                        while (bytesRead < 716800 && (read = is.read(byteBuffer, bytesRead, 716800 - bytesRead)) != -1) {
                            bytesRead = read + bytesRead;
                        }
                        try {
                            is.close();
                        } catch (Exception e) {
                        }
                    } catch (Exception ex) {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e2) {
                            }

                        }
                        ex.printStackTrace();
                        // A failed download leaves bytesRead at 0, which skips decoding below, so
                        // this loader leaves the panel's widgets unchanged.
                        bytesRead = 0;
                    } catch (Throwable th) {

                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e4) {
                            }

                        }
                        // Errors that are not Exceptions are rethrown after the stream is closed,
                        // which ends the download thread.
                        throw th;
                    }
                    if (bytesRead != 0) {
                        try {
                            // Decodes the encoded image file held in the first bytesRead bytes of
                            // the buffer.
                            final Pixmap pixmapFullImg = new Pixmap(byteBuffer, 0, bytesRead);
                            int imgWidth = pixmapFullImg.getWidth();
                            int imgHeight = pixmapFullImg.getHeight();
                            // The target is always RGBA8888 whatever format was decoded, so the
                            // cached CIM file and the texture both use that format.
                            final Pixmap target = new Pixmap(imgWidth, imgHeight, Pixmap.Format.RGBA8888);
                            double radius = (double) imgWidth;
                            double halfWidth = radius / 2.0d;
                            // Copies the decoded image pixel by pixel into an RGBA8888 pixmap
                            for (int y = 0; y < imgHeight; y++) {
                                for (int x = 0; x < imgWidth; x++) {
                                    double rx = halfWidth - (double) x;
                                    double ry = halfWidth - (double) y;
                                    double dist = Math.sqrt((rx * rx) + (ry * ry));
                                    target.drawPixel(x, y, pixmapFullImg.getPixel(x, y));
                                }
                            }
                            // Set before posting, so the runnable sees true when it runs.
                            loaded = true;

                            Gdx.app.postRunnable(new Runnable() {
                                public void run() {
                                    if (ImageLoader.loaded) {
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("babylon/event/");
                                        builder.append(ImageLoader.this.eventId);
                                        String builderStr = builder.toString();
                                        FileHandle internal;
                                        // When saving, external storage is used only if it is
                                        // available, and local storage otherwise. The lookup above
                                        // checks external first, so a file saved here is found on
                                        // the next call.
                                        if (((AndroidFiles) Gdx.files).isExternalStorageAvailable()) {
                                            internal = ((AndroidFiles) Gdx.files).external(builderStr);
                                        } else {
                                            internal = ((AndroidFiles) Gdx.files).local(builderStr);
                                        }
                                        // Written before the texture is built, so a later
                                        // ImageLoader for the same event id takes the cached
                                        // branch.
                                        PixmapIO.writeCIM(internal, target);
                                        Texture texture = new Texture(target);
                                        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                                        image.setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
                                        panel.scrollPane.setVisible(true);
                                        panel.dimmer.setVisible(false);
                                        panel.spinner.setVisible(false);
                                        // The decoded source is freed here once its pixels have
                                        // been copied into target.
                                        pixmapFullImg.dispose();
                                    }
                                }
                            });
                        } catch (Exception e6) {
                            e6.printStackTrace();
                        }

                    }
                }
            }).start();
        }
    }

}
