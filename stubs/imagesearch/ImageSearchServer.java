// Stand-in for the outside image search API (https://meltadex.com/api/), which cannot be reached
// here. A small HTTPS server: it answers a search (q, page, per_page) with the images of one folder
// whose file names contain the query word, in the JSON the app reads (hits[].webformatURL and
// hits[].largeImageURL), and serves those images under /images/. Its certificate is made by the
// JDK's keytool at start. The app keeps its URL: a run maps the API's host name to this machine,
// either by the JVM's hosts file (-Djdk.net.hosts.file, the server on port 443) or through the
// server's HTTPS proxy port (proxySelector(), or -Dhttps.proxyHost/-Dhttps.proxyPort), which
// tunnels only to this server, and trusts the certificate (clientContext(), or the .cer file).
package imagesearch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class ImageSearchServer {
    private static final String PASSWORD = "imagesearch";

    private final File imageDir;
    private final HttpsServer server;
    private final KeyStore keyStore;
    private final String hostName;
    private final String address;
    private final ServerSocket tunnels;
    private final ExecutorService threads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "imagesearch");
        thread.setDaemon(true);
        return thread;
    });
    /** The port where CONNECT requests for the host name reach this server. */
    public final int proxyPort;
    /** The server's certificate (DER), for a run that trusts it through a trust store. */
    public final File certificateFile;

    private ImageSearchServer(File imageDir, String hostName, String address, int port) throws Exception {
        this.imageDir = imageDir;
        this.hostName = hostName;
        this.address = address;
        File work = Files.createTempDirectory("imagesearch").toFile();
        File keyFile = new File(work, "server.p12");
        certificateFile = new File(work, "server.cer");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        run(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=" + hostName, "-ext", "SAN=dns:" + hostName + ",ip:" + address,
                "-keystore", keyFile.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        run(keytool, "-exportcert", "-alias", "server", "-keystore", keyFile.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-file", certificateFile.getPath());

        keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyFile)) {
            keyStore.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(address, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        // Each connection on its own thread: a slow TLS handshake holds up no other request.
        server.setExecutor(threads);
        server.createContext("/api/", this::search);
        server.createContext("/images/", this::image);
        server.start();

        tunnels = new ServerSocket(0, 50, InetAddress.getByName(address));
        proxyPort = tunnels.getLocalPort();
        threads.execute(this::acceptTunnels);
    }

    /**
     * Serves the images of imageDir as the search API of hostName, on address:port (a loopback
     * address such as 127.0.0.1, which the hosts file gives for hostName).
     */
    public static ImageSearchServer start(File imageDir, String hostName, String address, int port) throws Exception {
        return new ImageSearchServer(imageDir, hostName, address, port);
    }

    public void stop() {
        try {
            tunnels.close();
        } catch (IOException e) {
            // already closed
        }
        server.stop(0);
    }

    /** Sends requests for the host name through this server's proxy port, and others directly. */
    public ProxySelector proxySelector() {
        final List<Proxy> proxy = Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(address, proxyPort)));
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return hostName.equalsIgnoreCase(uri.getHost()) ? proxy : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress socket, IOException e) {
            }
        };
    }

    private void acceptTunnels() {
        while (!tunnels.isClosed()) {
            try {
                Socket client = tunnels.accept();
                threads.execute(() -> tunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers "CONNECT host:443": to this server's host name it pipes the bytes to the HTTPS port. */
    private void tunnel(Socket client) {
        try (Socket in = client) {
            InputStream fromClient = in.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n") && head.length() < 8192) {
                int c = fromClient.read();
                if (c < 0) {
                    return;
                }
                head.append((char) c);
            }
            String[] request = head.toString().split(" ");
            OutputStream toClient = in.getOutputStream();
            if (request.length < 2 || !request[0].equals("CONNECT") || !request[1].equalsIgnoreCase(hostName + ":443")) {
                toClient.write("HTTP/1.1 403 Forbidden\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket out = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
                toClient.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                toClient.flush();
                threads.execute(() -> pipe(out, in));
                pipe(in, out);
            }
        } catch (IOException e) {
            // the client or the server went away: the tunnel ends
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // closed from the other side
        }
    }

    /** A TLS context that trusts this server's certificate, for the client side of a run. */
    public SSLContext clientContext() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        Certificate certificate = keyStore.getCertificate("server");
        trusted.setCertificateEntry("server", certificate);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context;
    }

    /** The image files whose names contain the word, sorted by name; an empty word matches all. */
    List<File> find(String word) {
        List<File> found = new ArrayList<>();
        File[] files = imageDir.listFiles();
        if (files == null) {
            return found;
        }
        Arrays.sort(files);
        String needle = word.trim().toLowerCase(Locale.ROOT);
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (file.isFile() && contentType(name) != null && name.contains(needle)) {
                found.add(file);
            }
        }
        return found;
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        int perPage = parseInt(query.get("per_page"), 20);
        int page = parseInt(query.get("page"), 1);
        List<File> found = find(query.getOrDefault("q", ""));
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        StringBuilder hits = new StringBuilder();
        for (int i = (page - 1) * perPage; i >= 0 && i < found.size() && i < page * perPage; i++) {
            // Encoded, the url holds no character that JSON would need escaped.
            String url = base + URLEncoder.encode(found.get(i).getName(), "UTF-8").replace("+", "%20");
            hits.append(hits.length() == 0 ? "" : ",")
                    .append("{\"webformatURL\":\"").append(url).append("\",\"largeImageURL\":\"").append(url).append("\"}");
        }
        String answer = "{\"total\":" + found.size() + ",\"totalHits\":" + found.size() + ",\"hits\":[" + hits + "]}";
        send(exchange, 200, "application/json", answer.getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/images/".length()), "UTF-8");
        File file = new File(imageDir, name);
        String type = contentType(name.toLowerCase(Locale.ROOT));
        if (name.contains("/") || name.contains("\\") || type == null || !file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (name.endsWith(".webp")) {
            return "image/webp";
        }
        return null;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        byte[] output = process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IOException(String.join(" ", command) + ": " + new String(output, StandardCharsets.UTF_8));
        }
    }

    /**
     * java -cp CLASSES imagesearch.ImageSearchServer IMAGE_DIR [PORT [HOST [ADDRESS]]]
     * (port 443, host meltadex.com and address 127.0.0.1 unless given). Prints the certificate
     * file to trust.
     */
    public static void main(String[] args) throws Exception {
        File dir = new File(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        String host = args.length > 2 ? args[2] : "meltadex.com";
        String address = args.length > 3 ? args[3] : "127.0.0.1";
        ImageSearchServer server = start(dir, host, address, port);
        System.out.println("Serving " + dir.getAbsolutePath() + " as https://" + host + "/api/ on " + address + ":" + server.server.getAddress().getPort());
        System.out.println("Certificate: " + server.certificateFile.getAbsolutePath());
        System.out.println("Hosts file line: " + address + " " + host);
        System.out.println("Or as a proxy: -Dhttps.proxyHost=" + address + " -Dhttps.proxyPort=" + server.proxyPort);
    }
}
