// Stands in for the outside servers that the app asks (none of them runs on this machine): the
// Baidu weather service (WeatherManager, "url" setting of the "weather" prefs), the Sina stock
// quote service (FenlaLixSettingsStockActivity, "url" of the "stock" prefs), the iciba daily
// quote (WisdomWidget, "url" of the "wisdom" prefs) and the Baidu UNIT chat bot (UnitApi, "url"
// of the "unit" prefs). One HTTP server on the JDK's own com.sun.net.httpserver; every answer is
// computed from the request and the records of standin-data.txt beside this file:
//   GET  .../weather?location=<pinyin|name>  forecast of today and the next 3 days, in the shape
//        BaiduWeatherEntity reads; an unknown city gets {"error":-3,"status":"No result available"}
//   GET  /list=<code>[,<code>...]            quotes in Sina's text format (StockParser); an unknown
//        code gets an empty quote
//   GET  /dsapi/?date=yyyy-MM-dd             the quote of that date, in iciba's JSON
//   POST /oauth/2.0/token                    a token for client_id + client_secret
//   POST /rpc/2.0/unit/bot/chat?access_token= a reply made from the query, in the bot session sent
//        (a new session when none is sent); an unknown token gets error_code 110
// Start on its own (from the project root): java stubs/standin/server/StandInServer.java [port]
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
    public static final String DATA_FILE = "stubs/standin/server/standin-data.txt";
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final HttpServer server;
    private final List<String[]> records = new ArrayList<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger tokensIssued = new AtomicInteger();
    private final AtomicInteger sessionCount = new AtomicInteger();

    private StandInServer(InetSocketAddress address, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                records.add(line.split("\\|"));
            }
        }
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts on this machine's loopback address; port 0 takes a free port.
     */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), Paths.get(DATA_FILE));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = new StandInServer(new InetSocketAddress(port), Paths.get(args.length > 1 ? args[1] : DATA_FILE));
        System.out.println("stand-in server on port " + s.port() + "; settings: weather url=http://<this machine>:" + port
                + "/weather?location=  stock url=http://<this machine>:" + port + "/list=  wisdom url=http://<this machine>:"
                + port + "/dsapi/  unit url=http://<this machine>:" + port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The server's base address, e.g. http://localhost:41234.
     */
    public String address() {
        return "http://localhost:" + port();
    }

    public int tokensIssued() {
        return tokensIssued.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        String body = readBody(exchange.getRequestBody());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String answer;
        String type = "application/json; charset=utf-8";
        if (path.endsWith("/weather")) {
            answer = weather(params.get("location"), base);
        } else if (path.startsWith("/list=")) {
            answer = quotes(URLDecoder.decode(path.substring("/list=".length()), "UTF-8"));
            type = "text/plain; charset=utf-8";
        } else if (path.startsWith("/dsapi")) {
            answer = dailyQuote(params.get("date"));
        } else if (path.equals("/oauth/2.0/token")) {
            params.putAll(parseForm(body));
            answer = token(params);
        } else if (path.equals("/rpc/2.0/unit/bot/chat")) {
            answer = chat(params.get("access_token"), body);
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found: " + path);
            return;
        }
        send(exchange, 200, type, answer);
    }

    private String weather(String location, String base) {
        LocalDate today = LocalDate.now(ZONE);
        String[] city = null;
        for (String[] r : records) {
            if (r[0].equals("city") && location != null
                    && (r[1].equalsIgnoreCase(location.trim()) || r[2].equals(location.trim()))) {
                city = r;
            }
        }
        if (city == null) {
            return "{\"error\":-3,\"status\":\"No result available\",\"date\":" + q(today.toString()) + "}";
        }
        List<String[]> skies = all("sky");
        List<String[]> winds = all("wind");
        StringBuilder days = new StringBuilder();
        String[] todaySky = null;
        int todayHigh = 0;
        int todayLow = 0;
        for (int i = 0; i < 4; i++) {
            LocalDate day = today.plusDays(i);
            int seed = Math.abs((city[1] + day).hashCode());
            // The day's high follows the year between the city's coldest and warmest, a little off
            // each day; the low is 5 to 9 degrees below it.
            double year = (1 - Math.cos(2 * Math.PI * (day.getDayOfYear() - 15) / 365.0)) / 2;
            int cold = Integer.parseInt(city[3]);
            int warm = Integer.parseInt(city[4]);
            int high = (int) Math.round(cold + (warm - cold) * year) + seed % 5 - 2;
            int low = high - 5 - (seed / 5) % 5;
            String[] sky = skies.get(seed % skies.size());
            String wind = winds.get((seed / 25) % winds.size())[1];
            String date = WEEK[day.getDayOfWeek().getValue() - 1];
            if (i == 0) {
                todaySky = sky;
                todayHigh = high;
                todayLow = low;
                int hour = LocalTime.now(ZONE).getHour();
                int now = low + (int) Math.round((high - low) * Math.sin(Math.PI * Math.max(0, Math.min(18, hour) - 6) / 12.0));
                date += " " + day.getMonthValue() + "月" + day.getDayOfMonth() + "日 (实时：" + now + "℃)";
            }
            String picture = "/images/weather/" + (seed % skies.size()) + ".png";
            days.append(i == 0 ? "" : ",").append("{\"date\":").append(q(date))
                    .append(",\"dayPictureUrl\":").append(q(base + "/day" + picture))
                    .append(",\"nightPictureUrl\":").append(q(base + "/night" + picture))
                    .append(",\"weather\":").append(q(sky[1]))
                    .append(",\"wind\":").append(q(wind))
                    .append(",\"temperature\":").append(q(high + " ~ " + low + "℃")).append("}");
        }
        int average = (todayHigh + todayLow) / 2;
        String dress = average < 0 ? "寒冷" : average < 10 ? "冷" : average < 18 ? "较冷" : average < 24 ? "舒适" : average < 29 ? "热" : "炎热";
        int pm25 = Math.max(5, Integer.parseInt(city[5]) + Math.abs((city[1] + today).hashCode()) % 41 - 20);
        String index = "[{\"title\":\"穿衣\",\"zs\":" + q(dress) + ",\"tipt\":\"穿衣指数\",\"des\":"
                + q("气温" + todayLow + "到" + todayHigh + "℃，" + dress + "。") + "},"
                + "{\"title\":\"紫外线强度\",\"zs\":" + q(todaySky[2]) + ",\"tipt\":\"紫外线强度指数\",\"des\":"
                + q(todaySky[1] + "，紫外线" + todaySky[2] + "。") + "}]";
        return "{\"error\":0,\"status\":\"success\",\"date\":" + q(today.toString()) + ",\"results\":[{\"currentCity\":"
                + q(city[2]) + ",\"pm25\":" + q(String.valueOf(pm25)) + ",\"index\":" + index
                + ",\"weather_data\":[" + days + "]}]}";
    }

    private String quotes(String codes) {
        StringBuilder out = new StringBuilder();
        LocalDate today = LocalDate.now(ZONE);
        LocalTime time = LocalTime.now(ZONE).withNano(0);
        for (String code : codes.split(",")) {
            String[] stock = null;
            for (String[] r : records) {
                if (r[0].equals("stock") && r[1].equalsIgnoreCase(code.trim())) {
                    stock = r;
                }
            }
            out.append("var hq_str_").append(code.trim()).append("=\"");
            if (stock != null) {
                // The day's move (-3 % .. +3 %) comes from the code and the date, the minute's
                // wobble (-0.1 % .. +0.1 %) from the code and the time.
                double close = Double.parseDouble(stock[3]);
                double move = (Math.abs((stock[1] + today).hashCode()) % 601 - 300) / 10000.0;
                double wobble = (Math.abs((stock[1] + time.withSecond(0)).hashCode()) % 21 - 10) / 10000.0;
                double open = close * (1 + move * 0.3);
                double current = close * (1 + move + wobble);
                long volume = 1000000L + Math.abs((stock[1] + today).hashCode()) % 90000000L;
                List<String> f = new ArrayList<>();
                f.add(stock[2]);
                f.add(money(open));
                f.add(money(close));
                f.add(money(current));
                f.add(money(Math.max(open, current) * 1.003));
                f.add(money(Math.min(open, current) * 0.997));
                f.add(money(current - 0.01));
                f.add(money(current + 0.01));
                f.add(String.valueOf(volume));
                f.add(money(volume * current));
                for (int side = 0; side < 2; side++) {
                    for (int level = 1; level <= 5; level++) {
                        f.add(String.valueOf(100 * (level + volume % 97)));
                        f.add(money(current + (side == 0 ? -0.01 : 0.01) * level));
                    }
                }
                f.add(today.toString());
                f.add(time.toString());
                f.add("00");
                out.append(String.join(",", f)).append(",");
            }
            out.append("\";\n");
        }
        return out.toString();
    }

    private String dailyQuote(String date) {
        LocalDate day;
        try {
            day = date == null ? LocalDate.now(ZONE) : LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            day = LocalDate.now(ZONE);
        }
        List<String[]> quotes = all("quote");
        String[] quote = quotes.get((int) Math.floorMod(day.toEpochDay(), (long) quotes.size()));
        return "{\"sid\":" + q(String.valueOf(day.toEpochDay())) + ",\"tts\":\"\",\"content\":" + q(quote[1])
                + ",\"note\":" + q(quote[2]) + ",\"love\":\"0\",\"translation\":\"\",\"picture\":\"\",\"picture2\":\"\""
                + ",\"caption\":\"词霸每日一句\",\"dateline\":" + q(day.toString()) + ",\"fenxiang_img\":\"\"}";
    }

    private String token(Map<String, String> params) {
        if (!"client_credentials".equals(params.get("grant_type"))) {
            return "{\"error\":\"unsupported_grant_type\",\"error_description\":\"The authorization grant type is not supported\"}";
        }
        String id = params.get("client_id");
        String secret = params.get("client_secret");
        if (id == null || secret == null) {
            return "{\"error\":\"invalid_client\",\"error_description\":\"unknown client id\"}";
        }
        long expiresIn = 2592000L;
        String token = "24." + Integer.toHexString((id + "\n" + secret).hashCode()) + "." + expiresIn + "."
                + (System.currentTimeMillis() / 1000) + "-" + tokensIssued.incrementAndGet();
        tokens.put(token, System.currentTimeMillis() / 1000 + expiresIn);
        return "{\"access_token\":" + q(token) + ",\"expires_in\":" + expiresIn + "}";
    }

    private String chat(String token, String body) {
        Long expires = token == null ? null : tokens.get(token);
        if (expires == null || expires < System.currentTimeMillis() / 1000) {
            return "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}";
        }
        String query = stringValue(body, "query");
        String sent = stringValue(body, "bot_session");
        String sessionId = sent == null ? null : stringValue(sent, "session_id");
        if (sessionId == null || !sessions.containsKey(sessionId)) {
            sessionId = "session-" + sessionCount.incrementAndGet();
            sessions.put(sessionId, 0);
        }
        int turn = sessions.merge(sessionId, 1, Integer::sum);
        String logId = stringValue(body, "log_id");
        String say = query == null || query.isEmpty() ? "你好，请说点什么吧。" : "你说“" + query + "”，这是我们聊的第" + turn + "句。";
        String session = "{\"session_id\":" + q(sessionId) + ",\"turn\":" + turn + "}";
        return "{\"error_code\":0,\"result\":{\"version\":\"2.0\",\"bot_id\":\"5\",\"log_id\":" + q(logId == null ? "" : logId)
                + ",\"bot_session\":" + q(session) + ",\"response\":{\"status\":0,\"msg\":\"ok\",\"action_list\":[{"
                + "\"action_id\":\"chat_reply\",\"type\":\"chat\",\"say\":" + q(say) + ",\"custom_reply\":\"\"}]}}}";
    }

    private List<String[]> all(String kind) {
        List<String[]> list = new ArrayList<>();
        for (String[] r : records) {
            if (r[0].equals(kind)) {
                list.add(r);
            }
        }
        return list;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /**
     * The JSON string literal of a text.
     */
    private static String q(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    /**
     * The value of the first "key":"..." string member in a JSON text (any depth), unescaped; null
     * when there is none.
     */
    private static String stringValue(String json, String key) {
        int at = json.indexOf("\"" + key + "\"");
        if (at < 0) {
            return null;
        }
        int i = json.indexOf(':', at + key.length() + 2) + 1;
        while (i > 0 && i < json.length() && Character.isWhitespace(json.charAt(i))) {
            i++;
        }
        if (i <= 0 || i >= json.length() || json.charAt(i) != '"') {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (i++; i < json.length() && json.charAt(i) != '"'; i++) {
            char c = json.charAt(i);
            if (c == '\\' && i + 1 < json.length()) {
                char e = json.charAt(++i);
                if (e == 'u' && i + 4 < json.length()) {
                    out.append((char) Integer.parseInt(json.substring(i + 1, i + 5), 16));
                    i += 4;
                } else {
                    out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
                }
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return map;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
