/*
 * Stand-in for the cloud Portal service's async actions, which can't be had here: ids are assigned by
 * this server and the actions are kept in memory.
 */
package net.norrano.stubs.server;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * 异步作业:POST /portal/asyncaction 建立,POST /portal/asyncaction/{id}/execute|error|finish 变更状态,GET /portal/asyncaction/{id} 获取。<br>
 * 状态 state:CREATED、RUNNING、ERROR、FINISHED;ERROR、FINISHED 后不再变更;请求内容中的其它非空字段并入作业
 */
public class PortalHandler implements HttpHandler {

	public final static String STATE_CREATED = "CREATED";
	public final static String STATE_RUNNING = "RUNNING";
	public final static String STATE_ERROR = "ERROR";
	public final static String STATE_FINISHED = "FINISHED";

	private final TokenHandler tokenHandler;
	private final Map<String, ObjectNode> actionMap = new ConcurrentHashMap<>();

	public PortalHandler(TokenHandler tokenHandler) {
		this.tokenHandler = tokenHandler;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!tokenHandler.checkBearer(exchange)) {
				return;
			}
			String[] items = exchange.getRequestURI().getPath().split("/");
			boolean bPost = "POST".equals(exchange.getRequestMethod());
			if (items.length == 3 && bPost) {
				ObjectNode action = readAction(exchange);
				String strId = UUID.randomUUID().toString().replace("-", "");
				action.put("id", strId);
				action.put("state", STATE_CREATED);
				actionMap.put(strId, action);
				StubServer.sendJson(exchange, 200, action);
				return;
			}
			ObjectNode action = items.length >= 4 ? actionMap.get(items[3]) : null;
			if (action == null) {
				StubServer.sendError(exchange, 404, String.format("异步作业[%1$s]不存在", items.length >= 4 ? items[3] : ""));
				return;
			}
			if (items.length == 4 && "GET".equals(exchange.getRequestMethod())) {
				StubServer.sendJson(exchange, 200, action);
				return;
			}
			String strState = items.length == 5 && bPost ? getState(items[4]) : null;
			if (strState == null) {
				StubServer.sendError(exchange, 404, "资源不存在");
				return;
			}
			ObjectNode body = readAction(exchange);
			synchronized (action) {
				String strLastState = action.path("state").asText();
				if (STATE_ERROR.equals(strLastState) || STATE_FINISHED.equals(strLastState)) {
					StubServer.sendError(exchange, 409, String.format("异步作业[%1$s]已结束", items[3]));
					return;
				}
				action.setAll(body);
				action.put("state", strState);
				if (STATE_FINISHED.equals(strState)) {
					action.put("completionRate", 100);
				}
				StubServer.sendJson(exchange, 200, action.deepCopy());
			}
		} catch (JsonProcessingException ex) {
			StubServer.sendError(exchange, 400, String.format("请求内容不是有效的JSON，%1$s", ex.getOriginalMessage()));
		} finally {
			exchange.close();
		}
	}

	private static String getState(String strOp) {
		switch (strOp) {
		case "execute":
			return STATE_RUNNING;
		case "error":
			return STATE_ERROR;
		case "finish":
			return STATE_FINISHED;
		default:
			return null;
		}
	}

	/**
	 * 读取请求中的作业,去除空值及 id、state
	 */
	private static ObjectNode readAction(HttpExchange exchange) throws IOException {
		byte[] data = StubServer.readBody(exchange);
		ObjectNode action = StubServer.MAPPER.createObjectNode();
		JsonNode node = data.length == 0 ? null : StubServer.MAPPER.readTree(data);
		if (node != null && node.isObject()) {
			Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
			while (fields.hasNext()) {
				Map.Entry<String, JsonNode> field = fields.next();
				if (!field.getValue().isNull() && !"id".equals(field.getKey()) && !"state".equals(field.getKey())) {
					action.set(field.getKey(), field.getValue());
				}
			}
		}
		return action;
	}
}
