// Stands in for the attendance server the kiosk syncs with: protocol A (JSON over /iface) and protocol B (text push over /iClock).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small attendance server on the JDK's HTTP server. It answers from the state it holds and
 * prints what it receives.
 * <ul>
 * <li>Commands: a line that starts with "{" is protocol A CommandData (JSON), any other line a
 * protocol B command ("DATA UPDATE USERINFO PIN=7\tName=Ann", fields separated by TAB); each gets
 * the next id. A user add (CommandTypeId 2) also adds the user to the users, a delete (3) removes
 * it.</li>
 * <li>A line "refuse 9" adds user 9 to refused instead.</li>
 * <li>Users (for FindUser, by id or name) and templates (for MatchTemplate, filled by SetUserPhoto
 * and BIODATA uploads).</li>
 * <li>What it receives: attendance (A records as JSON objects, B ATTLOG lines), command results
 * (A result objects, B devicecmd bodies) and uploads (Updateloc and SetUserPhoto bodies, OPERLOG and
 * BIODATA lines). Attendance of a user in refused is refused.</li>
 * </ul>
 */
public final class SyncServer {
    public final HttpServer http;
    public final List<String> commandsA = Collections.synchronizedList(new ArrayList<>());
    public final List<String> commandsB = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, String> users = Collections.synchronizedMap(new TreeMap<>());
    public final Map<String, float[]> templates = Collections.synchronizedMap(new TreeMap<>());
    public final Set<String> refused = Collections.synchronizedSet(new HashSet<>());
    // What it receives can be read (and streamed) while its threads add to it.
    public final List<String> attendance = new CopyOnWriteArrayList<>();
    public final List<String> results = new CopyOnWriteArrayList<>();
    public final List<String> uploads = new CopyOnWriteArrayList<>();
    private long nextId = 1;

