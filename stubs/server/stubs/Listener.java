// Stands in for the web servers' transport: HTTP/1.1 (Connection: close) on a port, TLS too when the first byte is a handshake (0x16).
package stubs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

final class Listener {

    /** One answer: status code, content type and body. */
    static final class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Reply handle(String method, String host, String target, Map<String, String> headers, String body);
    }

    private static SSLSocketFactory tls;

    private Listener() {
    }

    static void listen(int port, Handler handler) throws Exception {
        if (tls == null) tls = tls();
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread serve = new Thread(() -> serve(socket, handler));
                    serve.setDaemon(true);
                    serve.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "stand-in :" + port);
        accept.setDaemon(true);
        accept.start();
    }

    /** Server side of TLS with the self-signed certificate for every stand-in host name (standin-keystore.p12, beside the trust store). */
    private static SSLSocketFactory tls() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        File trustStore = new File(System.getProperty("javax.net.ssl.trustStore", "stubs/standin-truststore.p12"));
        try (InputStream in = new FileInputStream(new File(trustStore.getParentFile(), "standin-keystore.p12"))) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keys.getKeyManagers(), null, null);
        return context.getSocketFactory();
    }

    private static void serve(Socket plain, Handler handler) {
        try (Socket socket = plain) {
            socket.setSoTimeout(30000);
            PushbackInputStream sniff = new PushbackInputStream(socket.getInputStream(), 1);
            int first = sniff.read();
            if (first < 0) return;
            InputStream in = sniff;
            OutputStream out = socket.getOutputStream();
            if (first == 0x16) {
                Socket secure = tls.createSocket(socket, new ByteArrayInputStream(new byte[]{0x16}), true);
                in = secure.getInputStream();
                out = secure.getOutputStream();
            } else {
                sniff.unread(first);
            }
            String line = readLine(in);
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String header = readLine(in); header.length() > 0; header = readLine(in)) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
            }
            // Request bodies are read only by Content-Length, so a chunked body counts as empty
            // and stays unread, whereas an HTTP/1.1 server must decode chunked transfer coding.
            int length = Integer.parseInt(headers.getOrDefault("Content-Length", "0"));
            String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
            // the target may hold raw spaces ("PREPARING FOR SHIPMENT"): it runs up to the last " HTTP/"
            String target = line.substring(line.indexOf(' ') + 1, line.lastIndexOf(" HTTP/"));
            String host = headers.getOrDefault("Host", "").replaceAll(":\\d+$", "");
            headers.put("X-Forwarded-Proto", in == sniff ? "http" : "https");
            Reply reply = handler.handle(line.substring(0, line.indexOf(' ')), host, target, headers, body);
            // Every status below 300 is sent with the phrase "OK" and every other status with
            // "Error", and each connection closes after one reply; ordinary HTTP servers send each
            // status's own phrase and may keep connections open.
            out.write(("HTTP/1.1 " + reply.code + " " + (reply.code < 300 ? "OK" : "Error") + "\r\nContent-Type: " + reply.type
                    + "\r\nContent-Length: " + reply.body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(reply.body);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws Exception {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') line.append((char) c);
        }
        return line.toString();
    }
}
