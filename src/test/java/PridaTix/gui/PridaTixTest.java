/*
 * Runs PridaTix_2 end to end on the JavaFX thread against a local HTTPS server. Once per run,
 * keytool makes a PKCS12 key pair and a server TLS context is built from it. Before each test a
 * server is bound to the port in the BORDER_SITE environment variable; it answers every path with
 * the current shared page text and records each request URI. Each test then opens the window and
 * reads controls by id. Alarm plays are detected as files in /tmp, which are cleared before each
 * test. After each test, tracking is stopped, the stage is closed and the server is stopped.
 */
package PridaTix.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Starts the window as PridaTix_2 does, against an HTTPS server with a self-signed certificate
 * that serves the stand-in page at the address BORDER_SITE names (see the pom).
 */
class PridaTixTest {

    /** Where stubs/asound.conf writes each play of the alarm: PridaTix-alarm.raw, then .0001 and on. */
    private static File[] alarms() {
        // The prefix match catches the first file and every numbered file after it.
        return new File("/tmp").listFiles((dir, name) -> name.startsWith("PridaTix-alarm.raw"));
    }

    /**
     * Built once and reused by every test's server.
     */
    private static SSLContext serverTls;
    /**
     * Copy-on-write because the server thread adds entries while the test thread reads them.
     */
    private static final List<URI> asked = new CopyOnWriteArrayList<>();
    /**
     * The handler reads this on every request, so a test can change it mid-run and the next fetch
     * serves the new text.
     */
    private static String page;
    private HttpsServer server;
    private Stage stage;

    @BeforeAll
    static void setUp() throws Exception {
        Path keys = Files.createTempDirectory("tls").resolve("keys.p12");
        // Uses keytool from the running JDK, and waitFor blocks until the keystore is written; its
        // exit status is not checked.
        new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-keystore", keys.toString(), "-storepass", "secret", "-keyalg", "RSA", "-dname", "CN=border")
                .inheritIO().start().waitFor();
        KeyStore store = KeyStore.getInstance("PKCS12");
        // The same password opens the key, because keytool gives a PKCS12 key the store password.
        store.load(new FileInputStream(keys.toFile()), "secret".toCharArray());
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(store, "secret".toCharArray());
        serverTls = SSLContext.getInstance("TLS");
        // Null trust managers: the server asks nothing of clients.
        serverTls.init(factory.getKeyManagers(), null, null);
        // Platform.startup may be called only once per JVM, which is why it sits here. Turning off
        // implicit exit keeps the FX runtime alive after each test closes its only stage.
        Platform.startup(() -> {});
        Platform.setImplicitExit(false);
    }

