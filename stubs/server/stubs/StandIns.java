// Starts the stand-ins for the app's servers (REST backend, image hosts, card payment gateway, FTP upload server), once per JVM.
package stubs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class StandIns {

    /** Ports: the backend (http and https on one port), the image hosts and page counter (https), the payment gateway (https). */
    public static final int[] PORTS = {8060, 443, 9100};

    private StandIns() {
    }

    /**
     * The stand-ins' state, in JDK collections kept under one non-string System properties key: every Robolectric
     * sandbox loads these classes with its own class loader, yet all of them see the one server and its state.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> state() {
        return (Map<String, Object>) System.getProperties().computeIfAbsent(List.of("stubs", "state"), k -> new ConcurrentHashMap<>());
    }

    /** Starts everything once per JVM; later calls return at once. */
    public static void start() throws Exception {
        Map<String, Object> state = state();
        synchronized (state) {
            if (state.containsKey("started")) return;
            Backend backend = new Backend(state);
            for (int port : PORTS) Listener.listen(port, backend);
            state.put("ftpRoot", FtpStandIn.start(state).getPath());
            state.put("started", true);
        }
    }

    /** The SMS the backend was asked to send (maps with MOBILENO, MESSAGE), oldest first. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> sms() {
        return Collections.unmodifiableList(new ArrayList<>((List<Map<String, Object>>) state().get("sms")));
    }

    /** The FTP server's root folder (orders/, requests/, uploads/ with one folder per reference). */
    public static File ftpRoot() {
        return new File((String) state().get("ftpRoot"));
    }

    /** Takes the FTP server off the network, so that connections are refused, or (false) puts it back. */
    @SuppressWarnings("unchecked")
    public static void ftpDown(boolean down) {
        ((Consumer<Boolean>) state().get("ftpDown")).accept(down);
    }

    /** Makes the gateway's next card payment succeed; every other payment is answered unpaid. */
    public static void approveNextPayment() {
        state().put("approveNextPayment", true);
    }

    /** Start command: runs the stand-ins in this JVM until it is stopped. */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stand-ins listening on 127.0.0.1 ports 8060, 443, 9100 (http/https) and 21 (FTP, root " + ftpRoot() + ")");
        Thread.currentThread().join();
    }
}
