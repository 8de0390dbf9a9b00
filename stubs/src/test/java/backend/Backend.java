package backend;

import com.ld.life.crypt.CryptManager;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * The backend stand-in: a small HTTP server on 127.0.0.1 at a free port. It does the app's key
 * exchange (the DES session key sent RSA-encrypted with the app's public key), answers every other
 * path from the JSON files of its data folder, and logs each request. It holds no business rules.
 * <p>
 * A request path maps to the file of its longest leading part: /a/b/12/3 is answered by a/b/12/3.json,
 * else a/b/12.json, else a/b.json ... A file named NAME.des.json is sent DES-encrypted whole, and
 * NAME.data.json is sent with its "data" field DES-encrypted, both with the session key, as the app
 * decrypts them; "${base}" in a file stands for this server's address. A file NAME@VALUE.json (or
 * NAME@VALUE.des.json ...) answers the requests to NAME whose query holds a parameter of that value
 * (materialid=12 is answered by NAME@12.json), the plain NAME.json the rest. A POST, PUT or DELETE
 * with no file gets {"code":0}, except one that pays or confirms a payment: with no file it, and a GET
 * of one, are refused (unpaid). The folder is stubs/src/test/resources/backend, or the one -Dbackend.data names.
 */
public class Backend {

    private final ServerSocket server;
    private final Path folder;
    private final byte[] desKey = new byte[8];
    private final String keyId = "k1";
    /** StringBuffer: each connection is answered on a thread of its own. */
    private final StringBuffer requests = new StringBuffer();
    /** The paths that pay or confirm a payment (URLManager's pay, VIP and course buying ones). */
    private static final String PAY = "/(mall/alipay|mall/product/querywxpayresult|member/(alipay|wxpay|wxquery|aliquery)|knowledge/(pay|alipay|recharge))(/.*)?";

    private Backend(String dataDir) throws IOException {
        folder = dataDir != null ? Paths.get(dataDir) : Paths.get("stubs/src/test/resources/backend");
        new SecureRandom().nextBytes(desKey);
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "backend");
        accept.setDaemon(true);
        accept.start();
    }

    public static Backend start(String dataDir) throws IOException {
        return new Backend(dataDir);
    }

    /** The requests answered so far, a line each as printed. */
    public String log() {
        return requests.toString();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    /** One HTTP/1.1 exchange a connection; the app's URLs may hold characters such as '|' raw. */
    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] request = readLine(in).split(" ");
            int length = 0;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(line.substring(colon + 1).trim());
                }
            }
            byte[] body = new byte[length];
            for (int n = 0; n < length; ) {
                int r = in.read(body, n, length - n);
                if (r < 0) break;
                n += r;
            }
            String target = request[1];
            int q = target.indexOf('?');
            String path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), "UTF-8");
            handle(request[0], path, q < 0 ? null : target.substring(q + 1), new String(body, StandardCharsets.UTF_8), socket.getOutputStream());
        } catch (Exception ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }

    private void handle(String method, String path, String query, String body, OutputStream os) throws IOException {
        String answer;
        int status = 200;
        try {
            if (path.endsWith("/keys/getdeskey") || path.endsWith("/keys/querykey")) {
                answer = keyAnswer(new JSONObject(body).getString("publicKey"));
            } else {
                answer = fromFile(path, query);
                if (answer == null) {
                    if (path.matches(PAY)) {
                        answer = "{\"code\":1,\"msg\":\"未支付\"}";
                    } else if (!"GET".equals(method)) {
                        answer = "{\"code\":0,\"msg\":\"ok\"}";
                    } else {
                        status = 404;
                        answer = "{\"code\":404,\"msg\":\"no data\"}";
                    }
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"code\":500,\"msg\":\"" + e + "\"}";
        }
        String line = "backend: " + method + " " + path + (query == null ? "" : " ?" + query)
                + (body.isEmpty() ? "" : body.indexOf('\0') >= 0 ? " body=(" + body.length() + " chars, binary)" : " body=" + (body.length() > 200 ? body.substring(0, 200) + "..." : body))
                + (status == 200 ? "" : " -> " + status);
        requests.append(line).append('\n');
        System.out.println(line);
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        os.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        os.write(out);
        os.flush();
    }

    /** The session key, RSA-encrypted with the app's public key, as URLManager.getDesKey reads it. */
    private String keyAnswer(String publicKeyBase64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKeyBase64)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        JSONObject data = new JSONObject().put("data", Base64.getEncoder().encodeToString(cipher.doFinal(desKey))).put("keyId", keyId);
        return new JSONObject().put("code", 0).put("data", data).toString();
    }

    private String fromFile(String path, String query) throws Exception {
        String rel = path.replaceAll("^/+|/+$", "");
        java.util.List<String> names = new java.util.ArrayList<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String value = pair.substring(pair.indexOf('=') + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException raw) {
                // a value the app sends unencoded ("%" in a sign) stays as it is
            }
            if (!value.isEmpty() && !value.contains("/")) names.add("@" + value);
        }
        names.add("");
        while (!rel.isEmpty()) {
            for (String name : names) for (String kind : new String[]{"", ".des", ".data"}) {
                Path f = folder.resolve(rel + name + kind + ".json");
                if (Files.isRegularFile(f)) {
                    String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).replace("${base}", url());
                    if (kind.equals(".des")) {
                        return encrypt(text);
                    }
                    if (kind.equals(".data")) {
                        JSONObject o = new JSONObject(text);
                        return o.put("data", encrypt(String.valueOf(o.get("data")))).toString();
                    }
                    return text;
                }
            }
            int cut = rel.lastIndexOf('/');
            rel = cut < 0 ? "" : rel.substring(0, cut);
        }
        return null;
    }

    /** What the app's CryptManager.restoreOriginalText(text, true) turns back into the text. */
    private String encrypt(String text) {
        CryptManager crypt = new CryptManager();
        crypt.updateDesKey(Base64.getEncoder().encodeToString(desKey));
        return crypt.hideOriginalText(text, true);
    }

}
