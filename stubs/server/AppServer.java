// Stand-in for the app's own server (which cannot be had here). It keeps users, tokens and
// playlists in memory only (lost on exit), verifies no purchases (nobody is ever subscribed) and
// implements just the endpoints the app calls under /api/. Accounts come from PUT user/create or
// from repeated --user EMAIL:PASSWORD options.
// Run: java -cp gson-2.8.9.jar stubs/server/AppServer.java --port 8085 --user a@b.c:secret

package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {
    static class Account { String id, name, email, password; final List<Stored> playlists = new ArrayList<>(); }
    static class Stored { String serverId, name, url; }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Account> accounts = new LinkedHashMap<>(); // by email
    private final Map<String, Account> tokens = new HashMap<>();
    private int nextUserId = 1, nextPlaylistId = 1;

    public static void main(String[] args) throws IOException {
        int port = 8085;
        List<String> users = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            else if (args[i].equals("--user")) users.add(args[i + 1]);
        }
        HttpServer server = start(port, users.toArray(new String[0]));
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port); users are "EMAIL:PASSWORD". */
    public static HttpServer start(int port, String... users) throws IOException {
        AppServer app = new AppServer();
        for (String u : users) {
            int colon = u.indexOf(':');
            String email = u.substring(0, colon);
            app.addAccount(email.split("@")[0], email, u.substring(colon + 1));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", app::handle);
        server.start();
        return server;
    }

    private Account addAccount(String name, String email, String password) {
        Account a = new Account();
        a.id = String.valueOf(nextUserId++);
        a.name = name; a.email = email; a.password = password;
        accounts.put(email, a);
        return a;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath().substring("/api/".length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        try {
            status = route(ex, method, path, body);
        } catch (RuntimeException e) {
            status = send(ex, 400, message("Bad request"));
        }
        System.out.println(method + " " + ex.getRequestURI() + " -> " + status);
    }

    private int route(HttpExchange ex, String method, String path, String body) throws IOException {
        if (method.equals("PUT") && path.equals("user/create")) {
            Map<String, String> f = form(body);
            String email = f.getOrDefault("email", "");
            if (email.isEmpty() || f.getOrDefault("password", "").isEmpty()) return send(ex, 400, message("Email and password are required"));
            if (accounts.containsKey(email)) return send(ex, 409, message("User already exists"));
            return sendLogin(ex, addAccount(f.getOrDefault("name", ""), email, f.get("password")), "User created");
        }
        if (method.equals("POST") && path.equals("user/login")) {
            Map<String, String> f = form(body);
            Account a = accounts.get(f.getOrDefault("email", ""));
            if (a == null || !a.password.equals(f.get("password"))) return send(ex, 401, message("Invalid email or password"));
            return sendLogin(ex, a, "Login successful");
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        Account a = tokens.get(token);
        if (a == null) return send(ex, 401, message("Unauthorized"));

        if (method.equals("POST") && path.equals("user/update")) {
            Map<String, String> f = form(body);
            String email = f.get("email");
            if (email != null && !email.isEmpty() && !email.equals(a.email)) {
                if (accounts.containsKey(email)) return send(ex, 409, message("Email already in use"));
                accounts.remove(a.email);
                a.email = email;
                accounts.put(email, a);
            }
            if (f.get("name") != null) a.name = f.get("name");
            if (f.get("password") != null && !f.get("password").isEmpty()) a.password = f.get("password");
            JsonObject r = message("User updated");
            r.add("user", user(a));
            return send(ex, 200, r);
        }
        if (method.equals("GET") && path.equals("user/logout")) {
            tokens.remove(token);
            return send(ex, 200, null);
        }
        if (method.equals("GET") && path.equals("user/verify_subscription")) return send(ex, 200, message("not subscribed"));
        if (method.equals("POST") && path.equals("user/activate_subscription")) return send(ex, 402, message("purchase could not be verified"));
        if (method.equals("GET") && path.equals("playlists")) {
            JsonObject r = new JsonObject();
            r.add("playlists", playlists(a, new HashMap<>()));
            return send(ex, 200, r);
        }
        if (method.equals("POST") && path.equals("playlists/sync")) {
            // Rule: a posted entry is matched to a stored one by serverId, else by url, else stored
            // under a new serverId. A matched entry the client edited (isEdited) gives the stored
            // one its name/url; otherwise the stored entry wins. Every posted entry is answered
            // with the client's id (as id and remoteId) and the difference flagged (isChanged: url
            // differs, isRenamed: only the name differs); stored entries the client did not send
            // come with id and remoteId 0.
            Map<String, JsonObject> sent = new HashMap<>();
            JsonArray posted = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("playlist");
            for (JsonElement e : posted == null ? new JsonArray() : posted) {
                JsonObject p = e.getAsJsonObject();
                String url = str(p, "url"), name = str(p, "name"), serverId = str(p, "serverId");
                Stored s = find(a, serverId, null);
                if (s == null && url != null && !url.isEmpty()) s = find(a, null, url);
                if (s == null) {
                    if (url == null || url.isEmpty()) continue;
                    s = new Stored();
                    s.serverId = String.valueOf(nextPlaylistId++);
                    s.name = name; s.url = url;
                    a.playlists.add(s);
                } else if (p.has("isEdited") && p.get("isEdited").getAsBoolean()) {
                    s.name = name; s.url = url;
                }
                sent.put(s.serverId, p);
            }
            JsonObject r = message("Playlists synced");
            r.add("playlists", playlists(a, sent));
            return send(ex, 200, r);
        }
        if (method.equals("DELETE") && path.startsWith("playlist/delete/")) {
            // getPath() percent-decodes (a '+' stays a '+', as Retrofit leaves it unencoded).
            String id = ex.getRequestURI().getPath().substring("/api/playlist/delete/".length());
            Stored s = find(a, id, id);
            if (s == null) return send(ex, 404, message("Playlist not found"));
            a.playlists.remove(s);
            return send(ex, 200, message("Playlist deleted"));
        }
        return send(ex, 404, message("Not found"));
    }

    private static Stored find(Account a, String serverId, String url) {
        for (Stored s : a.playlists)
            if ((serverId != null && serverId.equals(s.serverId)) || (url != null && url.equals(s.url))) return s;
        return null;
    }

    private static JsonArray playlists(Account a, Map<String, JsonObject> sent) {
        JsonArray list = new JsonArray();
        for (Stored s : a.playlists) {
            JsonObject client = sent.get(s.serverId);
            JsonObject p = new JsonObject();
            p.addProperty("name", s.name);
            p.addProperty("url", s.url);
            p.addProperty("mediaType", "WEB");
            p.addProperty("serverId", s.serverId);
            int clientId = client != null && client.has("id") ? client.get("id").getAsInt() : 0;
            p.addProperty("id", clientId);
            p.addProperty("remoteId", clientId);
            boolean changed = client != null && !s.url.equals(str(client, "url"));
            p.addProperty("isChanged", changed);
            p.addProperty("isRenamed", client != null && !changed && !String.valueOf(s.name).equals(str(client, "name")));
            list.add(p);
        }
        return list;
    }

    private int sendLogin(HttpExchange ex, Account a, String text) throws IOException {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a);
        JsonObject r = message(text);
        r.addProperty("token", token);
        r.add("user", user(a));
        return send(ex, 200, r);
    }

    private static JsonObject user(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("id", a.id);
        u.addProperty("name", a.name);
        u.addProperty("email", a.email);
        return u;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    private static int send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        return status;
    }
}
