/*
 * Stand-in for the Nacos config server (1.x open API), which can't be had here: answers the config
 * read that nacos-client 1.4.x makes, from files in the data folder.
 */
package net.norrano.stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Nacos配置读取:GET /nacos/v1/cs/configs?dataId=..&amp;group=..,内容取自 nacos/&lt;group&gt;/&lt;dataId&gt;,无配置时回应404
 */
public class NacosConfigHandler implements HttpHandler {

	public final static String PATH_CONFIGS = "/nacos/v1/cs/configs";

	private final File configFolder;

	public NacosConfigHandler(File configFolder) {
		this.configFolder = configFolder;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!"GET".equals(exchange.getRequestMethod()) || !PATH_CONFIGS.equals(exchange.getRequestURI().getPath())) {
				StubServer.send(exchange, 404, "text/plain; charset=UTF-8", "config data not exist".getBytes());
				return;
			}
			// The tenant parameter is ignored, unlike Nacos, which reads the config from the
			// namespace it names.
			Map<String, String> query = StubServer.parseQuery(exchange.getRequestURI().getRawQuery());
			String strDataId = query.get("dataId");
			String strGroup = query.get("group");
			if (!StubServer.isSafeName(strDataId) || !StubServer.isSafeName(strGroup)) {
				StubServer.send(exchange, 400, "text/plain; charset=UTF-8", "invalid dataId or group".getBytes());
				return;
			}
			File file = new File(new File(this.configFolder, strGroup), strDataId);
			if (!file.isFile()) {
				StubServer.send(exchange, 404, "text/plain; charset=UTF-8", "config data not exist".getBytes());
				return;
			}
			exchange.getResponseHeaders().set("Config-Type", "text");
			StubServer.send(exchange, 200, "text/plain; charset=UTF-8", Files.readAllBytes(file.toPath()));
		} finally {
			exchange.close();
		}
	}
}
