/*
 * Holds one parsed Spriter SCML file: the constructor reads the handle's stream through SCMLReader
 * at once and keeps the reader, the handle and the parsed Data.
 */
package app.cache;

import com.badlogic.gdx.files.FileHandle;
import com.brashmonkey.spriter.Data;
import com.brashmonkey.spriter.SCMLReader;

public class LoaderState {

    public SCMLReader loader;

    public FileHandle texture;

    public Data state;

    public LoaderState(FileHandle texture) {
        this.texture = texture;
        this.loader = new SCMLReader(texture.read());
        this.state = loader.getData();
    }



}
