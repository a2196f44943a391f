/*
 * Stand-in for the app's back-end server (https://api.backend-service.example/app/), which can't
 * be had here: a small working replacement on 127.0.0.1 that serves the app's calls from a JSON
 * data file (stubs/data.json). It checks each call's BuyerID, SessionID and ApiKey, keeps each
 * buyer's cart in memory and computes cart totals, filters, pages (skip, limit), counts matches and
 * computes the wallet's available amount. Volley calls send form fields, Retrofit calls JSON
 * bodies; both are read. The app reaches it through the system property couponshop.server.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class BackendServer {
    /** msg codes of failure answers; the app's APIMessages holds their texts. */
    static final int INVALID_PARAMETERS = 1, UNKNOWN_PRODUCT = 2, NOT_IN_CART = 3, SESSION_EXPIRED = 6, INVALID_USER = 27;

    private final HttpServer server;
    private final JsonObject data;
    /** BuyerID -> ProductID -> quantity. */
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();

    private BackendServer(Path dataFile, int port) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement buyer : data.getAsJsonArray("buyers")) {
            Map<String, Integer> cart = new HashMap<>();
            for (Map.Entry<String, JsonElement> item : buyer.getAsJsonObject().getAsJsonObject("Cart").entrySet()) {
                cart.put(item.getKey(), item.getValue().getAsInt());
            }
            carts.put(buyer.getAsJsonObject().get("BuyerID").getAsString(), cart);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/", this::handle);
    }

    /** Starts serving dataFile on the port (0: a free one). */
    public static BackendServer start(Path dataFile, int port) throws IOException {
        BackendServer backend = new BackendServer(dataFile, port);
        backend.server.start();
        return backend;
    }

    /** The base URL to give the app as its couponshop.server setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/app/".length());
        JsonObject answer;
        synchronized (this) {
            answer = answer(call, request(exchange));
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The request's fields, from a JSON body or from form fields (as strings). */
    private static JsonObject request(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            return JsonParser.parseString(body).getAsJsonObject();
        }
        JsonObject fields = new JsonObject();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                fields.addProperty(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private JsonObject answer(String call, JsonObject request) {
        JsonObject buyer = find("buyers", "BuyerID", text(request, "BuyerID"));
        if (buyer == null) {
            return failure(INVALID_USER);
        }
        if (!buyer.get("SessionID").getAsString().equals(text(request, "SessionID"))
                || !buyer.get("ApiKey").getAsString().equals(text(request, "ApiKey"))) {
            return failure(SESSION_EXPIRED);
        }
        String buyerID = buyer.get("BuyerID").getAsString();
        Map<String, Integer> cart = carts.get(buyerID);
        switch (call) {
            case "List_All_News":
                return page(request, data.getAsJsonArray("news"), item -> true);
            case "List_All_App_Image_Resource":
                return page(request, data.getAsJsonArray("images"), image -> image.get("ResourceType").getAsString().equals(text(request, "ResourceType")));
            case "All_Plots":
                return page(request, data.getAsJsonArray("plots"), plot -> true);
            case "All_Trending_Products":
            case "All_Products": {
                boolean trendingOnly = request.has("TrendingAvailable") && request.get("TrendingAvailable").getAsBoolean();
                JsonArray products = new JsonArray();
                for (JsonElement product : data.getAsJsonArray("products")) {
                    JsonObject copy = product.getAsJsonObject().deepCopy();
                    copy.addProperty("ProductQuantity", cart.getOrDefault(copy.get("ProductID").getAsString(), 0));
                    products.add(copy);
                }
                JsonObject answer = page(request, products, product -> !trendingOnly || product.get("TrendingAvailable").getAsBoolean());
                answer.getAsJsonObject("extras").add("BuyerData", buyerData(cart));
                return answer;
            }
            case "Added":
                return addRemove(cart, text(request, "ProductID"), text(request, "Add_Remove"));
            case "Orders": {
                boolean status = request.get("Status").getAsBoolean();
                String start = text(request, "StartDate"), end = text(request, "EndDate");
                return page(request, data.getAsJsonArray("orders"), order -> order.get("BuyerID").getAsString().equals(buyerID)
                        && order.get("Status").getAsBoolean() == status
                        && order.get("CreatedAt").getAsString().compareTo(start) >= 0
                        && order.get("CreatedAt").getAsString().compareTo(end) <= 0);
            }
            case "Wallet_logs":
                return page(request, buyer.getAsJsonArray("Wallet"), entry -> true);
            case "HomeScreen": {
                BigDecimal available = BigDecimal.ZERO;
                for (JsonElement entry : buyer.getAsJsonArray("Wallet")) {
                    int type = entry.getAsJsonObject().get("Type").getAsInt();
                    BigDecimal amount = entry.getAsJsonObject().getAsJsonObject("Data").get("Amount").getAsBigDecimal();
                    if (type == 3 || type == 4) {
                        available = available.subtract(amount);
                    } else if (type == 1 || type == 2 || type == 5 || type == 7) {
                        available = available.add(amount);
                    }
                }
                JsonObject amount = new JsonObject();
                amount.add("AvailableAmount", number(available));
                JsonObject answer = success();
                answer.getAsJsonObject("extras").add("Data", amount);
                return answer;
            }
            default:
                return null;
        }
    }

    /** Add_Remove "1" adds one unit of the product to the cart, "-1" removes one. */
    private JsonObject addRemove(Map<String, Integer> cart, String productID, String addRemove) {
        if (find("products", "ProductID", productID) == null) {
            return failure(UNKNOWN_PRODUCT);
        }
        int quantity = cart.getOrDefault(productID, 0);
        if ("1".equals(addRemove)) {
            cart.put(productID, quantity + 1);
        } else if ("-1".equals(addRemove)) {
            if (quantity == 0) {
                return failure(NOT_IN_CART);
            }
            if (quantity == 1) {
                cart.remove(productID);
            } else {
                cart.put(productID, quantity - 1);
            }
        } else {
            return failure(INVALID_PARAMETERS);
        }
        JsonObject answer = success();
        answer.getAsJsonObject("extras").add("BuyerData", buyerData(cart));
        return answer;
    }

    /** The entry of the data file's list whose field has this value, or null. */
    private JsonObject find(String list, String field, String value) {
        for (JsonElement entry : data.getAsJsonArray(list)) {
            if (entry.getAsJsonObject().get(field).getAsString().equals(value)) {
                return entry.getAsJsonObject();
            }
        }
        return null;
    }

    /** The cart's number of units and their total price. */
    private JsonObject buyerData(Map<String, Integer> cart) {
        int items = 0;
        BigDecimal price = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> item : cart.entrySet()) {
            items += item.getValue();
            price = price.add(find("products", "ProductID", item.getKey()).get("ProductPrice").getAsBigDecimal().multiply(BigDecimal.valueOf(item.getValue())));
        }
        JsonObject buyerData = new JsonObject();
        buyerData.addProperty("CartTotalItems", items);
        buyerData.add("CartTotalPrice", number(price));
        return buyerData;
    }

    /** The matching items from skip on, at most limit of them, and Count, the number of matches. */
    private static JsonObject page(JsonObject request, JsonArray items, Predicate<JsonObject> matches) {
        int skip = request.has("skip") ? request.get("skip").getAsInt() : 0;
        int limit = request.has("limit") ? request.get("limit").getAsInt() : Integer.MAX_VALUE;
        JsonArray page = new JsonArray();
        int count = 0;
        for (JsonElement item : items) {
            if (matches.test(item.getAsJsonObject())) {
                if (count >= skip && page.size() < limit) {
                    page.add(item);
                }
                count++;
            }
        }
        JsonObject answer = success();
        answer.getAsJsonObject("extras").addProperty("Count", count);
        answer.getAsJsonObject("extras").add("Data", page);
        return answer;
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("extras", new JsonObject());
        return answer;
    }

    private static JsonObject failure(int msg) {
        JsonObject extras = new JsonObject();
        extras.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.add("extras", extras);
        return answer;
    }

    private static String text(JsonObject request, String field) {
        return request.has(field) && !request.get(field).isJsonNull() ? request.get(field).getAsString() : "";
    }

    /** A whole amount as an integer (120), any other as a decimal (120.5). */
    private static JsonPrimitive number(BigDecimal amount) {
        return amount.stripTrailingZeros().scale() <= 0 ? new JsonPrimitive(amount.longValueExact()) : new JsonPrimitive(amount.doubleValue());
    }
}
