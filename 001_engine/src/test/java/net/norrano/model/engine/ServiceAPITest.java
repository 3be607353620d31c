/*
 * Runs a service API engine and the system's default web client against an in-process HTTP server
 * on a random local port. The handler serves a client-credentials token endpoint, an error path,
 * fixed bodies and a JSON echo of each request. This lets tests check the method, URI, body,
 * content type and headers the client really sent. Each test builds its own holder through api(),
 * which points the service and token URLs at the server, and stop() shuts that holder's system
 * engine down afterwards.
 */
package net.norrano.model.engine;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.norrano.model.engine.TestEngines.TestHolder;
import net.norrano.model.engine.service.IPSSubSysServiceAPIEngine;
import net.norrano.model.engine.service.client.IWebClient;
import net.norrano.model.engine.service.client.IWebClientRep;
import net.norrano.model.engine.service.client.WebClientResponseException;
import net.norrano.model.service.IPSSubSysServiceAPI;

/**
 * Jobs 4-6: service API settings, client-credentials token, web client, against a local server.
 */
public class ServiceAPITest {

	/**
	 * Prefix of the flat settings keys for the API under test.
	 */
	private static final String API = "subsysserviceapi.sales.crmapi.";
	private static final ObjectMapper MAPPER = new ObjectMapper();
	/**
	 * Type token so echo replies parse to Map<String, Object> without a raw-type cast.
	 */
	private static final TypeReference<Map<String, Object>> MAP = new TypeReference<Map<String, Object>>() {};
	private static HttpServer server;
	private static String base;
	private TestHolder holder;

	@BeforeAll
	static void startServer() throws Exception {
		// Port 0 lets the OS pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ServiceAPITest::handle);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
	}

	@AfterEach
	void stop() {
		holder.getPSSystemEngine().shutdown();
	}

	/** token endpoint, a 404 with a JSON message, a file, an empty body, replies without a body, and an echo of everything else */
	private static void handle(HttpExchange ex) throws java.io.IOException {
		String path = ex.getRequestURI().getPath();
		// For /gone and for every HEAD request the reply has no body (length -1) and reports the
		// request URI and the X-App and X-Req headers it saw as response headers. Status is 204
		// for /gone, 404 for HEAD /fail and 200 for other HEADs.
		if (path.equals("/gone") || ex.getRequestMethod().equals("HEAD")) {
			ex.getResponseHeaders().add("Uri", ex.getRequestURI().toString());
			ex.getResponseHeaders().add("Seen", ex.getRequestHeaders().getFirst("X-App") + "," + ex.getRequestHeaders().getFirst("X-Req"));
			ex.sendResponseHeaders(path.equals("/gone") ? 204 : path.equals("/fail") ? 404 : 200, -1);
			ex.close();
			return;
		}
		String in = new String(ex.getRequestBody().readAllBytes(), UTF_8);
		int status = 200;
		Object out;
		if (path.equals("/oauth/token")) {
			// A token is granted only for Basic credentials cid:csecret and a body of exactly
			// grant_type=client_credentials. Anything else gets 401 with the message "bad client".
			boolean ok = ("Basic " + Base64.getEncoder().encodeToString("cid:csecret".getBytes(UTF_8))).equals(ex.getRequestHeaders().getFirst("Authorization"))
					&& in.equals("grant_type=client_credentials");
			status = ok ? 200 : 401;
			// expires_in is 120 seconds, which the token test expects as a timeout 120000 ms past
			// the request time.
			out = ok ? Map.of("access_token", "tok1", "expires_in", 120) : Map.of("message", "bad client");
		} else if (path.equals("/fail")) {
			status = 404;
			out = Map.of("message", "no such item");
		} else if (path.equals("/empty")) {
			// /empty replies 200 with a zero-length body.
			out = "";
		} else if (path.equals("/file")) {
			out = "file-content";
		} else {
			Map<String, Object> echo = new LinkedHashMap<>();
			echo.put("m", ex.getRequestMethod());
			echo.put("uri", ex.getRequestURI().toString());
			echo.put("ct", ex.getRequestHeaders().getFirst("Content-Type"));
			echo.put("body", in);
			// get() returns every X-App value as a list, so the echo shows ["demo"], or null when
			// the header is absent.
			echo.put("app", ex.getRequestHeaders().get("X-App"));
			echo.put("auth", ex.getRequestHeaders().getFirst("Authorization"));
			out = echo;
		}
		// String bodies are sent as they are and everything else as JSON. The length is the UTF-8
		// byte count.
		byte[] bytes = (out instanceof String ? (String) out : MAPPER.writeValueAsString(out)).getBytes(UTF_8);
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	private IPSSubSysServiceAPIEngine<?> api(Map<String, Object> params) throws Exception {
		// Only the two URLs are set here. The other values asserted below, such as client id cid
		// and header X-App demo, are not put into params.
		params.put(API + "serviceurl", base);
		params.put(API + "accesstokenurl", base + "/oauth/token");
		holder = TestHolder.of(params);
		return holder.getPSModelEngine(holder.model("api1", IPSSubSysServiceAPI.class), IPSSubSysServiceAPIEngine.class);
	}

	@Test
	void settings() throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put(API + "serviceparam3", "p3");
		params.put(API + "tokentimeout", "900");
		IPSSubSysServiceAPIEngine<?> api = api(params);
		assertSame(api, holder.getPSModelEngine(api.getPSModelObject(), IPSSubSysServiceAPIEngine.class));
		assertEquals(base, api.getServiceUrl());
		assertEquals(base + "/oauth/token", api.getAccessTokenUrl());
		assertEquals("p3", api.getServiceParam3());
		assertEquals("m4", api.getServiceParam4());
		assertEquals("REST", api.getServiceType());
		assertEquals("CLIENT_CREDENTIALS", api.getAuthMode());
		assertEquals("cid", api.getClientId());
		// tokentimeout is in seconds, so 900 becomes 900 * 1000 = 900000 ms.
		assertEquals(900000, api.getDefaultTokenTimeout());
		assertEquals(Map.of("X-App", "demo"), api.getHeaders());
	}

