/*
 * Stand-in for the two services the app talks to and that can't be had here:
 *  - the content REST API (network.WebService): channels, collections, shows, seasons, episodes, broadcasts;
 *  - the Jetstream playback-analytics endpoint (api.JetstreamAnalyticsService): POST event, recorded in `events`.
 * It runs in-process on a free loopback port; both Retrofit clients use `url` as their base URL.
 * Answers are computed from the request and the data in stubs/data/*.json: the id asked for (404 if unknown),
 * the 200-episode page at the offset asked for, the daily program laid into the from/to window asked for.
 * "{base}" in the data becomes the server's own URL; stubs/data/media/ is served under /media/.
 */
package stubs;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

public class ContentServer {
    private static final int PAGE = 200;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final Path dir;
    private final JsonArray collections;
    private final JsonObject content;
    private final Map<String, JsonObject> channels = new LinkedHashMap<>(), shows = new LinkedHashMap<>(),
            seasons = new LinkedHashMap<>(), episodes = new LinkedHashMap<>();
    private final Map<String, List<String>> episodeIds = new HashMap<>(); // show or season id -> its episode ids, in order
    private final Map<String, String> showOf = new HashMap<>(), seasonOf = new HashMap<>(); // episode/season id -> show/season id
    private final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String url;

    public ContentServer() { this(defaultDir()); }

