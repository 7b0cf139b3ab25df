package app.ui.weather;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tormevel.gamenongtrai2020.AndroidLauncher;

import app.farm.MainGame;
import app.network.NetworkClient;
import app.resources.GameAssets;

import java.util.ArrayList;

/**
 * Shows the signal level as one of four frames. It disconnects if any pending byte goes unanswered
 * for more than 3 s.
 */
public class WeatherIcon extends Group {
    public Image iconImage;
    public TextureRegionDrawable frame0, frame1, frame2, frame3;
    public ArrayList<Byte> pending = new ArrayList<Byte>();

    public float timer = 0;

    public int state = 0;

    public MainGame game;

    public WeatherIcon(MainGame game){
        this.game = game;
        frame0 = new TextureRegionDrawable(GameAssets.getInstance().networkStrengthIcons[0]);
        frame1 = new TextureRegionDrawable(GameAssets.getInstance().networkStrengthIcons[1]);
        frame2 = new TextureRegionDrawable(GameAssets.getInstance().networkStrengthIcons[2]);
        frame3 = new TextureRegionDrawable(GameAssets.getInstance().networkStrengthIcons[3]);
        iconImage = new Image(frame0);
        setSize(iconImage.getWidth(), iconImage.getHeight());
        addActor(iconImage);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if(game == null) return;

        // The drawable is only swapped when the level changes. Levels outside 0..3 update state
        // but keep the current frame.
        if(state != ((AndroidLauncher) (game.game)).getSignalLevel()) {
            state = ((AndroidLauncher) (game.game)).getSignalLevel();

            /*Chỉ set lại Drawable khi mà bị thay đổi*/
            switch (state) {
                case 0:
                    iconImage.setDrawable(frame0);
                    break;
                case 1:
                    iconImage.setDrawable(frame1);
                    break;
                case 2:
                    iconImage.setDrawable(frame2);
                    break;
                case 3:
                    iconImage.setDrawable(frame3);
                    break;
            }
        }

        // With nothing pending, the timer is held at zero.
        if(pending.size() == 0){
            timer = 0;
            return;
        }
        timer += delta;

        // One timer covers the whole queue, and each successful removal restarts it. After a
        // disconnect the queue is emptied.
        if(timer > 3){
            NetworkClient.getInstance().disconnect();
            game.hideShop();
            pending.clear();
            timer = 0;
        }
    }

    public void enqueueByte(byte b){
        // Duplicates are ignored, so each byte is waited on once.
        if(!pending.contains(b)) {
            pending.add(b);
        }
    }

    public void removeByte(byte b){
        if(pending.contains(b)){
            timer = 0;
            // This searches by value because pending.remove(b) would widen b to an int and remove
            // by index.
            for (int i = 0; i < pending.size(); i++) {
                if(pending.get(i) == b) {
                    pending.remove(i);
                    break;
                }
            }
        }
    }

    /** Same as {@link #enqueueByte}; the name some callers use as they send request b. */
    public void send(byte b) {
        enqueueByte(b);
    }

    /** Same as {@link #enqueueByte}; the name some callers use as they send request b. */
    public void play(byte b) {
        enqueueByte(b);
    }

    /** Same as {@link #enqueueByte}; the name some callers use as they send request b. */
    public void show(byte b) {
        enqueueByte(b);
    }

    /** Same as {@link #removeByte}; the name the reply handlers use when reply b arrives. */
    public void log(byte b) {
        removeByte(b);
    }
}
