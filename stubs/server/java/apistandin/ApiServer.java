// Stand-in of the platform's HTTP API for local runs and tests: the JDK's HttpServer on 127.0.0.1, answering from school.json.
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The transport: parses each request (query, JSON, form or multipart body) into one JSON object,
 * hands it to {@link School} and writes the answer. The API answers under "/appApi/" (or at the
 * root); generated files are served at /video/cc/{videoId}, /video/polyv/{vid}, /img/{name}.png
 * and /file/{fileId}.{ext}.
 */
public final class ApiServer {
    /** Size of every generated video file, in bytes. */
    public static final int VIDEO_SIZE = 256 * 1024;

    private ApiServer() {
    }

    /** Starts on 127.0.0.1 with the default data file; port 0 takes any free port. */
    public static HttpServer start(int port) throws IOException {
        return start(port, School.defaultDataFile());
    }

    public static HttpServer start(int port, File dataFile) throws IOException {
        School school = School.load(dataFile);
        school.sockets = sockets(school.socketPath());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(school, exchange));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    private static SocketHost sockets;

    /** One socket host for every school that this process starts, on the path that the data names. */
    private static synchronized SocketHost sockets(String path) throws IOException {
        if (sockets == null) {
            sockets = new SocketHost(path);
        }
        return sockets;
    }

    /** The last code that a school sent by SMS to the mobile number, else null: what its phone shows. */
    public static String lastCodeSentTo(String mobile) {
        return School.sentCodes.get(mobile);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = args.length > 1 ? new File(args[1]) : School.defaultDataFile();
        HttpServer server = start(port, data);
        System.out.println("API stand-in: http://127.0.0.1:" + server.getAddress().getPort() + "/appApi/");
    }

    private static void handle(School school, HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/appApi")) path = path.substring("/appApi".length());
            path = path.trim().replaceAll("^/+|/+$", "");
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.startsWith("video/cc/") || path.startsWith("video/polyv/")) {
                sendVideo(exchange, path);
            } else if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", png(path));
            } else if (path.startsWith("file/")) {
                send(exchange, 200, "application/octet-stream", file(path));
            } else {
                JsonObject params = params(exchange);
                Object answer = school.answer(path, params, base);
                if (answer == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else if (answer instanceof byte[]) {
                    send(exchange, 200, "image/jpeg", (byte[]) answer);
                } else if (answer instanceof String) {
                    send(exchange, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
                } else {
                    absolutize((JsonElement) answer, base);
                    send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Query, form, multipart and JSON fields of the request, merged into one object. */
    private static JsonObject params(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        addForm(params, exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            addMultipart(params, body, type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                params.add(entry.getKey(), entry.getValue());
            }
        } else {
            addForm(params, text);
        }
        return params;
    }

    private static void addForm(JsonObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int equals = pair.indexOf('=');
            String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            params.addProperty(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
    }

    /** Text parts become fields; file parts go, base64-free, into the array "files" as {name, bytes}. */
    private static void addMultipart(JsonObject params, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray files = new JsonArray();
        for (String part : all.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = between(headers, "name=\"", "\"");
            if (headers.contains("filename=\"")) {
                JsonObject file = new JsonObject();
                file.addProperty("name", between(headers, "filename=\"", "\""));
                file.addProperty("bytes", content);
                files.add(file);
            } else if (name != null) {
                params.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        params.add("files", files);
    }

    private static String between(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) return null;
        from += start.length();
        return text.substring(from, text.indexOf(end, from));
    }

    /** Makes the data's own paths ("/img/...", "/file/...") absolute URLs on this server. */
    private static void absolutize(JsonElement element, String base) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (isOwnPath(entry.getValue())) {
                    entry.setValue(new JsonPrimitive(base + entry.getValue().getAsString()));
                } else {
                    absolutize(entry.getValue(), base);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int index = 0; index < array.size(); index++) {
                if (isOwnPath(array.get(index))) {
                    array.set(index, new JsonPrimitive(base + array.get(index).getAsString()));
                } else {
                    absolutize(array.get(index), base);
                }
            }
        }
    }

    private static boolean isOwnPath(JsonElement value) {
        return value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                && value.getAsString().matches("/(img|file|upload|html|video|appApi)/.*");
    }

    /** A video of VIDEO_SIZE bytes whose content follows from its id; honours "Range: bytes=N-". */
    private static void sendVideo(HttpExchange exchange, String path) throws IOException {
        String id = path.substring(path.lastIndexOf('/') + 1);
        long from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Long.parseLong(range.substring("bytes=".length(), range.indexOf('-')));
        }
        if (id.isEmpty() || from >= VIDEO_SIZE) {
            send(exchange, from >= VIDEO_SIZE ? 416 : 404, "text/plain", new byte[0]);
            return;
        }
        // The body is a byte pattern worked out from the id's hash and each byte's absolute
        // offset, so a download resumed at from gets the same bytes as a full one. It is not an
        // MP4 file, though it is sent as video/mp4, unlike what the CC and Polyv video services
        // deliver.
        byte[] bytes = new byte[(int) (VIDEO_SIZE - from)];
        int seed = id.hashCode();
        for (int index = 0; index < bytes.length; index++) {
            bytes[index] = (byte) (seed + (from + index) * 31);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (VIDEO_SIZE - 1) + "/" + VIDEO_SIZE);
        }
        send(exchange, range != null ? 206 : 200, "video/mp4", bytes);
    }

    /** A document by name, such as "file/9001.pdf": a one-page PDF, else a line of text. */
    private static byte[] file(String path) {
        String name = path.substring("file/".length());
        String text = "示例文件 " + name;
        if (!name.endsWith(".pdf")) return (text + "\n").getBytes(StandardCharsets.UTF_8);
        String stream = "BT /F1 18 Tf 40 760 Td (Document " + name + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder table = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int index = 0; index < objects.length; index++) {
            table.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(index + 1).append(" 0 obj\n").append(objects[index]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(table).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 32x32 PNG of one colour, picked from the name, so that each picture shows apart. */
    static byte[] png(String name) {
        int colour = name.hashCode() & 0xFFFFFF | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int row = 0; row < 32; row++) {
            raw.write(0);
            for (int column = 0; column < 32; column++) {
                raw.write(colour >> 16);
                raw.write(colour >> 8);
                raw.write(colour);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[8192];
        int compressed = deflater.deflate(buffer);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(png, "IHDR", new byte[]{0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0});
        byte[] data = new byte[compressed];
        System.arraycopy(buffer, 0, data, 0, compressed);
        chunk(png, "IDAT", data);
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
