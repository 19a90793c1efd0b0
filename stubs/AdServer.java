// Stand-in for the ad service (api.adservice.example), which can't be had here: a plain local
// HTTP server that answers what the ads library (GetAddsData) asks. The phone reaches it through the
// JVM's http.proxyHost/http.proxyPort, so the code keeps its URLs. JDK only.
// Run: java stubs/AdServer.java [port]   (default 8765)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class AdServer {
    static final String BASE = "http://api.adservice.example/Advertisement/1.1/";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Advertisement/1.1/", AdServer::handle);
        server.start();
        System.out.println("ad stand-in listening on 127.0.0.1:" + port);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        if ("POST".equals(ex.getRequestMethod())) {
            q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        System.out.println(ex.getRequestMethod() + " " + name + " " + q);
        switch (name) {
            case "GetAds": {
                String aid = q.getOrDefault("aid", "");
                boolean found = !aid.isEmpty();
                String w = q.getOrDefault("width", "0"), h = q.getOrDefault("height", "0");
                String json = "{\"isAdFound\":\"" + found + "\""
                        + ",\"type\":\"image\""
                        + ",\"text\":\"Ad for " + aid + "\""
                        + ",\"url\":\"" + BASE + "Click?aid=" + aid + "\""
                        + ",\"image\":\"" + BASE + "Image?width=" + w + "&height=" + h + "\""
                        + ",\"ShowAt\":\"" + ("true".equals(q.get("wrapper")) ? "full" : "banner") + "\""
                        + ",\"BeaconURL\":\"" + BASE + "Beacon?aid=" + aid + "\"}";
                send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
                break;
            }
            case "Image": {
                int w = number(q.get("width")), h = number(q.get("height"));
                if (w <= 0 || h <= 0) {
                    send(ex, 400, "text/plain", "bad size".getBytes(StandardCharsets.UTF_8));
                    break;
                }
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(0, 90, 160));
                g.fillRect(0, 0, w, h);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                send(ex, 200, "image/png", out.toByteArray());
                break;
            }
            case "GetUserAgent": {
                String model = q.getOrDefault("model", "");
                String ua = model.isEmpty() ? "false" : model + " Profile/MIDP-2.0 Configuration/CLDC-1.1";
                send(ex, 200, "text/plain", ua.getBytes(StandardCharsets.UTF_8));
                break;
            }
            case "Beacon":
                send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
                break;
            case "Click":
                send(ex, 200, "text/html", ("<html><body>Ad " + q.get("aid") + "</body></html>").getBytes(StandardCharsets.UTF_8));
                break;
            default:
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
