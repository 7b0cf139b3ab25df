package app.ui.drag;

import com.badlogic.gdx.graphics.Color;

import app.farm.decor.DecorActor;
import app.farm.decor.ProductActor;
import app.game.ui.EntityManager;
import app.model.DataManager;
import app.network.NetworkClient;
import app.network.Packet;
import app.resources.GameAssets;
import app.resources.LocalizedStrings;
import app.login.GameScreen;
import app.ui.listener.RoomInputHandler;
import app.ui.listener.RoomStageAdapter;
import game.core.Equipment;
import game.core.Socket2;
import game.core.Storage;
import game.core.Tag;
import game.farm.hud.GameAction;

import java.io.IOException;
import java.util.List;

public class DecorateTarget extends TouchTarget
{
    public byte cloudPos; // Vị trí đám mây được kéo thả.
    public byte potPos; // Vị trí chậu được kéo thả.
    public boolean found = false; // Cờ xác định kéo thả có thành công hay không.
    public byte decorateType; // Loại trang trí đang được kéo.

    // Constructor khởi tạo DecorateTarget.
    public DecorateTarget(GameAction screen, byte decorateType) {
        // Both the icon and the hitbox size come from decoImages[decorateType]. The hitbox
        // replaces the default 50x50 with the image region size.
        super(screen, GameAssets.getInstance().decoImages[decorateType]);
        this.decorateType = decorateType; // Lưu loại trang trí.
        bounds.setSize(GameAssets.getInstance().decoImages[decorateType].getRegionWidth(), GameAssets.getInstance().decoImages[decorateType].getRegionHeight()); // Đặt kích thước vùng bao (hitbox) theo icon.
    }

    // Hàm được gọi khi vị trí của icon thay đổi (khi người chơi kéo nó).
    @Override
    public void onPositionChanged(float x, float y) {
        // This is reset on every move, so the flag reflects only the current position.
        found = false; // Reset cờ kéo thả thành công.
        GameScreen s2 = ((RoomStageAdapter)screen).screen;
        List<ProductActor> decorates = s2.entityManager.productActors; // Lấy danh sách các trang trí hiện có.
        // Every overlapping decoration is processed, so cloudPos and potPos end up holding the
        // values of the last overlapping one.
        for(int i = 0; i < decorates.size(); i++) { // Kiểm tra từng trang trí.
            ProductActor decor = decorates.get(i);
            decor.hitArea.set(decor.centerX(), decor.centerY(), decor.getWidth(), decor.getHeight()); // Cập nhật vùng bao của trang trí.
            if(bounds.overlaps(decor.hitArea)) { // Nếu icon giao với trang trí.
                found = true; // Đánh dấu kéo thả thành công.
                setColor(Color.WHITE); // Áp dụng màu trắng nếu hợp lệ.
                cloudPos = decor.posCloud; // Lưu vị trí đám mây.
                potPos = decor.kind; // Lưu vị trí chậu.
                // Placement is committed during the drag, not on release. Each move over an empty
                // matching slot consumes one resource and sends packet 42.
                DataManager data = ((RoomStageAdapter)screen).getRoomData();
                byte posCloud = this.cloudPos;
                byte posPot = this.potPos;
                byte decoType = this.decorateType;
                // throw null raises a NullPointerException.
                if (data == null) {
                    throw null;
                }
                System.out.println("DataManager.onDragDecorateSuccess");
                if (data.listener != null) {
                    System.out.println("DataManager.onDragDecorateSuccess1");
                    // Tìm entry thông tin đám mây.
                    final Equipment cloud = data.playerData.findItemEntryCopy(posCloud);
                    if (cloud != null) {
                        System.out.println("DataManager.onDragDecorateSuccess2");
                        if (cloud.active) {
                            System.out.println("DataManager.onDragDecorateSuccess3");
                            // Tìm slot trang trí tương ứng.
                            Socket2 socket = null;
                            // The slot is found by matching gem pos against potPos, which comes
                            // from decor.kind. If nothing matches, the failure notice is shown.
                            for(int j = 0; j < cloud.gems.size(); ++j) {
                                if (cloud.gems.get(j).pos == posPot) {
                                    socket = cloud.gems.get(j);
                                    break;
                                }
                            }
                            if (socket == null) {
                                data.showFail();
                            } else {
                                System.out.println("DataManager.onDragDecorateSuccess4");
                                // A slot that already holds an item is left unchanged and nothing
                                // is sent.
                                if (socket.item == null) {
                                    System.out.println("DataManager.onDragDecorateSuccess5");
                                    Storage resourcesData = data.playerData.mainView;
                                    // Without the resource, this decoration is skipped and the
                                    // loop moves on to the next one.
                                    if (resourcesData.findResource(decoType) == null) {
                                        continue;
                                    }
                                    System.out.println("DataManager.onDragDecorateSuccess6");
                                    resourcesData.consumeResource(decoType, 1);
                                    // Local state changes before the server is told, so the
                                    // decoration appears immediately.
                                    socket.item = new Tag(decoType);
                                    if (data.listener != null) {
                                        // Cập nhật giao diện nếu có.
                                        EntityManager entities = ((RoomInputHandler) data.listener).screen.entityManager;
                                        entities.addDecoration(new DecorActor(entities.stage, socket), socket);
                                        entities.updateDecoration(socket);
                                    } else {
                                        System.out.println("DataManager.onDragDecorateSuccess listener = null");
                                    }
                                    // Packet 42 body is decoration type, cloud position and pot
                                    // position, one byte each. An IOException is only logged, and
                                    // the packet is still sent.
                                    Packet pk = new Packet((byte) 42);
                                    try {
                                        pk.dataOut.writeByte(decoType);
                                        pk.dataOut.writeByte(posCloud);
                                        pk.dataOut.writeByte(posPot);
                                        System.out.println("SendData.onDECORATION_TO_CLOUD posC " + posCloud + " posD " + posPot);
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }
                                    final NetworkClient gameClient = NetworkClient.getInstance();
                                    gameClient.sendPacket(pk);
                                    System.out.println("Đặt đồ trang trí ra ngoài thành công: " + decoType + " posCloud " + posCloud
                                            + " posPot " + posPot);
                                }
                            }
                        } else {
                            // For an inactive cloud, only a toast is shown and nothing is
                            // consumed.
                            data.showToast(LocalizedStrings.getInstance().strings.get("TEXT_UNLOCK_CLOUD"));
                        }
                    }
                }
            }
        }
        if(!found) // Nếu kéo ra ngoài phạm vi hợp lệ, hiển thị lại màu xám.
            setColor(Color.GRAY);
    }
}
