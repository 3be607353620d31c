/*
 * Stand-in for the OAuth 2.0 token endpoint (client credentials grant) that the service API engines
 * post to, which can't be had here. It also checks the bearer tokens it issued for the other stand-ins.
 */
package net.norrano.stubs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * 令牌接口:POST /oauth/token,Authorization: Basic base64(clientId:clientSecret),表单 grant_type=client_credentials;
 * 客户端取自 clients.properties,每次请求发放新令牌
 */
public class TokenHandler implements HttpHandler {

	public final static String PATH = "/oauth/token";

	/**
	 * 令牌有效期(秒)
	 */
	public final static int EXPIRES_IN = 7200;

	private final File clientsFile;

	private final Map<String, Long> tokenMap = new ConcurrentHashMap<>();

	public TokenHandler(File clientsFile) {
		this.clientsFile = clientsFile;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				StubServer.sendError(exchange, 405, "只支持POST");
				return;
			}
			Map<String, String> form = StubServer.parseQuery(new String(StubServer.readBody(exchange), StandardCharsets.UTF_8));
			if (!"client_credentials".equals(form.get("grant_type"))) {
				// Errors come back as status and message fields, unlike OAuth 2.0, whose error
				// body carries an error code such as unsupported_grant_type or invalid_client.
				StubServer.sendError(exchange, 400, String.format("不支持的授权类型[%1$s]", form.get("grant_type")));
				return;
			}
			String strClientId = checkClient(exchange.getRequestHeaders().getFirst("Authorization"));
			if (strClientId == null) {
				StubServer.sendError(exchange, 401, "客户端认证失败");
				return;
			}
			String strToken = UUID.randomUUID().toString().replace("-", "");
			tokenMap.put(strToken, System.currentTimeMillis() + EXPIRES_IN * 1000L);
			ObjectNode objectNode = StubServer.MAPPER.createObjectNode();
			objectNode.put("access_token", strToken);
			objectNode.put("token_type", "bearer");
			objectNode.put("expires_in", EXPIRES_IN);
			StubServer.sendJson(exchange, 200, objectNode);
		} finally {
			exchange.close();
		}
	}

	/**
	 * 校验Basic凭证,返回客户端标识,无效时返回null
	 */
	private String checkClient(String strAuthorization) throws IOException {
		// Only a header that starts with "Basic " in exactly this casing is read, though HTTP
		// scheme names are case-insensitive and OAuth 2.0 also allows client_id and client_secret
		// in the form body.
		if (strAuthorization == null || !strAuthorization.startsWith("Basic ")) {
			return null;
		}
		String strCredentials;
		try {
			strCredentials = new String(Base64.getDecoder().decode(strAuthorization.substring(6).trim()), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException ex) {
			return null;
		}
		int nPos = strCredentials.indexOf(':');
		if (nPos <= 0 || !clientsFile.isFile()) {
			return null;
		}
		Properties clients = new Properties();
		try (InputStream in = new FileInputStream(clientsFile)) {
			clients.load(in);
		}
		String strClientId = strCredentials.substring(0, nPos);
		return strCredentials.substring(nPos + 1).equals(clients.getProperty(strClientId)) ? strClientId : null;
	}

	/**
	 * 校验请求携带的 Bearer 令牌,无效时回应401并返回false
	 */
	public boolean checkBearer(HttpExchange exchange) throws IOException {
		String strAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (strAuthorization != null && strAuthorization.regionMatches(true, 0, "Bearer ", 0, 7)) {
			Long expire = tokenMap.get(strAuthorization.substring(7).trim());
			if (expire != null && expire > System.currentTimeMillis()) {
				return true;
			}
		}
		StubServer.sendError(exchange, 401, "访问令牌无效");
		return false;
	}
}
