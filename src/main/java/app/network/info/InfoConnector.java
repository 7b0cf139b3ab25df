/*
 * Starts the info-server connection for a MainGame screen and sends its callbacks to a handler
 * linked back to this connector, through which the handler reaches the screen. connect2 may be
 * called repeatedly, but it starts a new connect thread only while the shared InfoClient is not
 * connected.
 */
package app.network.info;

import app.farm.MainGame;
import app.ui.layout.LayoutHelper;

import java.io.PrintStream;

public class InfoConnector {

    public MainGame mainScreen;

    /*Handler*/
    public InfoMessageHandler handler;

    public InfoConnector(MainGame mainScreen) {

        this.mainScreen = mainScreen;

        this.handler = new InfoMessageHandler();
        this.handler.connector = this;
    };

    public void connect2() {

        InfoClient client = InfoClient.getInstance();
        PrintStream out = System.out;
        LayoutHelper.printBuilderWithInt(new StringBuilder("NetworkUtilGetInforSever connect(), connected=").append(client.connected)
                .append(" CMDClient.IP4=").append(app.config.GameConfig.infoHost).append(" CMDClient.PORT1="), app.config.GameConfig.infoPort, out);

        if (!client.connected) {

            try {

                /*Dừng task kết nối cũ*/
                if (client.connectTask != null) {
                    // Raising the old task past its limit of 6 makes its retry loop end at its
                    // next check.
                    client.connectTask.retryCount = 15;
                }

                client.connectTask = client.new InfoConnectTask(app.config.GameConfig.infoHost, app.config.GameConfig.infoPort);
                // Assigned before the thread starts because the task calls the handler without a
                // null check.
                client.handler = handler;
                new Thread(client.connectTask).start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs even when already connected, so an existing connection's packets go to this
        // connector's handler.
        InfoClient.getInstance().handler = handler;
    }

}
