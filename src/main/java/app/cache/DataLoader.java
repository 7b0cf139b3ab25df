/*
 * Loads a Spriter SCML file as an AssetManager asset in two steps. loadAsync parses the file into
 * a LoaderState and keeps it in the state field. loadSync then returns that object as the asset
 * and clears the field. The manager runs loadAsync before loadSync, so loadSync hands back what
 * the matching loadAsync stored.
 */
package app.cache;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class DataLoader extends AsynchronousAssetLoader {

    public LoaderState state;

    public DataLoader(InternalFileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        LoadParams params = (LoadParams) parameter;
        this.state = new LoaderState(file);
    }

    @Override
    public Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
        LoadParams params = (LoadParams) parameter;
        LoaderState tmp = state;
        this.state = null;
        return tmp;
    }

    @Override
    public Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter) {
        LoadParams params = (LoadParams) parameter;
        // Null tells the asset manager that the SCML file needs no other assets loaded before it.
        return null;
    }

    public static class LoadParams extends AssetLoaderParameters<LoaderState> {

    }

}
