/*
 * Starts a StubServer on a free local port over a temporary data folder holding client
 * credentials, DevOps model files and Nacos config entries. It then builds one
 * CloudHubPSModelEngineHolder whose params point Nacos at that server and name the hub system
 * "hub". The tests share that holder and check several things: deploy settings reaching holder
 * params, token retrieval, remote system models, deploy system reads, the portal async action
 * lifecycle, and failures on a missing Nacos address, an unknown deploy system, an incomplete
 * model folder and a script-based token flow. Test order is not fixed, so tests that need a token
 * ask for one themselves.
 */
package net.norrano.model.engine.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.norrano.model.PSModelServiceImpl;
import net.norrano.model.engine.PSModelEngineException;
import net.norrano.model.engine.cloud.service.ICloudPSSubSysServiceAPIEngine;
import net.norrano.model.engine.cloud.service.client.ICloudPortalClient;
import net.norrano.model.engine.cloud.sysutil.ICloudClientPSSysUtilEngine;
import net.norrano.model.engine.cloud.util.NacosCloudConfigService;
import net.norrano.model.engine.cloud.util.domain.DeploySystem;
import net.norrano.model.engine.cloud.util.domain.PortalAsyncAction;
import net.norrano.stubs.server.StubServer;

/**
 * The cloud hub against the stand-in server (Nacos config, token endpoint, DevOps, OSS, Portal) on 127.0.0.1.
 */
class CloudHubTest {

	/**
	 * Static, so one folder serves the whole class; JUnit creates it before start() runs.
	 */
	@TempDir
	static Path dataDir;
	static StubServer stubServer;
	static String url;
	static CloudHubPSModelEngineHolder holder;

	@BeforeAll
	static void start() throws Exception {
		// Set before any Nacos client is created, so its snapshot files go into the temporary
		// folder.
		System.setProperty("JM.SNAPSHOT.PATH", dataDir.resolve("nacos-client").toString());
		// This id and secret pair is the same one given as clientid and clientsecret in the hub
		// deploy config below.
		write("clients.properties", "hubclient=hubsecret\n");
		write("devops/sys1/PSSYSTEM.json", "{\"id\": \"sys1\", \"name\": \"系统一\", \"codeName\": \"Sys1\"}");
		// sys2 gets a model folder with no PSSYSTEM.json, which digestWithoutFileIdFails relies
		// on.
		Files.createDirectories(dataDir.resolve("devops/sys2"));
		// Port 0 lets the system choose a free port; url is then built from the actual port.
		stubServer = StubServer.start(0, dataDir.toFile());
		url = "http://127.0.0.1:" + stubServer.getPort();
		// Written only after the server starts, because it embeds the server's url. The dotted key
		// flattens to "subsysserviceapi.cloudclient.accesstokenurl", which the first test reads
		// back as a holder param.
		write("nacos/default/deploysystem-hub", "settings:\n  subsysserviceapi.cloudclient:\n    serviceurl: " + url
				+ "\n    accesstokenurl: " + url + "/oauth/token\n    clientid: hubclient\n    clientsecret: hubsecret\n");
		// Flattens to the single setting "sysdbscheme.db2.dbtype" mapped to "MYSQL5", as
		// remoteSystemModelAndDeploySystem expects.
		write("nacos/default/deploysystem-sys1", "name: 系统一\nsettings:\n  sysdbscheme:\n    db2:\n      dbtype: MYSQL5\n");
		holder = new CloudHubPSModelEngineHolder(params());
	}

	@AfterAll
	static void stop() {
		// The engines are shut down while the server is still answering, and the server is stopped
		// after.
		holder.getPSSystemEngine().shutdown();
		stubServer.stop();
	}

	static void write(String path, String text) throws Exception {
		Files.createDirectories(dataDir.resolve(path).getParent());
		Files.writeString(dataDir.resolve(path), text);
	}

	/**
	 * Returns a new mutable map on each call, so a test can remove a key without affecting the
	 * shared holder.
	 */
	static Map<String, Object> params() {
		Map<String, Object> params = new HashMap<>();
		params.put(NacosCloudConfigService.PARAM_CLOUD_NACOS_CONFIG_SERVERADDR, "127.0.0.1:" + stubServer.getPort());
		params.put(ICloudHubPSSystemEngine.CLOUDHUBSYSTEMID, "hub");
		return params;
	}

	static ICloudPSSubSysServiceAPIEngine<?> authorizedAPI(CloudHubPSModelEngineHolder holder) {
		ICloudPSSubSysServiceAPIEngine<?> api = holder.getPSSystemEngine().getCloudClientPSSysUtilEngine().getPSSubSysServiceAPIEngine();
		// Asks for a token up front, so the calls that follow are authorized whatever order the
		// tests run in.
		api.requestTokenIf(true);
		return api;
	}

