// Stand-in for the app's REST backend: the files it serves for download (an update's apk, a patch) and the posts' pictures, as bytes.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** GET /files/NAME answers the bytes published under NAME, or 404 when none are. */
public class FileRoutes {

    /** The published files, by name: at start the pictures that data.json's posts name (stubs/backend/files). */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static {
        File[] held = new File("stubs/backend/files").listFiles();
        for (File file : held == null ? new File[0] : held) {
            try {
                files.put(file.getName(), Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static void serve(HttpExchange exchange) throws IOException {
        byte[] body = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }
}
