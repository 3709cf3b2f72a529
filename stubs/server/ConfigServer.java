// Stand-in for the SDK's config server (the real one is not reachable here). It answers
// GET /config?appId=…&channelId=… with the file <appId>_<channelId>.json beside it, and 404 for an
// app it does not know. Run: java stubs/server/ConfigServer.java [port], port 8089 by default.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {
    private static final Pattern APP = Pattern.compile("appId=(\\w+)&channelId=(\\w+)");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dir = Path.of(System.getProperty("jdk.launcher.sourcefile", "stubs/server/ConfigServer.java")).getParent();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", exchange -> {
            Matcher app = APP.matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
            Path file = app.find() ? dir.resolve(app.group(1) + "_" + app.group(2) + ".json") : null;
            boolean known = file != null && Files.isRegularFile(file);
            byte[] body = known ? Files.readAllBytes(file) : "{\"error\":\"unknown app\"}".getBytes(StandardCharsets.UTF_8);
            System.out.println(exchange.getRequestURI() + " -> " + (known ? 200 : 404));
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("config server on http://127.0.0.1:" + port + "/config");
    }
}
