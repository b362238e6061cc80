/*
 * Stand-in for the marketplace backend, which can't be had here: a small HTTP server on
 * 127.0.0.1:80 that answers the routes of SolvovikAPI and FakeRequests from stubs/backend/data.json.
 * Pages start at 1. A price, zone or colour that the menu does not offer leaves that filter off.
 */
package com.solvovik.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public class BackendServer {

    private static HttpServer server;

    private final JsonObject data;
    private final Map<String, Integer> logCounts = new HashMap<>();
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final JsonArray reports = new JsonArray();

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the one server of this process, if it is not running yet. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        BackendServer backend = new BackendServer(JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8)).getAsJsonObject());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", backend::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonElement answer;
        try {
            String[] path = exchange.getRequestURI().getRawPath().substring(1).split("/");
            for (int i = 0; i < path.length; i++) {
                path[i] = decode(path[i]);
            }
            synchronized (this) {
                answer = answer(path, exchange.getRequestURI().getRawQuery());
            }
        } catch (RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "{\"error\":\"not found\"}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonElement answer(String[] path, String query) {
        switch (path[0]) {
            case "setting":
                return data.get("setting");
            case "menu":
                JsonObject menu = new JsonObject();
                for (String key : new String[]{"menu", "slider", "zones", "buy_method", "reportItems"}) {
                    menu.add(key, data.get(key));
                }
                return menu;
            case "category":
                JsonObject category = first(array("menu"), c -> string(c.getAsJsonObject("category_detail"), "id").equals(path[1]));
                if (category == null || path.length == 2) {
                    return category;
                }
                return page(array("products").stream()
                        .filter(p -> string(p, "category").equals(path[1]))
                        .filter(priceFilter(category, path[6]))
                        .filter(p -> !offers(array("zones"), path[8]) || string(p, "zone").equals(path[8]))
                        .filter(p -> !offers(list(category.getAsJsonArray("filter_color")), path[10])
                                || strings(p.getAsJsonArray("colors")).contains(path[10]))
                        .filter(p -> !Boolean.parseBoolean(path[12]) || p.get("has_send_at_home").getAsBoolean())
                        .collect(Collectors.toList()), path[4]);
            case "product":
                return first(array("products"), p -> string(p, "id").equals(path[1]));
            case "solvovik":
                return page(array("products").stream()
                        .filter(p -> string(p, "solvovik").equals(path[1])).collect(Collectors.toList()), path[4]);
            case "latest":
                return page(array("products").stream()
                        .sorted(Comparator.comparing((JsonObject p) -> string(p, "date")).reversed())
                        .collect(Collectors.toList()), path[2]);
            case "allboticks":
                return search(path[2].toLowerCase(), path[4]);
            case "statistics":
                String key = path[1] + "/" + path[2];
                logCounts.merge(key, 1, Integer::sum);
                JsonObject log = new JsonObject();
                log.addProperty("log", path[1]);
                log.addProperty("id", path[2]);
                log.addProperty("count", logCounts.get(key));
                return log;
            case "profile":
                JsonObject profile = new JsonObject();
                for (String pair : query.split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    profile.addProperty(decode(nameValue[0]), decode(nameValue[1]));
                }
                profiles.put(string(profile, "UID"), profile);
                return profile;
            case "report":
                JsonObject report = new JsonObject();
                for (int i = 1; i < 8; i += 2) {
                    report.addProperty(path[i], path[i + 1]);
                }
                reports.add(report);
                report.addProperty("count", reports.size());
                return report;
            default:
                return null;
        }
    }

    private JsonArray search(String keyWords, String page) {
        JsonArray hits = new JsonArray();
        for (JsonObject product : array("products")) {
            JsonObject shop = first(array("shops"), s -> string(s, "solvovik").equals(string(product, "solvovik")));
            if (string(product, "title").toLowerCase().contains(keyWords)
                    || string(shop, "shopname").toLowerCase().contains(keyWords)) {
                JsonObject hit = shop.deepCopy();
                hit.add("products", product);
                hits.add(hit);
            }
        }
        return page(list(hits), page).getAsJsonArray("products");
    }

    /** Products priced within the offered filter range "min-max" that the value names. */
    private static Predicate<JsonObject> priceFilter(JsonObject category, String value) {
        JsonObject filter = first(list(category.getAsJsonArray("filter")), f -> string(f, "value").equals(value));
        if (filter == null) {
            return p -> true;
        }
        String[] range = value.split("-");
        return p -> {
            double price = Double.parseDouble(string(p, "price"));
            return price >= Double.parseDouble(range[0]) && price <= Double.parseDouble(range[1]);
        };
    }

    private JsonObject page(List<JsonObject> items, String page) {
        int size = data.get("page_size").getAsInt();
        JsonArray products = new JsonArray();
        items.stream().skip((long) (Integer.parseInt(page) - 1) * size).limit(size).forEach(products::add);
        JsonObject answer = new JsonObject();
        answer.add("products", products);
        return answer;
    }

    private static boolean offers(List<JsonObject> options, String title) {
        return first(options, o -> string(o, "title").equals(title)) != null;
    }

    private static JsonObject first(List<JsonObject> items, Predicate<JsonObject> test) {
        return items.stream().filter(test).findFirst().orElse(null);
    }

    private List<JsonObject> array(String name) {
        return list(data.getAsJsonArray(name));
    }

    private static List<JsonObject> list(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    private static List<String> strings(JsonArray array) {
        return StreamSupport.stream(array.spliterator(), false).map(JsonElement::getAsString).collect(Collectors.toList());
    }

    private static String string(JsonObject object, String name) {
        return object.get(name).getAsString();
    }

    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
