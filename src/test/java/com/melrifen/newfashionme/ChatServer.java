package com.melrifen.newfashionme;

import com.melrifen.newfashionme.constant.Urls;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smack.util.MD5;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat server for the tests: Debian's prosody (.ci/prosody.sh), started once per JVM on a free
 * loopback port before the stand-in backend, which then makes each new user's chat account there.
 */
public class ChatServer {

    private static boolean started;

    /** Starts it and points the app (fashionme.imHost, imPort) and the stand-in (fashionme.chatServer) at it. */
    static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        File dir = Files.createTempDirectory("prosody").toFile();
        // it stops, and its folder goes, when this JVM ends
        Process script = new ProcessBuilder("bash", ".ci/prosody.sh", dir.getPath(), Urls.getIMDomain(), "0",
                String.valueOf(ProcessHandle.current().pid())).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String port = new BufferedReader(new InputStreamReader(script.getInputStream())).readLine();
        if (script.waitFor() != 0) {
            throw new IllegalStateException("the chat server (prosody) did not start");
        }
        System.setProperty("fashionme.imHost", "127.0.0.1");
        System.setProperty("fashionme.imPort", port);
        System.setProperty("fashionme.chatServer", "127.0.0.1:" + port);
    }

    /** Another user's phone: signed in to the chat server as that open id; keeps what it receives. */
    public static class Peer {
        public final List<String> received = new CopyOnWriteArrayList<>();
        private final XMPPTCPConnection connection;

        public Peer(String openId) throws Exception {
            connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                    .setHost(Urls.getIMHost()).setPort(Urls.getIM5222Port()).setServiceName(Urls.getIMDomain())
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
            connection.connect();
            connection.login(openId, MD5.hex(openId).toLowerCase());
            ChatManager.getInstanceFor(connection).addChatListener(
                    (chat, local) -> chat.addMessageListener((c, message) -> received.add(message.getBody())));
        }

        public void send(String toOpenId, String body) throws Exception {
            ChatManager.getInstanceFor(connection).createChat(toOpenId + "@" + Urls.getIMDomain()).sendMessage(body);
        }

        public void send(String toOpenId, Message message) throws Exception {
            ChatManager.getInstanceFor(connection).createChat(toOpenId + "@" + Urls.getIMDomain()).sendMessage(message);
        }

        public void close() {
            connection.disconnect();
        }
    }
}
