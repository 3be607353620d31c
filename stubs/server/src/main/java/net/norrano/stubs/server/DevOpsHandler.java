/*
 * Stand-in for the cloud DevOps service (system model digest) and the cloud OSS download of the model
 * file, which can't be had here: the model of a system is a folder in the data folder, served as a zip.
 */
package net.norrano.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * GET /devops/systems/{id}/modeldigest:将 devops/{id}/ 目录打包为zip(模型在zip根部),回应 "摘要|文件标识",目录为空时只回应摘要;<br>
 * GET /ibizutil/download/{cat}/{id}:下载该zip文件(分类 devops-dynamodel)
 */
public class DevOpsHandler implements HttpHandler {

	public final static String OSSCAT_DYNAMODEL = "devops-dynamodel";

	private final File modelsFolder;
	private final TokenHandler tokenHandler;

	// 摘要 -> 文件标识
	private final Map<String, String> digestFileMap = new ConcurrentHashMap<>();
	// 文件标识 -> 文件内容
	private final Map<String, byte[]> fileMap = new ConcurrentHashMap<>();

	public DevOpsHandler(File modelsFolder, TokenHandler tokenHandler) {
		this.modelsFolder = modelsFolder;
		this.tokenHandler = tokenHandler;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String[] items = exchange.getRequestURI().getPath().split("/");
			if (!"GET".equals(exchange.getRequestMethod())) {
				StubServer.sendError(exchange, 405, "只支持GET");
			} else if (!tokenHandler.checkBearer(exchange)) {
				return;
			} else if (items.length == 5 && "devops".equals(items[1]) && "systems".equals(items[2]) && "modeldigest".equals(items[4])) {
				onGetModelDigest(exchange, items[3]);
			} else if (items.length == 5 && "ibizutil".equals(items[1]) && "download".equals(items[2])) {
				onDownload(exchange, items[3], items[4]);
			} else {
				StubServer.sendError(exchange, 404, "资源不存在");
			}
		} finally {
			exchange.close();
		}
	}

	protected void onGetModelDigest(HttpExchange exchange, String strSystemId) throws IOException {
		File folder = new File(modelsFolder, strSystemId);
		if (!StubServer.isSafeName(strSystemId) || !folder.isDirectory()) {
			StubServer.sendError(exchange, 404, String.format("系统[%1$s]不存在", strSystemId));
			return;
		}
		List<Path> files;
		try (Stream<Path> stream = Files.walk(folder.toPath())) {
			files = stream.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			for (Path file : files) {
				ZipEntry entry = new ZipEntry(folder.toPath().relativize(file).toString().replace(File.separatorChar, '/'));
				entry.setTime(0);
				zip.putNextEntry(entry);
				zip.write(Files.readAllBytes(file));
				zip.closeEntry();
			}
		}
		byte[] data = out.toByteArray();
		String strDigest = digest(data);
		String strBody = strDigest;
		if (!files.isEmpty()) {
			String strFileId = digestFileMap.computeIfAbsent(strDigest, key -> UUID.randomUUID().toString().replace("-", ""));
			fileMap.put(strFileId, data);
			strBody = strDigest + "|" + strFileId;
		}
		StubServer.send(exchange, 200, "text/plain; charset=UTF-8", strBody.getBytes(StandardCharsets.UTF_8));
	}

	protected void onDownload(HttpExchange exchange, String strCat, String strFileId) throws IOException {
		byte[] data = OSSCAT_DYNAMODEL.equals(strCat) ? fileMap.get(strFileId) : null;
		if (data == null) {
			StubServer.sendError(exchange, 404, String.format("文件[%1$s/%2$s]不存在", strCat, strFileId));
			return;
		}
		exchange.getResponseHeaders().set("Content-Disposition", String.format("attachment;filename=%1$s.zip", strFileId));
		StubServer.send(exchange, 200, "application/zip", data);
	}

	private static String digest(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}
}