    public SyncServer(int port, String commandsFile) throws IOException {
        if (commandsFile != null) {
            for (String line : Files.readAllLines(Paths.get(commandsFile), StandardCharsets.UTF_8)) {
                if (line.startsWith("refuse ")) {
                    this.refused.add(line.substring(7).trim());
                } else if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    queue(line);
                }
            }
        }
        this.http = HttpServer.create(new InetSocketAddress(port), 0);
        this.http.createContext("/", this::handle);
        this.http.start();
        System.out.println("SyncServer: listening on port " + port);
    }

    public static void main(String[] args) throws IOException {
        new SyncServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
    }

    public void stop() {
        this.http.stop(0);
    }

    /** Queues one command line and returns its id. */
    public synchronized long queue(String line) {
        long id = this.nextId++;
        if (line.startsWith("{")) {
            this.commandsA.add("{\"Id\":" + id + ",\"CommandData\":" + quote(line) + "}");
            String sapid = field(line, "SAPId");
            String type = field(line, "CommandTypeId");
            if ("2".equals(type) && sapid != null) {
                addUser(sapid, field(line, "Name"), field(line, "Email"), field(line, "Department"), field(line, "Roles"), field(line, "Groups"));
            } else if ("3".equals(type) && sapid != null) {
                this.users.remove(sapid);
            }
        } else {
            this.commandsB.add("C:" + id + ":" + line);
        }
        return id;
    }

    public void addUser(String sapid, String name, String email, String department, String roles, String groups) {
        this.users.put(sapid, "{\"Sapid\":" + quote(sapid) + ",\"Name\":" + quote(name) + ",\"Email\":" + quote(email)
                + ",\"Department\":" + quote(department) + ",\"Roles\":" + quote(roles) + ",\"Groups\":" + quote(groups)
                + ",\"UpdateDate\":\"2024-01-01T00:00:00\",\"Id\":" + quote(sapid) + "}");
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            query = query == null ? "" : query;
            String body = read(exchange.getRequestBody());
            String lower = path.toLowerCase();
            if (path.startsWith("/iface/")) {
                String reply = answerA(path.substring(7), body);
                if (reply == null) {
                    send(exchange, 404, "Unknown operation");
                } else {
                    send(exchange, 200, "{\"code\":0,\"result\":\"Success\",\"message\":" + quote(reply) + "}");
                }
            } else if (lower.startsWith("/iclock/")) {
                send(exchange, 200, answerB(lower.substring(8), query, body));
            } else {
                send(exchange, 404, "Not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e));
        }
    }

    /** The message of protocol A's reply, or null for an unknown operation. */
    String answerA(String op, String body) {
        System.out.println("SyncServer A " + op + ": " + shorten(body));
        switch (op) {
            case "Updateloc":
                this.uploads.add(body);
                return "OK";
            case "Ping":
                return "OK";
            case "GetCommandCount":
                return "" + this.commandsA.size();
            case "GetCommand": {
                int count = Integer.parseInt(field(body, "count"));
                List<String> given = new ArrayList<>();
                synchronized (this.commandsA) {
                    while (given.size() < count && !this.commandsA.isEmpty()) {
                        given.add(this.commandsA.remove(0));
                    }
                }
                return "[" + String.join(",", given) + "]";
            }
            case "SetCommandResult":
                this.results.addAll(objects(body));
                return "OK";
            case "AddAttendance": {
                List<String> replies = new ArrayList<>();
                for (String record : objects(body)) {
                    this.attendance.add(record);
                    boolean refuse = this.refused.contains(field(record, "sapid"));
                    replies.add("{\"result\":\"" + (refuse ? "Error" : "Success") + "\",\"code\":\"" + (refuse ? 1 : 0)
                            + "\",\"message\":\"" + field(record, "refId") + (refuse ? "::Refused" : "::Saved") + "\"}");
                }
                return "[" + String.join(",", replies) + "]";
            }
            case "FindUser": {
                String sapid = field(body, "sapid").toLowerCase();
                List<String> found = new ArrayList<>();
                synchronized (this.users) {
                    for (Map.Entry<String, String> user : this.users.entrySet()) {
                        String name = field(user.getValue(), "Name");
                        if (user.getKey().toLowerCase().contains(sapid) || (name != null && name.toLowerCase().contains(sapid))) {
                            found.add(user.getValue());
                        }
                    }
                }
                return "{\"count\":" + found.size() + ",\"users\":" + quote("[" + String.join(",", found) + "]") + "}";
            }
            case "MatchTemplate":
                return match(floats(field(body, "faceTemplate"), 512), Integer.parseInt(field(body, "count")));
            case "SetUserPhoto":
                this.uploads.add(body);
                this.templates.put(field(body, "sapid"), floats(field(body, "faceTemplate"), 512));
                return "OK";
            default:
                return null;
        }
    }

    /**
     * The closest held templates, closest first, by squared distance as the kiosk measures it:
     * [{"Sapid":"7","Distance":"0.42"}].
     */
    String match(float[] template, int count) {
        List<Map.Entry<String, Float>> distances = new ArrayList<>();
        synchronized (this.templates) {
            for (Map.Entry<String, float[]> held : this.templates.entrySet()) {
                float sum = 0f;
                for (int i = 0; i < template.length && i < held.getValue().length; i++) {
                    float d = template[i] - held.getValue()[i];
                    sum += d * d;
                }
                distances.add(Map.entry(held.getKey(), sum));
            }
        }
        distances.sort(Map.Entry.comparingByValue());
        List<String> closest = new ArrayList<>();
        for (int i = 0; i < distances.size() && i < count; i++) {
            closest.add("{\"Sapid\":" + quote(distances.get(i).getKey()) + ",\"Distance\":\"" + distances.get(i).getValue() + "\"}");
        }
        return "[" + String.join(",", closest) + "]";
    }

    /** Protocol B's plain-text reply; path is lower case and without "/iclock/". */
    String answerB(String path, String query, String body) {
        System.out.println("SyncServer B " + path + "?" + query + ": " + shorten(body));
        String sn = param(query, "SN");
        String table = param(query, "table");
        if (path.equals("getrequest")) {
            List<String> given;
            synchronized (this.commandsB) {
                given = new ArrayList<>(this.commandsB);
                this.commandsB.clear();
            }
            return given.isEmpty() ? "OK" : String.join("\n", given) + "\n";
        }
        if (path.equals("devicecmd")) {
            this.results.add(body);
            return "OK";
        }
        if (table == null || table.equalsIgnoreCase("options")) {
            // Handshake: step 0 asks for the options, step 1 sends them in a body.
            return body.isEmpty() ? "GET OPTION FROM: " + sn + "\nStamp=0\nOpStamp=0\nDelay=10\n" : "OK";
        }
        int lines = 0;
        for (String line : body.split("\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            lines++;
            if (table.equalsIgnoreCase("ATTLOG")) {
                this.attendance.add(line);
            } else {
                this.uploads.add(line);
                if (line.startsWith("BIODATA ")) {
                    this.templates.put(tabField(line, "Pin="), floats(tabField(line, "Tmp="), 512));
                }
            }
        }
        return "OK: " + lines;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String shorten(String text) {
        return text.length() > 300 ? text.substring(0, 300) + "..." : text;
    }

    /** The objects of a flat JSON array as the kiosk writes them, e.g. [{"a":"1"},{"a":"2"}]. */
    static List<String> objects(String array) {
        List<String> found = new ArrayList<>();
        String inner = array.trim();
        inner = inner.substring(1, inner.length() - 1).trim();
        if (!inner.isEmpty()) {
            Collections.addAll(found, inner.split(",(?=\\{\")"));
        }
        return found;
    }

    /** A string or number value of key in JSON text, unescaped; null when absent or null. */
    static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]++|\\\\.)*+)\"|(-?[0-9.]+))").matcher(json);
        if (!m.find()) {
            return null;
        }
        return m.group(1) == null ? m.group(2) : m.group(1).replaceAll("\\\\(.)", "$1");
    }

    static String quote(String text) {
        if (text == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < ' ') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    static String param(String query, String key) {
        for (String pair : query.split("&")) {
            if (pair.toLowerCase().startsWith(key.toLowerCase() + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    static String tabField(String line, String key) {
        int start = line.indexOf(key) + key.length();
        int end = line.indexOf('\t', start);
        return line.substring(start, end < 0 ? line.length() : end);
    }

    /** The first n little-endian floats of a base64 template. */
    static float[] floats(String base64, int n) {
        ByteBuffer buffer = ByteBuffer.wrap(Base64.getDecoder().decode(base64)).order(ByteOrder.LITTLE_ENDIAN);
        float[] values = new float[Math.min(n, buffer.remaining() / 4)];
        buffer.asFloatBuffer().get(values);
        return values;
    }
}
