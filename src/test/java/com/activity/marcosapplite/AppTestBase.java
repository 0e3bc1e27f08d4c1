package com.activity.marcosapplite;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

/**
 * Robolectric creates the app's Application for every test, but Parse keeps its state in statics
 * and refuses a second initialise: it is reset after each test, as a new process would be. A test's
 * download server is stopped with it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	private HttpServer server;

	@After
	public void resetParseAndStopServer() throws Exception {
		Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
		reset.setAccessible(true);
		reset.invoke(null);
		if (server != null) {
			server.stop(0);
		}
	}

	/** Runs the main looper until a background task's result has arrived (at most 10 s). */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Serves body at http://localhost:PORT/file.mp3 on this machine; other paths answer 404. */
	protected String serve(byte[] body) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			boolean found = exchange.getRequestURI().getPath().equals("/file.mp3");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (found) {
					out.write(body);
				}
			}
		});
		server.start();
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}
}
