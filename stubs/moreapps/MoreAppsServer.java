package moreapps;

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

/**
 * Stand-in for the more-apps server that BackB asks, on a loopback port: /apps.php answers the
 * folder's apps.json, with {base} replaced by this server's own address, and /NAME.png the
 * folder's icon of that name. Anything else is 404.
 * Run from the project folder: java -cp target/classes moreapps.MoreAppsServer [port]
 */
public class MoreAppsServer implements HttpHandler {
    private final File folder;
    private final HttpServer server;

    public MoreAppsServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** This server's address, such as http://127.0.0.1:8080. */
    public String base() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File icon = new File(folder, new File(path).getName());
        byte[] body;
        if (path.equals("/apps.php")) {
            String apps = new String(Files.readAllBytes(new File(folder, "apps.json").toPath()), StandardCharsets.UTF_8);
            body = apps.replace("{base}", base()).getBytes(StandardCharsets.UTF_8);
        } else if (path.endsWith(".png") && icon.isFile()) {
            body = Files.readAllBytes(icon.toPath());
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(new MoreAppsServer(new File("stubs/moreapps"), port).base() + "/apps.php");
    }
}