    @BeforeEach
    void serve() throws Exception {
        // Reset each time because one test switches the default locale to Russian.
        Locale.setDefault(Locale.ENGLISH);
        page = Files.readString(Path.of("stubs/border-site/borderQueueInfo.html"));
        asked.clear();
        // Only the port is taken from the URI, and the server binds on all interfaces.
        server = HttpsServer.create(new InetSocketAddress(URI.create(System.getenv("BORDER_SITE")).getPort()), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverTls));
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI());
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Cleared so that each test starts counting alarms from zero.
        for (File alarm : alarms()) {
            Files.delete(alarm.toPath());
        }
    }

    @AfterEach
    void tearDown() throws Exception {
        // node returns null when no window was opened, so tear-down still works when a test fails
        // early. A selected toggle is fired to stop tracking first.
        ToggleButton start = node("start");
        if (start != null && start.isSelected()) {
            fx(start::fire);
        }
        fx(() -> stage.close());
        server.stop(0);
    }

    private static <T> T fx(java.util.concurrent.Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Platform.runLater(task);
        // get blocks the test thread until the FX thread has run the task, and wraps any exception
        // it threw. Calling this from the FX thread itself would never return.
        return task.get();
    }

    private static void fx(Runnable run) throws Exception {
        fx(() -> {
            run.run();
            return null;
        });
    }

    private void open() throws Exception {
        stage = fx(() -> {
            Stage shown = new Stage();
            new PridaTix_2().start(shown);
            return shown;
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T node(String id) throws Exception {
        return stage == null || stage.getScene() == null ? null : fx(() -> (T) stage.getScene().lookup("#" + id));
    }

    private String text(String id) throws Exception {
        // Assumes the id names a Labeled; the text is null while the app has never set it.
        return fx(() -> ((Labeled) stage.getScene().lookup("#" + id)).getText());
    }

    private void choose(String id, String value) throws Exception {
        ChoiceBox<String> box = node(id);
        fx(() -> box.setValue(value));
    }

    private static boolean waitFor(BooleanSupplier condition, int seconds) throws Exception {
        // Checks every 100 ms, up to seconds × 10 times, so 5 gives at most 50 checks, about 5 s.
        // The final check reports whether the condition was met.
        for (int i = 0; i < seconds * 10 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    private void assertFigures(String time, String live, String queue) throws Exception {
        assertTrue(waitFor(() -> {
            try {
                return time.equals(text("waitingTimeValue"));
            } catch (Exception e) {
                return false;
            }
        }, 5), "waiting time " + time);
        assertEquals(live, text("numberLiveQueueValue"));
        assertEquals(queue, text("numberQueueValue"));
    }

    @Test
    void startShowsEnglishTextsAndNarvaFigures() throws Exception {
        open();
        assertEquals("PridaTix", stage.getTitle());
        assertEquals(1, stage.getIcons().size());
        assertEquals(1, stage.getScene().getStylesheets().size());
        assertEquals("Start", text("start"));
        assertEquals("Waiting time in live queue", text("waitingTimeText"));
        assertEquals("Go to the site PridaTix", text("sitePridaTix"));
        assertFigures("1 h 20 min", "35", "120");
        // The first request shows the path the app asks for by default.
        assertEquals("/yphis/borderQueueInfo.action", asked.get(0).toString());
    }

    @Test
    void choosingCheckpointAndCategoryShowsItsFiguresAndIcon() throws Exception {
        open();
        choose("chooseCheckpoint", "Koidula");
        choose("chooseCategory", "CE");
        assertFigures("7 h 10 min", "39", "141");
        ImageView icon = node("iconAuto");
        assertTrue(fx(() -> icon.getImage().getUrl()).endsWith("resources/img/CE.png"));
        choose("chooseCategory", "A/B");
        assertFigures("2 h 10 min", "27", "86");
        assertTrue(fx(() -> icon.getImage().getUrl()).endsWith("resources/img/AB.png"));
    }

    @Test
    void russianTextsAndCheckpointsAskTheRussianPage() throws Exception {
        // Set before open, because the window takes its texts from the default locale when it
        // starts.
        Locale.setDefault(new Locale("ru", "RU"));
        open();
        assertEquals("Старт", text("start"));
        assertEquals("Время ожидания в живой очереди", text("waitingTimeText"));
        choose("chooseCheckpoint", "Койдула");
        assertFigures("2 h 10 min", "27", "86");
        assertTrue(asked.stream().allMatch(uri -> "request_locale=ru".equals(uri.getQuery())));
    }

    @Test
    void unreachablePageLeavesFiguresEmpty() throws Exception {
        // Stopping the server before the window opens makes the first fetch fail.
        server.stop(0);
        open();
        assertTrue(stage.isShowing());
        assertEquals("Start", text("start"));
        assertNull(text("waitingTimeValue"));
        assertNull(text("numberQueueValue"));
    }

    private void track(String time, String live, String queue) throws Exception {
        open();
        // A blank or null choice leaves that limit unset, as blankLimitsOnlyRefreshTheFigures uses
        // it.
        choose("waitingTimeSelect", time);
        choose("numberLiveQueueSelect", live);
        choose("numberQueueSelect", queue);
        ToggleButton start = node("start");
        fx(start::fire);
        assertEquals("Stop", text("start"));
    }

    @Test
    void limitsMetSoundTheAlarmUntilStop() throws Exception {
        track("2", "50", "200");
        // Waits up to 30 s for an alarm file that actually holds sound data.
        assertTrue(waitFor(() -> Arrays.stream(alarms()).anyMatch(alarm -> alarm.length() > 0), 30));
        ToggleButton start = node("start");
        fx(start::fire);
        assertEquals("Start", text("start"));
    }

    @Test
    void blankLimitsOnlyRefreshTheFigures() throws Exception {
        track("", null, "");
        // Later fetches serve the changed time, which proves refreshing continues while tracking.
        page = page.replace(">1 h 20 min<", ">0 h 50 min<");
        assertFigures("0 h 50 min", "35", "120");
        // Gives any alarm time to be written before the count is checked.
        Thread.sleep(2000);
        assertEquals(0, alarms().length);
    }

    @Test
    void unmetLimitSoundsNoAlarm() throws Exception {
        // Only the queue limit differs from the alarming case, 100 against 200, while the served
        // queue figure is 120.
        track("2", "50", "100");
        Thread.sleep(3000);
        assertEquals(0, alarms().length);
    }
}
