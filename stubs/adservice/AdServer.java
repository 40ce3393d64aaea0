// Stand-in for the two servers that the app posts its package name to, the ad-settings service and
// the local-ads service, which can't be had here. It answers both paths on 127.0.0.1 from a JSON
// data file keyed by package name: {"<package>": {"settings": [{...}], "localads": [{...}, ...]}}.
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdServer {
    public static final String SETTINGS_PATH = "/projectmanage/manage/adserviceapi.php";
    public static final String LOCAL_ADS_PATH = "/localads/getalladsnew.php";

    private final JSONObject data;
    private final HttpServer server;

    /**
     * Starts serving the data file at the given port (0 takes a free one).
     */
    public AdServer(int port, File dataFile) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(SETTINGS_PATH, exchange -> answer(exchange, "settings"));
        server.createContext(LOCAL_ADS_PATH, exchange -> answer(exchange, "localads"));
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Answers {"success":1,"data":[...]} with the package's entries under key, or {"success":0}
     * for a package that the file doesn't hold.
     */
    private void answer(HttpExchange exchange, String key) throws IOException {
        String packageName = "";
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : form.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && pair[0].equals("packagename")) {
                packageName = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
            }
        }
        JSONObject app = data.optJSONObject(packageName);
        String answer;
        try {
            answer = app == null ? new JSONObject().put("success", 0).toString()
                    : new JSONObject().put("success", 1).put("data", app.getJSONArray(key)).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
