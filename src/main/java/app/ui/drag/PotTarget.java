package app.ui.drag;

import com.badlogic.gdx.graphics.Color;

import app.resources.GameAssets;
import app.login.GameScreen;
import app.ui.listener.RoomStageAdapter;
import game.core.Stats;
import game.actor.bird.Bird;
import game.farm.hud.GameAction;

public class PotTarget extends TouchTarget
{
    public Stats item; // Dữ liệu item
    public boolean overlapping = false; // Cờ xác định icon có đang giao với đối tượng đích hay không
    public Bird pot; // Đối tượng đích tại vị trí đám mây posCloud
    public byte cloudPos; // Vị trí đám mây (cloud) được chọn.

    /**
     * posCloud counts from 1: cloud 1 maps to chickens index 0, so 0 or a value past the list size
     * throws. bigPotLevel picks the icon from warehouseBirds.
     */
    public PotTarget(GameAction screen, byte posCloud, byte bigPotLevel, Stats item) {
        super(screen, GameAssets.getInstance().warehouseBirds[bigPotLevel]);
        GameScreen s2 = ((RoomStageAdapter)screen).screen;
        pot = s2.entityManager.chickens.get(posCloud - 1);
        cloudPos = posCloud;
        this.item = item;
    }

    @Override
    public void onPositionChanged(float x, float y) {
        if( bounds.overlaps( pot.getHitArea()) ) {// Kiểm tra xem vùng bao của icon có giao với đối tượng đích không
            overlapping = true;
            setColor(Color.WHITE); // Áp dụng màu trắng nếu giao với đích.
        } else {
            overlapping = false;
        }
        if(!overlapping) { // Làm tối màu nếu không giao.
            setColor(Color.GRAY);
        }
    }

    @Override
    public void onRelease() {
        // The pot is attached only if the last reported position overlapped it. A release away
        // from the target does nothing.
        if(overlapping) {
            ((RoomStageAdapter)screen).getRoomData().attachPot(cloudPos, item);
        }
    }
}
