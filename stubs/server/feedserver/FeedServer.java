/*
 * Stand-in for the app's feed server (feeds.example), which can't be had: a small HTTP server on
 * this machine that serves the files of a folder. The app reaches it unchanged through the JVM's
 * standard proxy settings, which use() points at it.
 *   /iphoneXml/fluxAndroid.php?rub_id=N  ->  rub_N.xml
 *   /iphoneXml/notifications.php         ->  notifications.xml
 *   any other path                       ->  the file at that path
 * A file the folder doesn't hold answers 404.
 */
package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FeedServer {

    private static final Pattern RUB_ID = Pattern.compile("(?:^|&)rub_id=(\\d+)");

    private final HttpServer server;

    private final File folder;

    /** Requests answered so far, whatever their status. */
    public final AtomicInteger requests = new AtomicInteger();

    private FeedServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts a server on a free port of this machine that serves the folder. */
    public static FeedServer start(File folder) throws IOException {
        return new FeedServer(folder);
    }

    /** Makes this server the JVM's HTTP proxy, so requests for feeds.example reach it. */
    public FeedServer use() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        File file = fileFor(exchange.getRequestURI());
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".xml") ? "text/xml; charset=UTF-8" : "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private File fileFor(URI uri) {
        String path = uri.getPath();
        if (path.endsWith("/fluxAndroid.php")) {
            Matcher rubId = RUB_ID.matcher(uri.getQuery() == null ? "" : uri.getQuery());
            return rubId.find() ? new File(folder, "rub_" + rubId.group(1) + ".xml") : null;
        }
        if (path.endsWith("/notifications.php")) {
            return new File(folder, "notifications.xml");
        }
        return new File(folder, path);
    }
}
