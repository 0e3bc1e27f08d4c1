/*
 * Stand-in for the Parse server the app registers its installation with: a small program on the
 * JDK's HTTP server. It stores the objects it is sent under /parse/classes/<class> and answers
 * what the Parse SDK reads: objectId and createdAt on a create (POST), updatedAt on an update
 * (PUT /parse/classes/<class>/<objectId>).
 * Run: java stubs/parse-server/ParseServer.java [port]   (default 1337, on this machine only)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ParseServer {
    private static final Map<String, String> objects = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 1337;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/parse/classes/", ParseServer::handle);
        server.start();
        System.out.println("Parse stand-in listening on http://localhost:" + port + "/parse/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/parse/classes/".length()).split("/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String now = Instant.now().toString();
        String method = exchange.getRequestMethod();
        if (method.equals("POST") && path.length == 1) {
            String objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            objects.put(path[0] + "/" + objectId, body);
            System.out.println("created " + path[0] + " " + objectId + ": " + body);
            reply(exchange, 201, "{\"objectId\":\"" + objectId + "\",\"createdAt\":\"" + now + "\"}");
        } else if (method.equals("PUT") && path.length == 2 && objects.containsKey(path[0] + "/" + path[1])) {
            objects.put(path[0] + "/" + path[1], body);
            System.out.println("updated " + path[0] + " " + path[1] + ": " + body);
            reply(exchange, 200, "{\"updatedAt\":\"" + now + "\"}");
        } else {
            reply(exchange, 404, "{\"code\":101,\"error\":\"object not found\"}");
        }
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
