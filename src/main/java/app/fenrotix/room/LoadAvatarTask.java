/*
 * A Runnable that, for a non-empty player name, first sets the room's avatarImage to the default
 * avatar texture. It then starts an AvatarLoader with a picture URL built from that name. Any
 * exception is printed and not rethrown.
 */
package app.fenrotix.room;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.avatar.image.AvatarLoader;
import app.resources.GameAssets;

public class LoadAvatarTask implements Runnable {
	
	public final TlmnRoomScreen room;
	
	public LoadAvatarTask(TlmnRoomScreen room) {
		this.room = room;
	}

	@Override
	public void run() {
		// equals("") would throw on a null name. TlmnRoomScreen checks for null before posting
		// this task.
		if (!room.game.sellList.playerName.equals("")) {
			try {
				room.avatarImage.setDrawable(new TextureRegionDrawable(new TextureRegion(GameAssets.getInstance().avatarTextures[0])));
				new AvatarLoader(room.avatarImage,
						"https://graph.facebook.com/" + room.game.sellList.playerName + "/picture?type=square");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