	@Test
	void hubStartsWithDeploySettingsAndToken() throws Exception {
		ICloudClientPSSysUtilEngine<?> util = holder.getPSSystemEngine().getCloudClientPSSysUtilEngine();
		// A hub deploy setting appears as a holder param under its flattened key.
		assertEquals(url + "/oauth/token", holder.getParam("subsysserviceapi.cloudclient.accesstokenurl", null));
		assertTrue(util.isInstalled());
		ICloudPSSubSysServiceAPIEngine<?> api = util.getPSSubSysServiceAPIEngine();
		assertEquals(url, api.getServiceUrl());
		// the auth timer started with the engine asks for the token on its first tick, 10 s after start
		for (long end = System.currentTimeMillis() + 20000; api.getTokenTimeout() == 0 && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
		}
		assertTrue(((String) api.getHeaders().get("Authorization")).matches("Bearer [0-9a-f]{32}"));
		// The timeout is an absolute time in epoch milliseconds, here required to be more than
		// 7000 s ahead.
		assertTrue(api.getTokenTimeout() > System.currentTimeMillis() + 7000 * 1000L);
	}

	@Test
	void remoteSystemModelAndDeploySystem() throws Exception {
		authorizedAPI(holder);
		// Loads the model written to devops/sys1/PSSYSTEM.json, whose codeName is "Sys1".
		assertEquals("Sys1", holder.getPSSystemEngine().getPSSystemService("sys1").getPSSystem().getCodeName());
		DeploySystem deploySystem = holder.getPSSystemEngine().getDeploySystem("sys1");
		// The sys1 YAML has no deploysystemid key, yet the id reads as "sys1", the id that was
		// asked for.
		assertEquals(List.of("sys1", "系统一"), List.of(deploySystem.getDeploySystemId(), deploySystem.get("name")));
		assertEquals(Map.of("sysdbscheme.db2.dbtype", "MYSQL5"), deploySystem.getSettings());
	}

	@Test
	void portalAsyncAction() throws Exception {
		ICloudPortalClient portal = holder.getPSModelEngineAddin(authorizedAPI(holder), null, ICloudPortalClient.class);
		PortalAsyncAction action = new PortalAsyncAction();
		action.setName("导入模型");
		// The portal assigns the id at creation; later calls address the action by it.
		String id = portal.createAsyncAction(action).getId();
		action.setStepInfo("下载模型");
		action.setCompletionRate(50);
		assertEquals("RUNNING", portal.executeAsyncAction(id, action).getState());
		action.setResult("完成");
		portal.finishAsyncAction(id, action);
		PortalAsyncAction read = portal.getAsyncAction(id);
		// After finishing, the portal reports FINISHED and a completion rate of 100, even though
		// 50 was the last rate sent.
		assertEquals(List.of(id, "导入模型", "FINISHED", 100, "下载模型", "完成"),
				List.of(read.getId(), read.getName(), read.getState(), read.getCompletionRate(), read.getStepInfo(), read.getResult()));
	}

	@Test
	void hubWithoutNacosAddressFails() {
		Map<String, Object> params = params();
		params.remove(NacosCloudConfigService.PARAM_CLOUD_NACOS_CONFIG_SERVERADDR);
		// Construction and system engine start both happen inside the lambda, so a failure in
		// either is caught.
		Throwable ex = assertThrows(Throwable.class, () -> new CloudHubPSModelEngineHolder(params).getPSSystemEngine());
		StringBuilder messages = new StringBuilder();
		// Walks the cause chain, because the expected message may sit in a wrapped cause.
		for (Throwable item = ex; item != null; item = item.getCause()) {
			messages.append(item.getMessage());
		}
		assertTrue(messages.toString().contains("Nacos服务器地址无效"), messages.toString());
	}

	@Test
	void deploySystemUnknownToNacosFails() {
		// "nosys" has no Nacos config entry.
		Exception ex = assertThrows(PSModelEngineException.class, () -> holder.getPSSystemEngine().getDeploySystem("nosys"));
		assertTrue(ex.getMessage().contains("部署系统[nosys]配置无效"), ex.getMessage());
	}

	@Test
	void digestWithoutFileIdFails() {
		authorizedAPI(holder);
		// The sys2 folder exists but holds no model file.
		Exception ex = assertThrows(PSModelEngineException.class, () -> holder.getPSSystemEngine().getPSSystemService("sys2"));
		assertTrue(ex.getMessage().contains("远程模型配置不正确"), ex.getMessage());
	}

	@Test
	void authScriptGetsTokenThroughCloudFactory() {
		PSModelServiceImpl service = new PSModelServiceImpl();
		service.setPSModelFolderPath("/net/norrano/model/engine/cloud/scriptmodel", true);
		// A second holder over a different model folder, built with the cloud factory; it is shut
		// down in finally so its engines do not outlive the test.
		CloudHubPSModelEngineHolder scriptHolder = new CloudHubPSModelEngineHolder(CloudHubPSModelEngineFactory.getInstance(), service, params());
		try {
			ICloudPSSubSysServiceAPIEngine<?> api = authorizedAPI(scriptHolder);
			// the script passes the token type on as the server wrote it; the built-in flow would write "Bearer"
			assertTrue(((String) api.getHeaders().get("Authorization")).matches("bearer [0-9a-f]{32}"));
			// Digest text for sys1 fetched through the DevOps client of the script-authorized API.
			assertTrue(scriptHolder.getPSSystemEngine().getCloudClientPSSysUtilEngine().getCloudDevOpsClient().getSystemModelDigest("sys1").contains("|"));
		} finally {
			scriptHolder.getPSSystemEngine().shutdown();
		}
	}
}
