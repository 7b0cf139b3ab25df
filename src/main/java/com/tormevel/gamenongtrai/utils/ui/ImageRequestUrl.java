/*
 * An Image that shows a placeholder region until a picture arrives, either from a cached file in
 * local storage or from an HTTP GET. setUrl reads the cache when saving is enabled and the file
 * exists; otherwise it sends the request with this object as its listener. handleHttpResponse
 * takes the response bytes and hands them to the render thread. There the texture is built and the
 * drawable swapped, and when saving is on, the cache file that later setUrl calls read is written.
 * resetDrawble puts the placeholder back.
 */
package com.tormevel.gamenongtrai.utils.ui;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ImageRequestUrl extends Image implements Net.HttpResponseListener {

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        int statusCode = httpResponse.getStatus().getStatusCode();
        // Any status other than 800 only logs, leaving the current drawable in place.
        if (statusCode != 800) {
            System.out.println("NetAPITest:An error ocurred since statusCode is not OK");
            return;
        }

        final Files platform = Gdx.files;
        // Same path scheme as setUrl, so a name of avatar1 saves to babylon/image/avatar1 in local
        // storage.
        String pathBuilder = path + nameSave;
        final FileHandle file = platform.local(pathBuilder);

        // The bytes are read here in the network callback, so the posted runnable only needs the
        // array.
        final byte[] rawImageBytes = httpResponse.getResult();

        // Pixmap and Texture creation need the GL context, which libGDX provides on the render
        // thread, hence postRunnable.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Pixmap pixmap = new Pixmap(rawImageBytes, 0, rawImageBytes.length);

                texture = new Texture(pixmap);
                texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
                TextureRegion region = new TextureRegion(texture);
                ImageRequestUrl.this.setDrawable(new TextureRegionDrawable(region));

                if (saveFile) {
                    PixmapIO.writeCIM(file, pixmap);
                }
                // The texture holds its own GPU copy, so the pixmap can be freed after the
                // optional cache write.
                pixmap.dispose();
            }
        });
    }

    @Override
    public void failed(Throwable t) {

    }

    @Override
    public void cancelled() {

    }

    public boolean saveFile = false;
    public final String path = "babylon/image/";
    public String nameSave;
    public Net.HttpRequest httpRequest;
    public Texture texture;
    public TextureRegion regionOld;
    /**
     * Saving defaults to on, so this form both reads and writes the cache.
     */
    public ImageRequestUrl(TextureRegion region, String url, String name) {
        this(region,url,name,true);
    }

    public ImageRequestUrl(TextureRegion region, String url, String name,boolean save) {
        super(region);
        saveFile = save;
        regionOld = region;
        // An empty url keeps the placeholder and sends no request; nameSave then stays null.
        if (url.length() > 0)
        setUrl(url, name);
    }

    public void setUrl(String url, String name) {
        Texture.TextureFilter filer = Texture.TextureFilter.Linear;
        nameSave = name;

        Files platform = Gdx.files;
        String pathBuilder = path + nameSave;
        FileHandle file = platform.local(pathBuilder);

        // With saving off the cache is never read, so every call downloads again.
        if (saveFile && file.exists()) {
            try {
                Pixmap pixmap = PixmapIO.readCIM(file);

                texture = new Texture(pixmap);
                texture.setFilter(filer, filer);
                TextureRegion region = new TextureRegion(texture);
                this.setDrawable(new TextureRegionDrawable(region));
                pixmap.dispose();
            }catch (Exception e){
                // A failed cache read only prints the stack trace; the placeholder stays.
                e.printStackTrace();
            }

        } else {
            httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
            httpRequest.setUrl(url);
            httpRequest.setContent(null);
            Gdx.net.sendHttpRequest(httpRequest, this);
        }
    }

    public void resetDrawble() {
        // Restores the region given to the constructor; the texture field keeps the last loaded
        // texture.
        this.setDrawable(new TextureRegionDrawable(regionOld));
    }
}
