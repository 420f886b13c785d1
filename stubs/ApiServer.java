/*
 * Stand-in for the app's API server, which can't be had here: a plain JDK HTTP server on this
 * machine that answers the calls the app makes, from the accounts, members, titles and streams in
 * data.json beside it. It checks passwords and login keys, issues auth tokens and checks them on
 * every call, keeps saved positions, and records every request it gets, crash reports included.
 *
 * Start: java stubs/ApiServer.java [port] [data file]   (defaults 8090 and stubs/data.json)
 * Tests start it in-process: ApiServer.start(0, path) and stop().
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ApiServer {
    /** One request as it arrived: method, path, the bearer token (or "") and the parameters. */
    public record Request(String method, String path, String token, Map<String, String> params) {
    }

    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> positions = new ConcurrentHashMap<>();
    private final HttpServer server;

    private ApiServer(HttpServer server, Map<String, Object> data) {
        this.server = server;
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public static ApiServer start(int port, Path dataFile) throws IOException {
        Map<String, Object> data = (Map<String, Object>) new Json(Files.readString(dataFile)).value();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer api = new ApiServer(server, data);
        // Tokens issued before the app's current storage existed: "user/member idnr".
        ((Map<String, Object>) data.getOrDefault("legacy_tokens", Map.of())).forEach((token, owner) -> {
            for (Object m : (List<Object>) api.user(((String) owner).split("/")[0]).get("members")) {
                if (String.valueOf(((Map<String, Object>) m).get("idnr")).equals(((String) owner).split("/")[1])) api.tokens.put(token, (Map<String, Object>) m);
            }
        });
        server.createContext("/", api::handle);
        server.start();
        return api;
    }

    /** The data the answers come from; tests may change it. */
    public Map<String, Object> data() {
        return data;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, Path.of(args.length > 1 ? args[1] : "stubs/data.json"));
        System.out.println("API stand-in on http://127.0.0.1:" + api.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = body.startsWith("{") ? flat(body) : form(query == null ? body : query + "&" + body);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
            String path = exchange.getRequestURI().getPath();
            received.add(new Request(exchange.getRequestMethod(), path, token, params));
            if (path.equals("/crash-reports")) System.out.println("crash report: " + params.getOrDefault("STACK_TRACE", "").lines().findFirst().orElse(""));
            Object[] answer = answer(path, token, params);
            // "{self}" in the data stands for this server's own address, as hosts and links, and
            // "{in:N}" for the time N seconds from now, as rent deadlines.
            byte[] bytes = answer[1] instanceof byte[] b ? b
                    : relativeTimes(Json.write(answer[1]).replace("{self}", "127.0.0.1:" + port())).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer.length > 2 ? (String) answer[2] : "application/json");
            exchange.sendResponseHeaders((Integer) answer[0], bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Status code, body (a JSON value or bytes) and, for other bodies, the content type. */
    @SuppressWarnings("unchecked")
    private Object[] answer(String path, String token, Map<String, String> params) {
        switch (path) {
            case "/api/v1/login/check": {
                Map<String, Object> user = user(params.get("username"));
                if (user == null) return error(404, "unknown", "api_exception_login_user_unknown");
                if (Boolean.TRUE.equals(user.get("twofa"))) return error(403, "2fa", "api_exception_login_2fa_required");
                return error(403, "password", "api_exception_login_password_required");
            }
            case "/api/v1/login": {
                Map<String, Object> user = user(params.get("username"));
                if (user == null || !user.get("password").equals(params.get("password"))) {
                    return error(403, "login failed", "api_exception_login_failed");
                }
                return new Object[]{200, loginResult(user)};
            }
            case "/api/v1/connect/login": {
                String username = (String) ((Map<String, Object>) data.get("login_keys")).get(params.getOrDefault("login_key", ""));
                if (username == null) return error(404, "unknown", "api_exception_login_user_unknown");
                return new Object[]{200, loginResult(user(username))};
            }
            case "/website-link": {
                Map<String, Object> user = user(params.get("username"));
                if (user == null) return error(404, "unknown", "api_exception_login_user_unknown");
                Map<String, Object> claims = new LinkedHashMap<>();
                claims.put("gen", 1);
                claims.put("auth_token", issue((Map<String, Object>) ((List<Object>) user.get("members")).get(0)));
                claims.put("stream_idnr", 0);
                claims.put("quality_idnr", 0);
                claims.put("ticket_uuid", "");
                claims.put("cover_url", "");
                return new Object[]{200, jwt(claims).getBytes(StandardCharsets.UTF_8), "text/plain"};
            }
            case "/terms.html":
            case "/privacy.html":
                return new Object[]{200, page(path.equals("/terms.html") ? "Terms of use" : "Privacy policy").getBytes(StandardCharsets.UTF_8), "text/html"};
            case "/ping.bin":
                return new Object[]{200, new byte[1], "application/octet-stream"};
            case "/512kb.bin":
                return new Object[]{200, new byte[512 * 1024], "application/octet-stream"};
            case "/crash-reports":
                return new Object[]{200, Map.of()};
            default:
                break;
        }
        if (path.startsWith("/manifest/")) {
            // A stream's own manifest document where the data has one ("manifests"), else the plain one.
            Object document = ((Map<String, Object>) data.getOrDefault("manifests", Map.of())).getOrDefault(path.substring(10), manifest());
            return new Object[]{200, ((String) document).getBytes(StandardCharsets.UTF_8), "application/dash+xml"};
        }
        if (!path.startsWith("/api/v1/")) return error(404, "not found", "api_exception_not_found");
        Map<String, Object> member = tokens.get(token);
        if (member == null) return error(403, "token invalid", "api_exception_token_invalid");
        switch (path) {
            case "/api/v1/member": {
                Map<String, Object> account = new LinkedHashMap<>(member);
                account.remove("playlist");
                return new Object[]{200, account};
            }
            case "/api/v1/playlist": {
                List<Object> list = new ArrayList<>();
                for (Object idnr : (List<Object>) member.get("playlist")) {
                    list.add(((Map<String, Object>) data.get("titles")).get(String.valueOf(((Number) idnr).intValue())));
                }
                return new Object[]{200, Map.of("list", list)};
            }
            case "/api/v1/stream": {
                Object stream = ((Map<String, Object>) data.get("streams")).get(params.getOrDefault("stream_idnr", ""));
                if (stream == null) return error(404, "no stream", "api_exception_stream_unknown");
                // The first request for the stream of a title not yet activated activates it.
                for (Object idnr : (List<Object>) member.get("playlist")) {
                    Map<String, Object> title = (Map<String, Object>) ((Map<String, Object>) data.get("titles")).get(String.valueOf(idnr));
                    if (String.valueOf(((Map<String, Object>) title.get("stream")).get("idnr")).equals(params.get("stream_idnr"))) {
                        ((Map<String, Object>) title.get("vod_ticket")).put("activated", 1L);
                    }
                }
                return new Object[]{200, stream};
            }
            case "/api/v1/position": {
                String key = member.get("idnr") + "/" + params.getOrDefault("ticket_uuid", "");
                Map<String, Object> saved = positions.computeIfAbsent(key, k -> new LinkedHashMap<>(Map.of(
                        "playstate", "UNKNOWN", "last_update_device_uuid", "", "ticket_uuid", params.getOrDefault("ticket_uuid", ""), "position_resume", 0)));
                if (params.containsKey("position")) {
                    saved.put("position_resume", Long.parseLong(params.get("position")));
                    saved.put("playstate", params.getOrDefault("playstate", "UNKNOWN"));
                }
                return new Object[]{200, saved};
            }
            case "/api/v1/stats":
            case "/api/v1/log":
                return new Object[]{200, Map.of()};
            default:
                return error(404, "not found", "api_exception_not_found");
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> user(String username) {
        for (Object user : (List<Object>) data.get("users")) {
            if (((Map<String, Object>) user).get("username").equals(username)) return (Map<String, Object>) user;
        }
        return null;
    }

    /** Every member account of the user, each with an auth token issued now. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> loginResult(Map<String, Object> user) {
        List<Object> accounts = new ArrayList<>();
        for (Object m : (List<Object>) user.get("members")) {
            Map<String, Object> member = (Map<String, Object>) m;
            Map<String, Object> login = new LinkedHashMap<>();
            for (String key : List.of("idnr", "tenant_idnr", "brand_idnr", "givenname", "surname")) login.put(key, member.get(key));
            login.put("username", user.get("username"));
            login.put("auth_token", issue(member));
            accounts.add(login);
        }
        return Map.of("accounts", accounts);
    }

    private String issue(Map<String, Object> member) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, member);
        return token;
    }

    private static Object[] error(int status, String message, String type) {
        return new Object[]{status, Map.of("message", message, "class", type)};
    }

    /** A signed "config" link as the website hands it to the app (HS256 with the shared key). */
    private String jwt(Map<String, Object> claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String content = b64.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(Json.write(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(((String) data.get("website_secret")).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return content + "." + b64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String page(String title) {
        return "<html><body><h1>" + title + "</h1><p><a href=\"http://127.0.0.1/contact.html\">Contact</a></p></body></html>";
    }

    private static String manifest() {
        return "<MPD mediaPresentationDuration=\"PT1M\"><Period><AdaptationSet contentType=\"video\" mimeType=\"video/mp4\" par=\"16:9\">"
                + "<Representation bandwidth=\"1000000\" width=\"1280\" height=\"720\" codecs=\"avc1.4d401f\"/></AdaptationSet>"
                + "<AdaptationSet contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"de\"><Representation bandwidth=\"128000\" codecs=\"mp4a.40.2\" audioSamplingRate=\"48000\"/>"
                + "</AdaptationSet></Period></MPD>";
    }

    private static String relativeTimes(String json) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{in:(-?\\d+)}").matcher(json);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            java.time.LocalDateTime at = java.time.LocalDateTime.now().plusSeconds(Long.parseLong(m.group(1)));
            m.appendReplacement(sb, at.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd H:m:s")));
        }
        return m.appendTail(sb).toString();
    }

    /** A JSON body such as a crash report, its objects' fields as "object.field". */
    @SuppressWarnings("unchecked")
    private static Map<String, String> flat(String json) {
        Map<String, String> params = new LinkedHashMap<>();
        ((Map<String, Object>) new Json(json).value()).forEach((key, value) -> {
            if (value instanceof Map<?, ?> map) map.forEach((k, v) -> params.put(key + "." + k, String.valueOf(v)));
            else params.put(key, String.valueOf(value));
        });
        return params;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** Just enough JSON for the data file and the answers. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            skip();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                i++;
                for (skip(); s.charAt(i) != '}'; skip()) {
                    String key = (String) value();
                    skip();
                    i++;
                    map.put(key, value());
                    skip();
                    if (s.charAt(i) == ',') i++;
                }
                i++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                i++;
                for (skip(); s.charAt(i) != ']'; skip()) {
                    list.add(value());
                    skip();
                    if (s.charAt(i) == ',') i++;
                }
                i++;
                return list;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char e = s.charAt(i) == '\\' ? s.charAt(++i) : 0;
                    if (e == 'u') {
                        sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                        i += 4;
                    } else {
                        sb.append(switch (e) { case 0 -> s.charAt(i); case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> e; });
                    }
                }
                i++;
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \n\r\t".indexOf(s.charAt(i)) < 0) i++;
            String word = s.substring(start, i);
            if (word.equals("true") || word.equals("false")) return Boolean.parseBoolean(word);
            if (word.equals("null")) return null;
            return word.contains(".") ? (Object) Double.parseDouble(word) : (Object) Long.parseLong(word);
        }

        private void skip() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        @SuppressWarnings("unchecked")
        static String write(Object value) {
            if (value == null) return "null";
            if (value instanceof String str) return "\"" + str.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            if (value instanceof Map<?, ?> map) {
                List<String> parts = new ArrayList<>();
                map.forEach((k, v) -> parts.add(write(String.valueOf(k)) + ":" + write(v)));
                return "{" + String.join(",", parts) + "}";
            }
            if (value instanceof List<?> list) {
                List<String> parts = new ArrayList<>();
                list.forEach(v -> parts.add(write(v)));
                return "[" + String.join(",", parts) + "]";
            }
            return String.valueOf(value);
        }
    }
}
