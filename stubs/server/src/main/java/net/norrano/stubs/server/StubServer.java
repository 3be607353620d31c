/*
 * Stand-in for the servers the cloud hub talks to, which can't be had here: the Nacos config server,
 * the OAuth token endpoint and the cloud DevOps, OSS and Portal services. One HTTP server on 127.0.0.1.
 */
package net.norrano.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * 替身服务器,数据目录结构:
 * <pre>
 * clients.properties             客户端标识=客户端密码(令牌接口)
 * nacos/&lt;group&gt;/&lt;dataId&gt;         配置内容(Nacos配置读取)
 * devops/&lt;systemId&gt;/              系统模型目录(PSSYSTEM.json 等),打包为zip由OSS下载
 * </pre>
 * 启动:StubServer [端口] [数据目录],或系统属性 stub.server.port、stub.server.data;端口0为任意空闲端口
 */
public class StubServer {

	public final static String PROP_PORT = "stub.server.port";
	public final static String PROP_DATA = "stub.server.data";

	final static ObjectMapper MAPPER = new ObjectMapper();

	private final HttpServer httpServer;
	private final ExecutorService executorService;
	private final TokenHandler tokenHandler;

	private StubServer(int nPort, File dataFolder) throws IOException {
		this.httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", nPort), 0);
		this.tokenHandler = new TokenHandler(new File(dataFolder, "clients.properties"));
		this.httpServer.createContext("/nacos/", new NacosConfigHandler(new File(dataFolder, "nacos")));
		this.httpServer.createContext(TokenHandler.PATH, this.tokenHandler);
		DevOpsHandler devOpsHandler = new DevOpsHandler(new File(dataFolder, "devops"), this.tokenHandler);
		this.httpServer.createContext("/devops/", devOpsHandler);
		this.httpServer.createContext("/ibizutil/download/", devOpsHandler);
		this.httpServer.createContext("/portal/asyncaction", new PortalHandler(this.tokenHandler));
		this.executorService = Executors.newFixedThreadPool(4);
		this.httpServer.setExecutor(this.executorService);
	}

	/**
	 * 启动服务器
	 * @param nPort 端口,0为任意空闲端口
	 * @param dataFolder 数据目录
	 * @return
	 * @throws IOException
	 */
	public static StubServer start(int nPort, File dataFolder) throws IOException {
		StubServer stubServer = new StubServer(nPort, dataFolder);
		stubServer.httpServer.start();
		return stubServer;
	}

	public int getPort() {
		return this.httpServer.getAddress().getPort();
	}

	public void stop() {
		this.httpServer.stop(0);
		this.executorService.shutdownNow();
	}

	public static void main(String[] args) throws Exception {
		int nPort = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty(PROP_PORT, "8848"));
		File dataFolder = new File(args.length > 1 ? args[1] : System.getProperty(PROP_DATA, "data"));
		if (!dataFolder.isDirectory()) {
			throw new IllegalArgumentException(String.format("数据目录[%1$s]不存在", dataFolder.getAbsolutePath()));
		}
		StubServer stubServer = start(nPort, dataFolder);
		System.out.println(String.format("替身服务器已启动:http://127.0.0.1:%1$s 数据目录:%2$s", stubServer.getPort(), dataFolder.getAbsolutePath()));
	}

	static Map<String, String> parseQuery(String strQuery) {
		Map<String, String> map = new LinkedHashMap<>();
		if (strQuery != null) {
			for (String item : strQuery.split("&")) {
				int nPos = item.indexOf('=');
				if (nPos > 0) {
					map.put(URLDecoder.decode(item.substring(0, nPos), StandardCharsets.UTF_8), URLDecoder.decode(item.substring(nPos + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return map;
	}

	static byte[] readBody(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			in.transferTo(out);
			return out.toByteArray();
		}
	}

	static void send(HttpExchange exchange, int nStatus, String strContentType, byte[] data) throws IOException {
		if (strContentType != null) {
			exchange.getResponseHeaders().set("Content-Type", strContentType);
		}
		exchange.sendResponseHeaders(nStatus, data.length == 0 ? -1 : data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}

	static void sendJson(HttpExchange exchange, int nStatus, Object value) throws IOException {
		send(exchange, nStatus, "application/json; charset=UTF-8", MAPPER.writeValueAsBytes(value));
	}

	/**
	 * 回应错误,格式为 {"status":..,"message":..}
	 */
	static void sendError(HttpExchange exchange, int nStatus, String strMessage) throws IOException {
		ObjectNode objectNode = MAPPER.createObjectNode();
		objectNode.put("status", nStatus);
		objectNode.put("message", strMessage);
		sendJson(exchange, nStatus, objectNode);
	}

	/**
	 * 名称可作为单级路径使用
	 */
	static boolean isSafeName(String strName) {
		return strName != null && strName.matches("[\\w.:-]+") && !strName.startsWith(".");
	}
}