    public ContentServer(Path dataDir) {
        dir = dataDir;
        read("channels.json").getAsJsonArray().forEach(c -> channels.put(str(c, "id"), c.getAsJsonObject()));
        collections = read("collections.json").getAsJsonArray();
        content = read("shows.json").getAsJsonObject();
        for (JsonElement s : content.getAsJsonArray("shows")) {
            String showId = str(s, "id");
            shows.put(showId, s.getAsJsonObject());
            List<String> all = new ArrayList<>();
            if (s.getAsJsonObject().has("seasons")) for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons")) {
                seasons.put(str(season, "id"), season.getAsJsonObject());
                seasonOf.put(str(season, "id"), showId);
                all.addAll(index(season.getAsJsonObject(), showId, str(season, "id")));
            } else all.addAll(index(s.getAsJsonObject(), showId, null));
            episodeIds.put(showId, all);
        }
    }

    /** Indexes the episodes of a show or season: those listed, and `count` more made from the `generate` template. */
    private List<String> index(JsonObject holder, String showId, String seasonId) {
        List<JsonElement> list = new ArrayList<>();
        if (holder.has("episodes")) holder.getAsJsonArray("episodes").forEach(list::add);
        if (holder.has("generate")) {
            JsonObject t = holder.getAsJsonObject("generate");
            Instant first = Instant.parse(str(t, "date"));
            for (int n = 1; n <= t.get("count").getAsInt(); n++)
                list.add(obj("id", String.format(str(t, "id"), n), "title", String.format(str(t, "title"), n),
                        "abstract", String.format(str(t, "abstract"), n), "date", TIME.format(first.plus(Duration.ofDays(n - 1)))));
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement e : list) {
            ids.add(str(e, "id"));
            episodes.put(str(e, "id"), e.getAsJsonObject());
            showOf.put(str(e, "id"), showId);
            if (seasonId != null) seasonOf.put(str(e, "id"), seasonId);
        }
        if (seasonId != null) episodeIds.put(seasonId, ids);
        return ids;
    }

    /** Starts on a free port; started again after stop(), on the port it had, so the app's URL still holds. */
    public ContentServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), url == null ? 0 : URI.create(url).getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return this;
    }

    public void stop() { if (server != null) server.stop(0); }

    /** Base URL, ending in "/". */
    public String getUrl() { return url; }

    /** The analytics events received so far, oldest first (a snapshot). */
    public List<Map<String, String>> getEvents() { return List.copyOf(events); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            String method = ex.getRequestMethod();
            if (is(p, "media", null) && (method.equals("GET") || method.equals("HEAD"))) media(ex, p[1]);
            else if (is(p, "event") && method.equals("POST")) {
                Map<String, String> event = new LinkedHashMap<>();
                JsonObject body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                body.entrySet().forEach(e -> event.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                events.add(event);
                send(ex, 200, new JsonObject());
            } else if (method.equals("GET") && !is(p, "event")) {
                JsonElement answer = answer(p, query(ex.getRequestURI().getRawQuery()));
                send(ex, answer == null ? 404 : 200, answer == null ? obj("error", "not found") : answer);
            } else send(ex, 405, obj("error", "method not allowed"));
        } catch (IllegalArgumentException | JsonParseException | IllegalStateException | DateTimeException e) {
            send(ex, 400, obj("error", String.valueOf(e)));
        } catch (RuntimeException e) {
            send(ex, 500, obj("error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** The content API: the answer to a GET, or null (404) when the path or an id in it is unknown. */
    private JsonElement answer(String[] p, Map<String, String> q) {
        if (is(p, "channels")) { // the channels of the language asked for come first
            String lang = q.getOrDefault("language", "");
            return arr(channels.values().stream().sorted(Comparator.comparing(c -> lang.isEmpty() || !str(c, "mainLanguage").startsWith(lang)))
                    .map(c -> channel(str(c, "id"))));
        }
        JsonObject channel = p.length > 1 && p[0].equals("channels") ? channel(p[1]) : null;
        if (is(p, "channels", null)) return channel;
        if (channel != null && is(p, "channels", null, "collections")) {
            boolean on = channel.getAsJsonObject("appSettings").getAsJsonObject("videoOnDemand").get("collections").getAsBoolean();
            return arr(collections.asList().stream().filter(c -> on && str(c, "channel").equals(p[1])).map(c -> collection(c.getAsJsonObject())));
        }
        if (channel != null && is(p, "channels", null, "shows")) {
            JsonArray items = arr(shows.values().stream().filter(s -> str(s, "channel").equals(p[1])).map(this::show));
            return obj("items", items, "count", items.size());
        }
        if (channel != null && is(p, "channels", null, "shows", null)) {
            JsonObject show = shows.get(p[3]);
            return show != null && str(show, "channel").equals(p[1]) ? show(show) : null;
        }
        if (channel != null && (is(p, "channels", null, "episodes", null) || is(p, "channels", null, "episodes", null, "related"))) {
            JsonObject e = episodes.get(p[3]);
            if (e == null || !str(shows.get(showOf.get(p[3])), "channel").equals(p[1])) return null;
            if (p.length == 4) return episode(p[3]);
            // the related episodes the data names, or else up to four other episodes of the show
            Stream<String> related = e.has("related") ? e.getAsJsonArray("related").asList().stream().map(JsonElement::getAsString)
                    : episodeIds.get(showOf.get(p[3])).stream().filter(id -> !id.equals(p[3])).limit(4);
            return arr(related.map(this::episode));
        }
        if (is(p, "shows", null, "seasons") && shows.containsKey(p[1]))
            return arr(seasons.keySet().stream().filter(id -> seasonOf.get(id).equals(p[1])).map(this::season));
        if ((is(p, "shows", null, "episodes") && shows.containsKey(p[1])) || (is(p, "seasons", null, "episodes") && seasons.containsKey(p[1]))) {
            List<String> ids = episodeIds.get(p[1]);
            int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
            if (offset < 0) throw new IllegalArgumentException("offset < 0");
            return obj("episodes", arr(ids.subList(Math.min(offset, ids.size()), Math.min(offset + PAGE, ids.size())).stream().map(this::episode)));
        }
        if (is(p, "broadcasts")) {
            String id = q.get("channel");
            if (id == null) throw new IllegalArgumentException("channel is required");
            if (!channels.containsKey(id)) return null;
            Instant from = q.containsKey("from") ? Instant.parse(q.get("from")) : Instant.now();
            Instant to = q.containsKey("to") ? Instant.parse(q.get("to")) : from.plus(Duration.ofDays(1));
            if (to.isBefore(from) || Duration.between(from, to).toDays() > 62) throw new IllegalArgumentException("from/to window");
            // the daily program (UTC) repeated over the days the window touches; the broadcasts overlapping the window.
            // The program is read at each request, so a test may lay a new one around the current time.
            JsonObject program = read("broadcasts.json").getAsJsonObject();
            JsonArray out = new JsonArray();
            for (Instant day = from.truncatedTo(java.time.temporal.ChronoUnit.DAYS).minus(Duration.ofDays(1)); day.isBefore(to); day = day.plus(Duration.ofDays(1)))
                for (JsonElement b : program.has(id) ? program.getAsJsonArray(id) : new JsonArray()) {
                    Instant start = day.plusSeconds(LocalTime.parse(str(b, "at")).toSecondOfDay());
                    Instant end = start.plus(Duration.ofMinutes(b.getAsJsonObject().get("minutes").getAsLong()));
                    if (end.isAfter(from) && start.isBefore(to))
                        out.add(obj("startsAt", TIME.format(start), "endsAt", TIME.format(end),
                                "episode", pick(b.getAsJsonObject(), "title", "abstract"), "show", obj("title", str(b, "show"))));
                }
            return obj("broadcasts", out);
        }
        return null;
    }

    /** A Channel, its showCount counted from the shows. */
    private JsonObject channel(String id) {
        if (!channels.containsKey(id)) return null;
        JsonObject out = channels.get(id).deepCopy();
        long count = shows.values().stream().filter(s -> str(s, "channel").equals(id)).count();
        out.getAsJsonObject("appSettings").getAsJsonObject("videoOnDemand").addProperty("showCount", count);
        return out;
    }

    /** A CollectionInfo: its items as shows or as episodes, by contentType. */
    private JsonObject collection(JsonObject c) {
        boolean ofShows = str(c, "contentType").equals("shows");
        List<String> items = c.getAsJsonArray("items").asList().stream().map(JsonElement::getAsString).toList();
        JsonArray showList = arr(items.stream().filter(id -> ofShows).map(id -> show(shows.get(id))));
        JsonArray episodeList = arr(items.stream().filter(id -> !ofShows).map(this::collectionEpisode));
        JsonObject out = pick(c, "id", "title", "hideTitle", "contentType", "layout");
        return merge(out, obj("shows", showList, "showsCount", showList.size(), "episodes", episodeList, "episodesCount", episodeList.size()));
    }

    /** A ShowInfo. */
    private JsonObject show(JsonObject s) {
        return merge(dates(s), pick(s, "id", "title", "abstract", "language"),
                obj("images", obj("default", image(), "banner", image(), "poster", image(), "podcast", image())));
    }

    /** A SeasonInfo, its episodeCount counted. */
    private JsonObject season(String id) {
        return merge(pick(seasons.get(id), "id", "title", "number", "groupName"), obj("episodeCount", episodeIds.get(id).size(), "episodes", new JsonArray()));
    }

    /** An EpisodeInfo: media links of the kinds the episode names (all by default), with the files' sizes. */
    private JsonObject episode(String id) {
        JsonObject e = episodes.get(id), info = image(), media = new JsonObject();
        for (Map.Entry<String, JsonElement> kind : content.getAsJsonObject("media").entrySet())
            if (!e.has("media") || e.getAsJsonArray("media").contains(new JsonPrimitive(kind.getKey())))
                media.add(kind.getKey(), merge(kind.getValue().getAsJsonObject().deepCopy(), obj("fileSize", size(str(kind.getValue(), "url")))));
        media.add("jetstream", obj("id", "js-" + id));
        return merge(dates(e), pick(e, "id", "title", "abstract"), obj(
                "image", obj("file", info, "small", info.get("small"), "medium", info.get("medium"), "large", info.get("large")),
                "links", e.has("links") ? e.get("links") : new JsonArray(), "mediaLinks", media));
    }

    /** An Episode, the shape collections carry. */
    private JsonObject collectionEpisode(String id) {
        return merge(dates(episodes.get(id)), pick(episodes.get(id), "id", "title", "abstract"), obj("image", image(),
                "season", seasonOf.containsKey(id) ? season(seasonOf.get(id)) : null, "language", str(shows.get(showOf.get(id)), "language")));
    }

    private static JsonObject dates(JsonObject o) {
        return obj("createdAt", str(o, "date"), "updatedAt", str(o, "date"), "publishedAt", str(o, "date"));
    }

    /** An ImageInfo of the data's one image, in all sizes. */
    private JsonObject image() {
        JsonObject img = content.getAsJsonObject("image");
        String name = str(img, "url").replaceAll(".*/", "");
        return merge(obj("name", name.replaceAll("\\..*", ""), "extension", name.replaceAll(".*\\.", ""), "originalFilename", name,
                "mime", "image/png", "size", size(str(img, "url")), "blurhash", "", "container", "images"),
                pick(img, "width", "height"), obj("small", img.deepCopy(), "medium", img.deepCopy(), "large", img.deepCopy()));
    }

    private void media(HttpExchange ex, String name) throws IOException {
        Path media = dir.resolve("media"), file = media.resolve(name).normalize();
        if (!file.startsWith(media) || !Files.isRegularFile(file)) { send(ex, 404, obj("error", "not found")); return; }
        byte[] body = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", Map.of("m3u8", "application/vnd.apple.mpegurl", "ts", "video/mp2t", "mp4", "video/mp4",
                "mp3", "audio/mpeg", "png", "image/png").getOrDefault(name.replaceAll(".*\\.", ""), "application/octet-stream"));
        ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(200, ex.getRequestMethod().equals("HEAD") ? -1 : body.length);
        if (!ex.getRequestMethod().equals("HEAD")) ex.getResponseBody().write(body);
    }

    private void send(HttpExchange ex, int code, JsonElement json) throws IOException {
        byte[] body = json.toString().replace("{base}", url).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    /** True when the path has these segments; null matches any one segment. */
    private static boolean is(String[] path, String... pattern) {
        if (path.length != pattern.length) return false;
        for (int i = 0; i < path.length; i++) if (pattern[i] != null ? !pattern[i].equals(path[i]) : path[i].isEmpty()) return false;
        return true;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** A JSON object from key, value pairs (values: JsonElement, String, Number, Boolean or null). */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) o.add(key, from.get(key));
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject... more) {
        for (JsonObject m : more) m.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    private static JsonArray arr(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String str(JsonElement o, String key) { return o.getAsJsonObject().get(key).getAsString(); }

    /** The size of a media file named by its "{base}..." URL. */
    private long size(String url) {
        try { return Files.size(dir.resolve(url.replace("{base}", ""))); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    private JsonElement read(String name) {
        try { return JsonParser.parseString(Files.readString(dir.resolve(name))); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** stubs/data: the system property stubs.data, or else found from the working directory upwards. */
    private static Path defaultDir() {
        if (System.getProperty("stubs.data") != null) return Paths.get(System.getProperty("stubs.data"));
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent())
            if (Files.isDirectory(p.resolve("stubs/data"))) return p.resolve("stubs/data");
        throw new IllegalStateException("stubs/data not found");
    }

    /** Runs the server until the process is stopped, printing its URL. */
    public static void main(String[] args) throws Exception {
        System.out.println(new ContentServer().start().getUrl());
    }
}
