// Small working replacement for the frames server behind First_Splash_Activity.framesUrl, which
// can't be had here: serves the catalogue frames.json beside this file and the pictures it names.
package frameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FramesServer {
    public static final String CATALOGUE_PATH = "/newaccframe/frameacc.php";

    private final HttpServer server;

    /**
     * Serves the folder dir on a free loopback port: CATALOGUE_PATH gives dir/frames.json with
     * {base} replaced by this server's address, /pictures/NAME gives dir/pictures/NAME.
     */
    public FramesServer(final File dir) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File picture = new File(dir, "pictures/" + new File(path).getName());
                byte[] body = null;
                if (path.equals(CATALOGUE_PATH)) {
                    String catalogue = new String(Files.readAllBytes(new File(dir, "frames.json").toPath()), StandardCharsets.UTF_8);
                    body = catalogue.replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                } else if (path.startsWith("/pictures/") && picture.isFile()) {
                    body = Files.readAllBytes(picture.toPath());
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                }
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public String catalogueUrl() {
        return baseUrl() + CATALOGUE_PATH;
    }
}
