package net.norrano.model.engine.groovy.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import net.norrano.model.engine.PSModelEngineException;
import net.norrano.model.engine.groovy.GroovyTestHolder;
import net.norrano.model.engine.plugin.IPSModelEngineScript;
import net.norrano.model.engine.service.IPSSubSysServiceAPIEngine;
import net.norrano.model.service.IPSSubSysServiceAPI;

/**
 * Drives Groovy engine scripts that register closures with before, execute and after, optionally
 * by name. The tests check how calls choose a closure by name and mode: call(2, 3) reaches the
 * unnamed execute closure and gives 5. callAround("save", ..., 5) runs before, which records
 * "before:5", then the named execute, which gives 10 in place of the passed lambda, then after,
 * giving "before:5|10". For "load" there is no execute closure, so the passed lambda gives "x5"
 * and after turns it into "loaded:x5". contains and call accept modes in any case. Further tests
 * cover a missing source, a closure that throws and a token request made by a script.
 */
class GroovyPSModelEngineScriptTest {

	static final String SCRIPT = String.join("\n",
			"def trace = []",
			"before('save') { a -> trace << 'before:' + a }",
			"execute('save') { a -> a * 2 }",
			"after('save') { r, a -> trace.join(',') + '|' + r }",
			"after('load') { r, a -> 'loaded:' + r }",
			"execute { a, b -> a + b }",
			"execute('web') { -> sys.webclient() }",
			"execute('boom') { -> exception('拒绝', 7) }");

	/**
	 * One holder is shared by the tests and shut down once after all of them.
	 */
	static final GroovyTestHolder holder = GroovyTestHolder.of(null);

	@AfterAll
	static void stop() {
		holder.getPSSystemEngine().shutdown();
	}

	static IPSModelEngineScript<?> script(String code) throws Exception {
		// The script source is the addin key on the system engine.
		return holder.getPSModelEngineAddin(holder.getPSSystemEngine(), code, IPSModelEngineScript.class);
	}

	@Test
	void scriptClosuresAreCalledByNameAndMode() throws Throwable {
		IPSModelEngineScript<?> s = script(SCRIPT);
		assertEquals(5, s.call(2, 3));
		assertEquals(8, s.call("save", "execute", 4));
		assertEquals("before:5|10", s.callAround("save", args -> { throw new AssertionError("action ran"); }, 5));
		assertEquals("loaded:x5", s.callAround("load", args -> "x" + args[0], 5));
		assertTrue(s.contains("SAVE", "before"));
		// "load" has only an after closure, so asking for its execute mode is false.
		assertFalse(s.contains("load", "EXECUTE"));
		assertTrue(s.support("load"));
		assertFalse(s.support("print"));
		// The script's sys binding yields the same default web client the system engine returns.
		assertSame(holder.getPSSystemEngine().getDefaultWebClient(), s.call("web", "EXECUTE"));
	}

	@Test
	void scriptWithoutSourceIsRefused() {
		// Null source is refused when the addin is created, before any call.
		Exception ex = assertThrows(Exception.class, () -> script(null));
		assertEquals("未传入脚本代码", ex.getMessage());
	}

	@Test
	void throwingClosureFailsTheCall() throws Exception {
		IPSModelEngineScript<?> s = script(SCRIPT);
		RuntimeException ex = assertThrows(RuntimeException.class, () -> s.call("boom", "EXECUTE"));
		// exception('拒绝', 7) in the script surfaces as a RuntimeException naming the closure and
		// mode, with a PSModelEngineException cause carrying code 7.
		assertEquals("执行脚本[boom][EXECUTE]发生异常，拒绝", ex.getMessage());
		assertEquals(7, ((PSModelEngineException) ex.getCause()).getErrorCode());
	}

	@Test
	void authScriptGetsTheToken() throws Exception {
		// Port 0 picks a free port; the handler replies "tok-" followed by the request's X-Client
		// header.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/token", exchange -> {
			byte[] body = ("tok-" + exchange.getRequestHeaders().getFirst("X-Client")).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Points api1's token URL at the local server through the flattened param name.
		GroovyTestHolder apiHolder = GroovyTestHolder.of(Map.of("subsysserviceapi.tokenapi.accesstokenurl",
				"http://127.0.0.1:" + server.getAddress().getPort() + "/token"));
		try {
			IPSSubSysServiceAPIEngine<?> engine = apiHolder.getPSModelEngine(apiHolder.model("api1", IPSSubSysServiceAPI.class), IPSSubSysServiceAPIEngine.class);
			engine.requestToken(true);
			// The reply "tok-cid" shows the request carried X-Client "cid", and the header is
			// built with the "Token" prefix.
			assertEquals("Token tok-cid", engine.getHeaders().get("Authorization"));
			assertEquals("demo", engine.getHeaders().get("X-App"));
			long left = engine.getTokenTimeout() - System.currentTimeMillis();
			// The timeout is an absolute time; here it must fall more than 100 s and at most 120 s
			// after now.
			assertTrue(left > 100000 && left <= 120000, String.valueOf(left));
		} finally {
			apiHolder.getPSSystemEngine().shutdown();
			server.stop(0);
		}
	}
}
