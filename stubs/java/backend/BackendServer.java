// Stand-in for the app's real backend, which can't be reached here: an in-memory HTTP server seeded from /backend-seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers every path of ApiInterface: both base URLs, and the two absolute article URLs with only
 * their host replaced. Each table is a list of JsonObjects whose keys are the app's
 * SerializedName keys; ids are unique across tables. Uploaded images stay in memory and are
 * served under UPLOADS, the base URL that every reply naming an image gives.
 */
public class BackendServer {
    static final String RARE = "/development/raredisease/";
    static final String COMMON = "/development/common/api/";
    static final String UPLOADS = RARE + "uploads/";
    // The app asks for posts and stories ten to a page (PostActivity.loadPosts).
    static final int PAGE_SIZE = 10;
    // News and term articles come from the seed only; small pages let its few rows span several.
    static final int SEED_PAGE_SIZE = 2;
    static final String[] PROFILE_FIELDS = {"firstname", "lastname", "country", "mobile", "latitude", "longitude",
            "push_token", "disease_id", "about"};

    interface Route {
        JsonObject answer(Req req);
    }

    /** One request: text values from the query and the JSON, form or multipart body; file parts apart. */
    static class Req {
        final Map<String, String> fields = new HashMap<>();
        final List<Upload> uploads = new ArrayList<>();
        String host;

        String get(String key) {
            return fields.get(key);
        }
    }

    static class Upload {
        final String name, filename;
        final byte[] bytes;

