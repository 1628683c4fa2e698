/*
 * Stand-in for the shop server, which can't be had here: its scripts under /shopper/ and its
 * images under /img/, served by the JDK's HTTP server on this machine's loopback. It answers from
 * shops.tsv and articles.tsv beside this file and serves the files under img/. The app keeps its
 * own addresses and reaches it through Java's proxy setting (http.proxyHost, http.proxyPort).
 * Run from the project's root: java stubs/server/ShopServer.java PORT
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Predicate;

public class ShopServer {

    static final Path DIR = Path.of("stubs", "server");

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Starts the server on the given loopback port (0 for a free one). */
    public static HttpServer start(int port) throws IOException {
        List<Map<String, String>> shops = read("shops.tsv");
        List<Map<String, String>> articles = read("articles.tsv");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/shopper/", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String script = exchange.getRequestURI().getPath().substring("/shopper/".length());
            List<Map<String, String>> result;
            switch (script) {
                case "getShop.php":
                    String name = query.get("shopname").toLowerCase();
                    result = select(shops, shop -> shop.get("Shopname").toLowerCase().contains(name));
                    break;
                case "getByProperties.php":
                    result = select(shops, shop -> is(shop, "country", query.get("country"))
                            && is(shop, "City", query.get("city")) && is(shop, "Type", query.get("type")));
                    break;
                case "getByCountryAndType.php":
                    result = select(shops, shop -> is(shop, "country", query.get("country"))
                            && is(shop, "Type", query.get("type")));
                    break;
                case "getItemsFromShop.php":
                    result = new ArrayList<>();
                    for (Map<String, String> article : select(articles, article -> is(article, "username", query.get("shopname"))
                            && is(article, "subtype", query.get("subtype")))) {
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("details", article.get("details"));
                        row.put("image_name", article.get("image_name"));
                        result.add(row);
                    }
                    break;
                default:
                    send(exchange, 404, new byte[0]);
                    return;
            }
            send(exchange, 200, json(result).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/img/", exchange -> {
            Path file = DIR.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
        return server;
    }

    /** Reads a tab-separated file whose first line names the columns. */
    static List<Map<String, String>> read(String file) throws IOException {
        List<String> lines = Files.readAllLines(DIR.resolve(file), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                row.put(columns[i], values[i]);
            }
            rows.add(row);
        }
        return rows;
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
        }
        return query;
    }

    static boolean is(Map<String, String> row, String column, String value) {
        return row.get(column).equalsIgnoreCase(value);
    }

    static List<Map<String, String>> select(List<Map<String, String>> rows, Predicate<Map<String, String>> filter) {
        List<Map<String, String>> selected = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (filter.test(row)) {
                selected.add(row);
            }
        }
        return selected;
    }

    /** {"result": [...]}, each row an object of its columns. */
    static String json(List<Map<String, String>> rows) {
        StringJoiner objects = new StringJoiner(",", "{\"result\":[", "]}");
        for (Map<String, String> row : rows) {
            StringJoiner fields = new StringJoiner(",", "{", "}");
            row.forEach((key, value) -> fields.add(quote(key) + ":" + quote(value)));
            objects.add(fields.toString());
        }
        return objects.toString();
    }

    static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
