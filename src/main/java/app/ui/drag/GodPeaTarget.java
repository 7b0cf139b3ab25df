package app.ui.drag;

import com.badlogic.gdx.graphics.Color;

import app.model.DataManager;
import app.model.GameState;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.ui.listener.RoomStageAdapter;
import game.core.Equipment;
import game.core.Module;
import game.core.Slot;
import game.farm.hud.GameAction;
import game.ui.widget.DraggableWidget;

import java.io.IOException;

public class GodPeaTarget extends TouchTarget
{
    public int seedId; // Loại cây đậu thần.
    public boolean hovered = false; // Cờ xác định kéo thả của cây đậu thần có thành công hay không.
    public byte posPot; // Vị trí chậu đang kéo cây đậu thần đến.
    public byte posCloud; // Vị trí đám mây chứa chậu.

    /**
     * The id is sent as an int. pot and cloud identify the one crop this icon can be dropped on.
     */
    public GodPeaTarget(GameAction screen, int id, byte pot, byte cloud) {
        super(screen, GameAssets.getInstance().seedlingIcon);
        seedId = id;
        posPot = pot;
        posCloud = cloud;
    }

    @Override
    public void onPositionChanged(float x, float y) {
        hovered = false;
        // Negative positions turn off hit testing. onRelease sets both to -1, so a target handles
        // only one hovered release.
        if (posPot >= 0 && posCloud >= 0) {
            // Tìm cây tại vị trí chậu và đám mây được chỉ định.
            DraggableWidget crop = ((RoomStageAdapter)screen).screen.entityManager.findCropByPosition(posPot, posCloud);

            // Nếu tìm thấy cây và vùng bao giao với cây, đánh dấu cây đang được giữ.
            if (crop != null && bounds.overlaps(crop.getHitArea())) {
                hovered = true;
                setColor(Color.WHITE); // Áp dụng màu trắng để cho biết hợp lệ.
            }

            // Nếu không giao với cây, màu trở lại xám.
            if (!hovered) {
                setColor(Color.DARK_GRAY);
            }
        }
    }

    @Override
    public void onRelease() {
        if (hovered) {
            DataManager data = ((RoomStageAdapter)screen).getRoomData();
            int id = this.seedId;
            byte cloud = this.posCloud;
            byte pot = this.posPot;
            GameState gameData = data.playerData;
            // A non-null loadingScreen blocks planting and shows the one-tree toast.
            if(gameData.loadingScreen != null) {
                data.showToast(LocalizedStrings.getInstance().strings.get("ONLY_ONE_GOD_PEA_TREE"));
            }else {
                // Each failed lookup only logs to stderr, and nothing is sent.
                if (gameData.homeView.findEffect(id) == null) {
                    System.err.println("onPlantGodPeaSeed: dauThanData null " + id + " , posCloud=" + cloud + " , pospot=" + pot);
                } else {
                    final Equipment cloudData = gameData.findItemEntryCopy(cloud);
                    if (cloudData == null) {
                        System.err.println("onPlantGodPeaSeed: cloudData null " + id + " , posCloud=" + cloud + " , pospot=" + pot);
                    } else {
                        Slot posPotData = cloudData.findSlot(pot);
                        if (posPotData == null) {
                            System.err.println("onPlantGodPeaSeed: posPotData null " + id + " , posCloud=" + cloud + " , pospot=" + pot);
                        } else {
                            Module potData = posPotData.module;
                            if (potData == null) {
                                System.err.println("onPlantGodPeaSeed: potData null " + id + " , posCloud=" + cloud + " , pospot=" + pot);
                            } else {
                                // Only a pot with no timer gets packet 109. Local state is not
                                // changed here.
                                if (potData.timer == null) {
                                    // Packet 109 body is the seed id as a 4-byte int, followed by
                                    // the cloud and pot bytes.
                                    Packet pk = new Packet((byte) 109);
                                    try {
                                        pk.dataOut.writeInt(id);
                                        pk.dataOut.writeByte(cloud);
                                        pk.dataOut.writeByte(pot);
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                    NetworkClient.getInstance().sendPacket(pk);
                                } else {
                                    System.err.println("onPlantGodPeaSeed: chậu có cây" + id + " , posCloud=" + cloud + " , pospot=" + pot);
                                }
                            }
                        }
                    }
                }
            }
            // Đặt lại vị trí và cờ.
            posPot = -1;
            // The reset runs after every hovered release, whether or not a packet was sent.
            posCloud = -1;
            hovered = false;
        }
    }
}