        Upload(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    final HttpServer server;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    // Seed files are shared by several seed rows, so deleting one row must not drop them.
    final Set<String> seedFiles = new HashSet<>();
    int nextId;

    BackendServer(HttpServer server) {
        this.server = server;
        seed();
        route();
        server.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static BackendServer start() {
        try {
            BackendServer backend = new BackendServer(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0));
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("Backend stand-in on http://127.0.0.1:" + start().port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Copies of a table's rows (e.g. "users", "posts", "post_images", "devices"), for tests. */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject row : table(table)) copy.add(row.deepCopy());
        return copy;
    }

    void seed() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(BackendServer.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Map.Entry<String, JsonElement> file : seed.remove("files").getAsJsonObject().entrySet()) {
            files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
            seedFiles.add(file.getKey());
        }
        for (Map.Entry<String, JsonElement> table : seed.entrySet()) {
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                table(table.getKey()).add(row.getAsJsonObject());
                nextId = Math.max(nextId, row.getAsJsonObject().get("id").getAsInt());
            }
        }
        nextId++;
    }

    void route() {
        routes.put(RARE + "api/Login", this::login);
        routes.put(RARE + "api/Register", this::register);
        routes.put(RARE + "api/forgotpass", this::forgotPassword);
        routes.put(RARE + "api/ChangePassword", this::changePassword);
        routes.put(RARE + "api/UpdatePassword", this::updatePassword);
        routes.put(RARE + "api/GetProfile", this::profile);
        routes.put(RARE + "api/ProfileUpdate", this::editProfile);
        routes.put(RARE + "api/DeleteAccount", this::deleteAccount);
        routes.put(RARE + "api/AddDeviceInfo", this::addDevice);
        routes.put(RARE + "api/SendFeedback", this::feedback);
        routes.put(RARE + "api/SendPushNotification", this::notification);
        routes.put(RARE + "api/GetUsers", this::users);
        routes.put(RARE + "api/GetChatList", this::chatList);
        routes.put(RARE + "api/GetStatus", req -> ok("Server is running"));

        routes.put(RARE + "api/AddPost", req -> save("post", req));
        routes.put(RARE + "api/UpdatePost", req -> save("post", req));
        routes.put(RARE + "api/GetPost", req -> feed("post", req));
        routes.put(RARE + "api/DeletePost", req -> delete("post", req));
        routes.put(RARE + "api/DeletePostImage", req -> deleteImage("post", req));
        routes.put(RARE + "api/AddPostComment", req -> addComment("post", req));
        routes.put(RARE + "api/GetPostComment", req -> comments("post", req));
        routes.put(RARE + "api/AddPostReaction", req -> react("post", req));
        routes.put(RARE + "api/AddStory", req -> save("story", req));
        routes.put(RARE + "api/UpdateStory", req -> save("story", req));
        routes.put(RARE + "api/GetStory", req -> feed("story", req));
        routes.put(RARE + "api/DeleteStory", req -> delete("story", req));
        routes.put(RARE + "api/DeleteStoryImage", req -> deleteImage("story", req));
        routes.put(RARE + "api/AddStoryComment", req -> addComment("story", req));
        routes.put(RARE + "api/GetStoryComment", req -> comments("story", req));
        routes.put(RARE + "api/AddStoryReaction", req -> react("story", req));

        routes.put(RARE + "api/GetContent", list("content", "type", "disease_id"));
        routes.put(RARE + "api/GetDescriptionContent", list("descriptions", "disease_id", "type"));
        routes.put(RARE + "api/GetDescriptionContentViewAll", list("descriptions", "id"));
        routes.put(RARE + "api/GetListingContent", list("listings", "type", "disease_id"));
        routes.put(RARE + "api/GetListingContentViewAll", list("listings", "id"));
        routes.put(RARE + "api/GetWebView", list("webviews", "disease_id", "type"));
        routes.put(RARE + "api/GetDoctor", withUrl("base_url", list("doctors", "disease_id")));
        routes.put(RARE + "api/GetDiseaseImages", this::diseaseImages);
        routes.put(RARE + "api/GetThemeColor", this::theme);
        routes.put(COMMON + "versionCheckAPI", list("versions", "app_id"));
        routes.put(COMMON + "GetAboutUs", withUrl("url", list("about", "app_id")));
        routes.put(COMMON + "GetLatestNews", this::news);
        routes.put("/epoch/eet/v1/get_term_posts_list", this::termArticles);
        routes.put("/v1/api/ai/search", this::searchArticles);
    }

    // ---- HTTP plumbing

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(UPLOADS)) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(path.substring(UPLOADS.length()));
                }
                if (bytes == null) {
                    reply(ex, 404, fail("No such file"));
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                    ex.sendResponseHeaders(200, bytes.length);
                    ex.getResponseBody().write(bytes);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                reply(ex, 404, fail("No such endpoint: " + path));
                return;
            }
            Req req = parse(ex);
            JsonObject answer;
            synchronized (this) {
                answer = route.answer(req);
            }
            reply(ex, 200, answer);
        } catch (NumberFormatException e) {
            reply(ex, 200, fail("Not a number: " + e.getMessage()));
        } catch (RuntimeException e) {
            reply(ex, 500, fail(e.toString()));
        } finally {
            ex.close();
        }
    }

    static void reply(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.host = ex.getRequestHeaders().getFirst("Host");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, req.fields);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, boundary.group(1), req);
        } else if (type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.fields);
        } else if (body.length > 0) {
            // Every app call but two sends a JSON object; numbers and strings both become text.
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        req.fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
        }
        return req;
    }

    static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body: parts with a filename go to uploads, the rest to fields. */
    static void parseMultipart(byte[] body, String boundary, Req req) {
        // A leading CRLF lets the first delimiter be found like the later ones.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start += 2;
            int next = indexOf(data, delimiter, start);
            int head = indexOf(data, headEnd, start);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(data, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, head + 4, next);
            String name = param(headers, "name"), filename = param(headers, "filename");
            if (filename == null) {
                req.fields.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (!filename.isEmpty() && content.length > 0) {
                // The app sends one empty "image[]" part when it has no picture.
                req.uploads.add(new Upload(name, filename, content));
            }
            at = next;
        }
    }

    static String param(String headers, String key) {
        Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- replies and store helpers

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "1");
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = ok(msg);
        o.add("data", data);
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "0");
        o.addProperty("msg", msg);
        return o;
    }

    /** A failure naming the first absent or blank field, or null when all are there. */
    static JsonObject missing(Req req, String... keys) {
        for (String key : keys) {
            String value = req.get(key);
            if (value == null || value.trim().isEmpty()) return fail(key + " is required");
        }
        return null;
    }

    static String str(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String base(Req req) {
        return "http://" + req.host + UPLOADS;
    }

    static String url(Req req, String name) {
        return name.isEmpty() ? "" : base(req) + name;
    }

    static int number(String text, int fallback) {
        return text == null || text.isEmpty() ? fallback : Integer.parseInt(text.trim());
    }

    static int pages(int rows, int size) {
        return (rows + size - 1) / size;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        return page < 1 || from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + size));
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (str(row, key).equals(value)) found.add(row);
        }
        return found;
    }

    JsonObject find(String table, String key, String value) {
        List<JsonObject> found = where(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", String.valueOf(nextId++));
        row.addProperty("created_at", now());
        row.addProperty("updated_at", now());
        table(table).add(row);
        return row;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) out.add(row.deepCopy());
        return out;
    }

    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) out.addProperty(key, str(row, key));
        return out;
    }

    String store(String filename, byte[] bytes) {
        String name = (nextId++) + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, bytes);
        return name;
    }

    void unstore(String name) {
        if (!seedFiles.contains(name)) files.remove(name);
    }

    // ---- accounts

    JsonObject byEmail(String email) {
        for (JsonObject user : table("users")) {
            if (str(user, "email").equalsIgnoreCase(email.trim())) return user;
        }
        return null;
    }

    // ChangePasswordActivity passes the user id where ChangePasswordClickListener passes the e-mail.
    JsonObject account(String emailOrId) {
        JsonObject user = byEmail(emailOrId);
        return user != null ? user : find("users", "id", emailOrId);
    }

    /** Stores a photo sent as an "image" file part or as base64 text in "image"; "" if none, null if not base64. */
    String profileImage(Req req) {
        for (Upload upload : req.uploads) {
            if (upload.name.equals("image")) return store(upload.filename, upload.bytes);
        }
        String text = req.get("image");
        if (text == null || text.isEmpty()) return "";
        try {
            // Android's Base64.DEFAULT wraps lines, which the MIME decoder skips.
            return store("profile.jpg", Base64.getMimeDecoder().decode(text));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    JsonObject login(Req req) {
        JsonObject bad = missing(req, "email", "password");
        if (bad != null) return bad;
        JsonObject user = byEmail(req.get("email"));
        if (user == null) return fail("Email is not registered");
        if (!str(user, "password").equals(req.get("password"))) return fail("Incorrect password");
        if (req.get("push_token") != null) user.addProperty("push_token", req.get("push_token"));
        return ok("Login successfully", user.deepCopy());
    }

    JsonObject register(Req req) {
        JsonObject bad = missing(req, "firstname", "email", "password");
        if (bad != null) return bad;
        if (byEmail(req.get("email")) != null) return fail("Email is already registered");
        String image = profileImage(req);
        if (image == null) return fail("image is not base64");
        JsonObject user = new JsonObject();
        for (String key : PROFILE_FIELDS) user.addProperty(key, req.get(key) == null ? "" : req.get(key));
        user.addProperty("email", req.get("email").trim());
        user.addProperty("password", req.get("password"));
        user.addProperty("image", image);
        user.addProperty("is_active", "1");
        user.addProperty("is_deleted", "0");
        return ok("Registered successfully", insert("users", user).deepCopy());
    }

    JsonObject forgotPassword(Req req) {
        JsonObject bad = missing(req, "email");
        if (bad != null) return bad;
        if (byEmail(req.get("email")) == null) return fail("Email is not registered");
        return ok("Password reset instructions have been sent to " + req.get("email"));
    }

    JsonObject changePassword(Req req) {
        JsonObject bad = missing(req, "email", "old_password", "new_password");
        if (bad != null) return bad;
        JsonObject user = account(req.get("email"));
        if (user == null) return fail("User not found");
        if (!str(user, "password").equals(req.get("old_password"))) return fail("Old password is incorrect");
        if (req.get("com_password") != null && !req.get("com_password").equals(req.get("new_password"))) {
            return fail("Passwords do not match");
        }
        user.addProperty("password", req.get("new_password"));
        user.addProperty("updated_at", now());
        return ok("Password changed successfully", user.deepCopy());
    }

    JsonObject updatePassword(Req req) {
        JsonObject bad = missing(req, "email", "password");
        if (bad != null) return bad;
        JsonObject user = account(req.get("email"));
        if (user == null) return fail("User not found");
        user.addProperty("password", req.get("password"));
        user.addProperty("updated_at", now());
        return ok("Password updated successfully");
    }

    JsonObject profile(Req req) {
        JsonObject bad = missing(req, "user_id");
        if (bad != null) return bad;
        JsonObject user = find("users", "id", req.get("user_id"));
        if (user == null) return fail("User not found");
        JsonObject out = ok("Profile found", user.deepCopy());
        out.addProperty("base_url", base(req));
        return out;
    }

    JsonObject editProfile(Req req) {
        JsonObject bad = missing(req, "user_id");
        if (bad != null) return bad;
        JsonObject user = find("users", "id", req.get("user_id"));
        if (user == null) return fail("User not found");
        String image = profileImage(req);
        if (image == null) return fail("image is not base64");
        for (String key : PROFILE_FIELDS) {
            if (req.get(key) != null) user.addProperty(key, req.get(key));
        }
        if (!image.isEmpty()) {
            unstore(str(user, "image"));
            user.addProperty("image", image);
        }
        user.addProperty("updated_at", now());
        return ok("Profile updated successfully", user.deepCopy());
    }

    JsonObject deleteAccount(Req req) {
        JsonObject bad = missing(req, "user_id");
        if (bad != null) return bad;
        String id = req.get("user_id");
        JsonObject user = find("users", "id", id);
        if (user == null) return fail("User not found");
        for (String kind : new String[]{"post", "story"}) {
            for (JsonObject row : where(parent(kind), "user_id", id)) drop(kind, row);
            table(kind + "_comments").removeIf(row -> str(row, "user_id").equals(id));
            table(kind + "_reactions").removeIf(row -> str(row, "user_id").equals(id));
        }
        unstore(str(user, "image"));
        table("users").remove(user);
        return ok("Account deleted successfully");
    }

    JsonObject addDevice(Req req) {
        JsonObject bad = missing(req, "disease_id", "model_name");
        if (bad != null) return bad;
        String token = req.get("push_token") == null ? "" : req.get("push_token");
        for (JsonObject device : where("devices", "push_token", token)) {
            if (!token.isEmpty() && str(device, "model_name").equals(req.get("model_name"))) return fail("Device already added");
        }
        JsonObject device = new JsonObject();
        for (String key : new String[]{"disease_id", "model_name", "os", "os_version", "app_version", "app_version_code"}) {
            device.addProperty(key, req.get(key) == null ? "" : req.get(key));
        }
        device.addProperty("push_token", token);
        insert("devices", device);
        return ok("Device added successfully");
    }

    JsonObject feedback(Req req) {
        JsonObject bad = missing(req, "email", "message");
        if (bad != null) return bad;
        JsonObject row = new JsonObject();
        for (String key : new String[]{"user_id", "name", "email", "disease_id", "message"}) {
            row.addProperty(key, req.get(key) == null ? "" : req.get(key));
        }
        insert("feedback", row);
        return ok("Thanks for the feedback.");
    }

    JsonObject notification(Req req) {
        JsonObject bad = missing(req, "from", "to", "message");
        if (bad != null) return bad;
        if (find("users", "id", req.get("from")) == null || find("users", "id", req.get("to")) == null) return fail("User not found");
        JsonObject row = new JsonObject();
        row.addProperty("from", req.get("from"));
        row.addProperty("to", req.get("to"));
        row.addProperty("message", req.get("message"));
        insert("notifications", row);
        return ok("Notification sent");
    }

    JsonObject users(Req req) {
        JsonObject bad = missing(req, "disease_id");
        if (bad != null) return bad;
        JsonArray data = new JsonArray();
        for (JsonObject user : where("users", "disease_id", req.get("disease_id"))) {
            data.add(pick(user, "id", "firstname", "lastname", "mobile", "image", "latitude", "longitude"));
        }
        if (data.size() == 0) return fail("No users found");
        JsonObject out = ok("Users found", data);
        out.addProperty("base_url", base(req));
        return out;
    }

    /** The users that the given one has sent notifications to or received them from. */
    JsonObject chatList(Req req) {
        JsonObject bad = missing(req, "user_id");
        if (bad != null) return bad;
        String id = req.get("user_id");
        if (find("users", "id", id) == null) return fail("User not found");
        Set<String> partners = new LinkedHashSet<>();
        for (JsonObject row : table("notifications")) {
            if (str(row, "from").equals(id)) partners.add(str(row, "to"));
            if (str(row, "to").equals(id)) partners.add(str(row, "from"));
        }
        JsonArray data = new JsonArray();
        for (String partner : partners) {
            JsonObject user = find("users", "id", partner);
            if (user != null) data.add(pick(user, "id", "firstname", "lastname", "mobile", "image"));
        }
        JsonObject out = ok("Chat list", data);
        out.addProperty("base_url", base(req));
        return out;
    }

    // ---- posts and stories: kind is "post" or "story", naming the tables kind_images, kind_comments, kind_reactions

    static String parent(String kind) {
        return kind.equals("post") ? "posts" : "stories";
    }

    static String noSuch(String kind) {
        return kind.equals("post") ? "Post not found" : "Story not found";
    }

    /** AddPost/AddStory, or UpdatePost/UpdateStory when post_id/story_id is sent; new images are appended. */
    JsonObject save(String kind, Req req) {
        String key = kind + "_id";
        JsonObject bad = missing(req, "user_id", "disease_id");
        if (bad != null) return bad;
        if (find("users", "id", req.get("user_id")) == null) return fail("User not found");
        JsonObject row;
        if (req.get(key) != null) {
            row = find(parent(kind), "id", req.get(key));
            if (row == null) return fail(noSuch(kind));
            row.addProperty("updated_at", now());
        } else {
            row = insert(parent(kind), new JsonObject());
            row.addProperty("user_id", req.get("user_id"));
            row.addProperty("isanonymous", "0");
            if (kind.equals("post")) row.addProperty("title", "");
            row.addProperty("description", "");
        }
        for (String field : new String[]{"title", "description", "isanonymous", "disease_id"}) {
            if (req.get(field) != null && (kind.equals("post") || !field.equals("title"))) row.addProperty(field, req.get(field));
        }
        for (Upload upload : req.uploads) {
            JsonObject image = new JsonObject();
            image.addProperty(key, str(row, "id"));
            image.addProperty("name", store(upload.filename, upload.bytes));
            insert(kind + "_images", image);
        }
        return ok(req.get(key) != null ? "Updated successfully" : "Added successfully", item(kind, row, req.get("user_id")));
    }

    JsonObject feed(String kind, Req req) {
        JsonObject bad = missing(req, "disease_id");
        if (bad != null) return bad;
        int page = number(req.get("page"), 1);
        List<JsonObject> all = where(parent(kind), "disease_id", req.get("disease_id"));
        Collections.reverse(all);
        List<JsonObject> rows = page(all, page, PAGE_SIZE);
        if (rows.isEmpty()) return fail("No data found");
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) data.add(item(kind, row, req.get("user_id")));
        JsonObject out = ok("Data found", data);
        out.addProperty("total_page", pages(all.size(), PAGE_SIZE));
        // One uploads folder holds post, story and user images alike.
        out.addProperty("base_url", base(req));
        out.addProperty("base_url_user", base(req));
        return out;
    }

    /** A post or story as the feed shows it to viewer: author, the viewer's reaction, counts, images. */
    JsonObject item(String kind, JsonObject row, String viewer) {
        String id = str(row, "id"), key = kind + "_id";
        JsonObject out = row.deepCopy();
        JsonObject user = find("users", "id", str(row, "user_id"));
        for (String field : new String[]{"firstname", "lastname", "mobile"}) out.addProperty(field, user == null ? "" : str(user, field));
        out.addProperty("user_image", user == null ? "" : str(user, "image"));
        List<JsonObject> reactions = where(kind + "_reactions", key, id);
        JsonObject mine = null;
        for (JsonObject reaction : reactions) {
            if (str(reaction, "user_id").equals(viewer)) mine = reaction;
        }
        out.addProperty("liked", mine == null ? "0" : "1");
        out.addProperty("reaction_type", mine == null ? "0" : str(mine, "reaction_type"));
        out.addProperty("total_likes", reactions.size());
        JsonArray comments = commentList(kind, id);
        out.addProperty("total_comment", String.valueOf(comments.size()));
        if (kind.equals("post")) out.add("messages", comments);
        out.add("images", array(where(kind + "_images", key, id)));
        return out;
    }

    JsonArray commentList(String kind, String id) {
        JsonArray out = new JsonArray();
        for (JsonObject comment : where(kind + "_comments", kind + "_id", id)) {
            JsonObject user = find("users", "id", str(comment, "user_id"));
            JsonObject view = pick(comment, "id", "message", "created_at");
            for (String field : new String[]{"firstname", "lastname"}) view.addProperty(field, user == null ? "" : str(user, field));
            view.addProperty("user_image", user == null ? "" : str(user, "image"));
            out.add(view);
        }
        return out;
    }

    JsonObject comments(String kind, Req req) {
        JsonObject bad = missing(req, kind + "_id");
        if (bad != null) return bad;
        if (find(parent(kind), "id", req.get(kind + "_id")) == null) return fail(noSuch(kind));
        JsonObject out = ok("Comments found", commentList(kind, req.get(kind + "_id")));
        out.addProperty("base_url", base(req));
        out.addProperty("base_url_user", base(req));
        return out;
    }

    JsonObject addComment(String kind, Req req) {
        JsonObject bad = missing(req, "user_id", kind + "_id", "message");
        if (bad != null) return bad;
        if (find("users", "id", req.get("user_id")) == null) return fail("User not found");
        if (find(parent(kind), "id", req.get(kind + "_id")) == null) return fail(noSuch(kind));
        JsonObject comment = new JsonObject();
        comment.addProperty(kind + "_id", req.get(kind + "_id"));
        comment.addProperty("user_id", req.get("user_id"));
        comment.addProperty("message_id", req.get("message_id") == null ? "0" : req.get("message_id"));
        comment.addProperty("message", req.get("message"));
        return ok("Comment added successfully", insert(kind + "_comments", comment).deepCopy());
    }

    /** flag "1" sets the user's reaction (replacing an earlier one), any other flag removes it. */
    JsonObject react(String kind, Req req) {
        String key = kind + "_id";
        JsonObject bad = missing(req, key, "user_id", "flag");
        if (bad != null) return bad;
        if (find("users", "id", req.get("user_id")) == null) return fail("User not found");
        if (find(parent(kind), "id", req.get(key)) == null) return fail(noSuch(kind));
        List<JsonObject> reactions = table(kind + "_reactions");
        reactions.removeIf(row -> str(row, key).equals(req.get(key)) && str(row, "user_id").equals(req.get("user_id")));
        if (!req.get("flag").equals("1")) return ok("Unliked successfully");
        JsonObject reaction = new JsonObject();
        reaction.addProperty(key, req.get(key));
        reaction.addProperty("user_id", req.get("user_id"));
        reaction.addProperty("reaction_type", req.get("reaction_type") == null ? "1" : req.get("reaction_type"));
        insert(kind + "_reactions", reaction);
        return ok("Liked successfully");
    }

    JsonObject delete(String kind, Req req) {
        JsonObject bad = missing(req, kind + "_id");
        if (bad != null) return bad;
        JsonObject row = find(parent(kind), "id", req.get(kind + "_id"));
        if (row == null) return fail(noSuch(kind));
        drop(kind, row);
        return ok("Deleted successfully");
    }

    void drop(String kind, JsonObject row) {
        String id = str(row, "id"), key = kind + "_id";
        for (JsonObject image : where(kind + "_images", key, id)) unstore(str(image, "name"));
        for (String child : new String[]{"_images", "_comments", "_reactions"}) {
            table(kind + child).removeIf(r -> str(r, key).equals(id));
        }
        table(parent(kind)).remove(row);
    }

    JsonObject deleteImage(String kind, Req req) {
        JsonObject bad = missing(req, "image_id");
        if (bad != null) return bad;
        JsonObject image = find(kind + "_images", "id", req.get("image_id"));
        if (image == null) return fail("Image not found");
        unstore(str(image, "name"));
        table(kind + "_images").remove(image);
        return ok("Image deleted successfully");
    }

    // ---- content from the seed

    /** The rows of table whose given keys equal the request's values. */
    Route list(String table, String... keys) {
        return req -> {
            JsonObject bad = missing(req, keys);
            if (bad != null) return bad;
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : table(table)) {
                boolean match = true;
                for (String key : keys) match &= str(row, key).equals(req.get(key).trim());
                if (match) found.add(row);
            }
            return found.isEmpty() ? fail("No data found") : ok("Data found", array(found));
        };
    }

    static Route withUrl(String key, Route route) {
        return req -> {
            JsonObject out = route.answer(req);
            out.addProperty(key, base(req));
            return out;
        };
    }

    // PhotosAdapter is given an empty base URL, so these images go out as full URLs.
    JsonObject diseaseImages(Req req) {
        JsonObject out = list("disease_images", "disease_id", "type").answer(req);
        if (out.has("data")) {
            for (JsonElement row : out.getAsJsonArray("data")) {
                row.getAsJsonObject().addProperty("image", url(req, str(row.getAsJsonObject(), "image")));
            }
        }
        return out;
    }

    JsonObject theme(Req req) {
        JsonObject out = list("themes", "disease_id").answer(req);
        if (out.has("data")) out.add("data", out.getAsJsonArray("data").get(0));
        return out;
    }

    JsonObject news(Req req) {
        JsonObject bad = missing(req, "app_id");
        if (bad != null) return bad;
        List<JsonObject> all = where("news", "app_id", req.get("app_id"));
        List<JsonObject> rows = page(all, number(req.get("page"), 1), SEED_PAGE_SIZE);
        if (rows.isEmpty()) return fail("No news found");
        JsonObject out = ok("News found", array(rows));
        out.addProperty("total_page", pages(all.size(), SEED_PAGE_SIZE));
        out.addProperty("url", base(req));
        return out;
    }

    JsonObject article(JsonObject row, Req req) {
        JsonObject out = pick(row, "id", "link", "title");
        out.addProperty("thumbnail", url(req, str(row, "thumbnail")));
        out.addProperty("thumbnail_small", url(req, str(row, "thumbnail_small")));
        return out;
    }

    /** GET get_term_posts_list?path=&page=: one page of a section's articles. */
    JsonObject termArticles(Req req) {
        JsonObject bad = missing(req, "path");
        if (bad != null) return bad;
        int page = number(req.get("page"), 1);
        List<JsonObject> all = where("articles", "path", req.get("path"));
        JsonArray articles = new JsonArray();
        for (JsonObject row : page(all, page, SEED_PAGE_SIZE)) articles.add(article(row, req));
        JsonObject out = new JsonObject();
        out.addProperty("total_pages", String.valueOf(pages(all.size(), SEED_PAGE_SIZE)));
        out.addProperty("current_page", String.valueOf(page));
        out.add("articles", articles);
        return out;
    }

    /** POST ai/search: articles whose title holds search_term, newest first, from offset on. */
    JsonObject searchArticles(Req req) {
        String term = req.get("search_term") == null ? "" : req.get("search_term").toLowerCase(Locale.ROOT).trim();
        int offset = number(req.get("offset"), 0), limit = number(req.get("limit"), 30);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table("articles")) {
            if (str(row, "title").toLowerCase(Locale.ROOT).contains(term)) found.add(row);
        }
        found.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(found.size(), offset + limit); i++) data.add(article(found.get(i), req));
        JsonObject out = new JsonObject();
        out.addProperty("total_found", String.valueOf(found.size()));
        out.addProperty("max_return", String.valueOf(limit));
        out.add("data", data);
        return out;
    }
}