	@Test
	void token() throws Throwable {
		IPSSubSysServiceAPIEngine<?> api = api(new HashMap<>());
		long before = System.currentTimeMillis();
		// After the token call, the token shows up as a Bearer Authorization header in
		// getHeaders(), while getHeaders(true) is expected to give only the model's headers.
		api.requestToken(true);
		assertEquals(Map.of("X-App", "demo", "Authorization", "Bearer tok1"), api.getHeaders());
		assertEquals(Map.of("X-App", "demo"), api.getHeaders(true));
		// The timeout is an absolute time, bounded by before + 120000 ms and now + 120000 ms.
		assertTrue(api.getTokenTimeout() >= before + 120000 && api.getTokenTimeout() <= System.currentTimeMillis() + 120000);
		Map<String, Object> echo = api.getWebClient().get("/items", null, null, null, MAP, null).getBody();
		assertEquals("Bearer tok1", echo.get("auth"));
	}

	@Test
	void tokenRefused() throws Exception {
		Map<String, Object> params = new HashMap<>();
		params.put(API + "clientsecret", "wrong");
		IPSSubSysServiceAPIEngine<?> api = api(params);
		// A non-zero timeout is set first, so the test can show that a refused request resets it
		// to 0 and adds no Authorization header.
		api.setTokenTimeout(System.currentTimeMillis() + 100000);
		PSModelEngineException ex = assertThrows(PSModelEngineException.class, () -> api.requestToken(true));
		assertTrue(ex.getMessage().contains("bad client"), ex.getMessage());
		assertEquals(0, api.getTokenTimeout());
		assertEquals(Map.of("X-App", "demo"), api.getHeaders());
	}

