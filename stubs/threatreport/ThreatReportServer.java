/*
 * Serves canned scan reports from a loopback HTTP server that the constructor starts: each
 * request's query is parsed, its resource is looked up in the static table, and one report is
 * written back as JSON.
 */
package threatreport;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the threat-report service that AntivirusApi asks, which can't be had here. It
 * answers GET /file/report?resource=HASH from its own table of known samples: response_code 1
 * with each engine's verdict for a known hash, 0 for an unknown one. Point the app at it with the
 * system property antivirus.api.url=http://localhost:PORT/.
 *
 * Start (port 8099): mvn -q compile exec:java -Dexec.mainClass=threatreport.ThreatReportServer
 */
public class ThreatReportServer {
    /**
     * SHA-1 of the bytes "cleanup test sample: a malicious apk", a sample that one engine flags.
     */
    public static final String KNOWN_MALICIOUS = "76655030cce23bb2bea8c958a91499a9b7e84261";
    /**
     * SHA-1 of the bytes "cleanup test sample: another malicious apk", which both engines flag.
     */
    public static final String KNOWN_MALICIOUS_2 = "81f2579d25f7d06d9d30b2b041079528f4295d5f";

    private static final Map<String, Map<String, Map<String, Object>>> KNOWN = new HashMap<>();

    static {
        Map<String, Map<String, Object>> scans = new LinkedHashMap<>();
        scans.put("EngineA", verdict(true, "Android.Trojan.Sample"));
        scans.put("EngineB", verdict(false, null));
        KNOWN.put(KNOWN_MALICIOUS, scans);
        Map<String, Map<String, Object>> scans2 = new LinkedHashMap<>();
        scans2.put("EngineA", verdict(true, "Android.Adware.Sample"));
        scans2.put("EngineB", verdict(true, "Adware.Generic"));
        KNOWN.put(KNOWN_MALICIOUS_2, scans2);
    }

    private final HttpServer server;
    private final Gson gson = new Gson();

    public ThreatReportServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/file/report", this::report);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void report(HttpExchange exchange) throws IOException {
        String resource = query(exchange.getRequestURI().getRawQuery()).get("resource");
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("resource", resource);
        Map<String, Map<String, Object>> scans = KNOWN.get(resource);
        if (scans == null) {
            report.put("response_code", 0);
            report.put("verbose_msg", "The requested resource is not among the finished scans");
        } else {
            int positives = 0;
            for (Map<String, Object> scan : scans.values()) {
                if (Boolean.TRUE.equals(scan.get("detected"))) positives++;
            }
            report.put("response_code", 1);
            report.put("sha1", resource);
            report.put("scans", scans);
            report.put("positives", positives);
            report.put("total", scans.size());
            report.put("verbose_msg", "Scan finished");
        }
        // The report goes out inside a one-element JSON array, so clients read a list even when
        // they ask about one hash.
        byte[] body = gson.toJson(Collections.singletonList(report)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) return params;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 drops pairs with no name or no '=', so a request without resource looks up
            // null and gets response_code 0.
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static Map<String, Object> verdict(boolean detected, String result) {
        Map<String, Object> scan = new LinkedHashMap<>();
        scan.put("detected", detected);
        scan.put("result", result);
        return scan;
    }

    public static void main(String[] args) throws IOException {
        ThreatReportServer server = new ThreatReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("threat-report stand-in on http://localhost:" + server.getPort() + "/");
    }
}
