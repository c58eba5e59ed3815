// Stands in for the app's Go VPN core: keeps one session and runs its checks against a loopback port (settings are system properties).
package vpncore;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Vpncore {
    /** Diagnostic events received, as "a/b/c". */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    /** The timeouts of the tunnel checks asked for, in order. */
    public static final List<Long> timeouts = new CopyOnWriteArrayList<>();
    /** The running configuration and its mode; link is null while stopped. */
    public static volatile String link;
    public static volatile int mode;
    private static volatile String session;
    private static int starts;
    private static final AtomicLong sent = new AtomicLong();
    private static final AtomicLong received = new AtomicLong();

    private Vpncore() {
    }

    public static synchronized void start(String config, int tunMode, int fd) throws Exception {
        if (Boolean.getBoolean("vpncore.stub.startFails")) {
            throw new Exception("core failed to start " + config);
        }
        link = config;
        mode = tunMode;
        session = "core-" + ++starts;
        sent.set(0);
        received.set(0);
    }

    public static synchronized void stop() {
        link = null;
        session = null;
    }

    public static boolean isRunning() {
        return session != null && !Boolean.getBoolean("vpncore.stub.dropped");
    }

    /** The session's counters: the property's JSON when set, else the bytes of the probes' handshakes. */
    public static String trafficJson() {
        String traffic = System.getProperty("vpncore.stub.traffic");
        if (traffic != null || !isRunning()) {
            return traffic;
        }
        return "{\"session\":\"" + session + "\",\"upload\":" + sent + ",\"download\":" + received + "}";
    }

    public static boolean carrierRuntimeAlive() throws Exception {
        String alive = System.getProperty("vpncore.stub.carrierAlive", "true");
        if (alive.equals("throw")) {
            throw new Exception("carrier runtime unreachable");
        }
        return isRunning() && Boolean.parseBoolean(alive);
    }

    public static boolean checkVPNConnectionTimeout(long timeoutMs) {
        return probe(timeoutMs);
    }

    public static boolean checkVPNTransportConnectionTimeout(long timeoutMs) {
        return probe(timeoutMs);
    }

    /** Connects to 127.0.0.1:vpncore.stub.probePort, counting 60 bytes out per attempt and 60 in per answer. */
    private static boolean probe(long timeoutMs) {
        timeouts.add(timeoutMs);
        Integer port = Integer.getInteger("vpncore.stub.probePort");
        if (port == null || !isRunning()) {
            return false;
        }
        sent.addAndGet(60);
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", port), (int) timeoutMs);
            received.addAndGet(60);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void diagnosticEvent(String source, String outcome, String reason) throws Exception {
        events.add(source + "/" + outcome + "/" + reason);
        if (Boolean.getBoolean("vpncore.stub.diagnosticThrows")) {
            throw new Exception("diagnostic event rejected");
        }
    }
}