	@Test
	void webClient(@TempDir File dir) throws Throwable {
		IPSSubSysServiceAPIEngine<?> api = api(new HashMap<>());
		IWebClient<?, ?> sys = holder.getPSSystemEngine().getDefaultWebClient();
		// Path variable id fills {id}, the template's own query k=1 is kept, and q=x is appended.
		// The default client adds no X-App header.
		Map<String, Object> echo = sys.get(base + "/items/{id}?k=1", Map.of("id", "7"), Map.of("X-Req", "r"), Map.of("q", "x"), Map.class, null).getBody();
		assertEquals("GET", echo.get("m"));
		assertEquals("/items/7?k=1&q=x", echo.get("uri"));
		assertNull(echo.get("app"));

		echo = sys.post(base + "/items", null, null, null, Map.of("a", 1), "application/json", MAP, null).getBody();
		assertEquals("POST", echo.get("m"));
		assertEquals("{\"a\":1}", echo.get("body"));
		assertTrue(((String) echo.get("ct")).startsWith("application/json"));

		// A form-encoded map body is URL-encoded, so the space in "1 2" arrives as "+". The reply
		// is taken as a String and parsed here.
		echo = MAPPER.readValue(sys.put(base + "/items", null, null, null, Map.of("a", "1 2"), "application/x-www-form-urlencoded", String.class, null).getBody(), MAP);
		assertEquals("PUT", echo.get("m"));
		assertEquals("a=1+2", echo.get("body"));

		echo = sys.execute("PATCH", base + "/items", null, null, null, "hello", "text/plain", Map.class, null).getBody();
		assertEquals("PATCH", echo.get("m"));
		assertEquals("hello", echo.get("body"));

		// The two-argument delete is expected to return the body as a String.
		assertTrue(sys.delete(base + "/items/{id}", Map.of("id", "8")).getBody().contains("\"uri\":\"/items/8\""));

		File file = new File(dir, "up.txt");
		Files.writeString(file.toPath(), "up-data");
		// The upload is sent as multipart/form-data, and the echo shows both that content type and
		// the file text.
		String up = (String) sys.upload(base + "/up", file).getBody();
		assertTrue(up.contains("up-data") && up.contains("multipart/form-data"), up);

		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		sys.download(base + "/file", outStream);
		assertEquals("file-content", outStream.toString(UTF_8));

		// the API's own client: service URL prefix and the model headers
		IWebClient<?, ?> client = api.getWebClient();
		echo = client.get("/items/{id}", Map.of("id", "9"), null, null, MAP, null).getBody();
		assertEquals("/items/9", echo.get("uri"));
		// The API's own client sends the model header, which comes back as a one-item list.
		assertEquals(java.util.List.of("demo"), echo.get("app"));
		// A 404 with a JSON body is expected to raise an exception that carries the status and the
		// server's message.
		WebClientResponseException ex = assertThrows(WebClientResponseException.class, () -> client.post("/fail", Map.of("a", 1)));
		assertEquals(404, ex.getStatusCode());
		assertTrue(ex.getMessage().contains("no such item"), ex.getMessage());

		// replies without a body: the status and headers, a null body
		IWebClientRep<Map> rep = client.delete("/gone", null, null, null, Map.class, null);
		assertEquals(204, rep.getStatusCode());
		assertNull(rep.getBody());
		assertEquals("/gone", rep.getHeader("Uri"));
		// A 200 reply with an empty body also yields a null body rather than a parse error.
		assertNull(client.delete("/empty", null, null, null, Map.class, null).getBody());
		IWebClientRep<String> head = client.head("/items/{id}", Map.of("id", "9"), Map.of("X-Req", "r"), Map.of("q", "x"), String.class, null);
		assertEquals(200, head.getStatusCode());
		assertNull(head.getBody());
		assertEquals("/items/9?q=x", head.getHeader("Uri"));
		// Seen shows that both the model header and the per-call X-Req header reached the server.
		assertEquals("demo,r", head.getHeader("Seen"));
		// A HEAD reply of 404 with no body still raises the exception.
		ex = assertThrows(WebClientResponseException.class, () -> client.execute("HEAD", "/fail", null, null, null, null, null, String.class, null));
		assertEquals(404, ex.getStatusCode());
	}
}
