/*
 * Compiles the addin's Groovy source text into a ScriptProxy subclass at initialization and runs
 * its body once so the script can register its closures. The resulting instance is kept for the
 * addin's lifetime. The public call, contains, support and callAround methods all forward to it,
 * and fail with PSModelEngineAddinException when no proxy was stored.
 */
package net.norrano.model.engine.groovy.plugin;

import groovy.lang.GroovyClassLoader;
import groovy.lang.GroovyShell;
import groovy.lang.Script;

import net.norrano.model.engine.plugin.PSModelEngineAddinException;
import net.norrano.model.engine.plugin.PSModelEngineScriptBase;
import net.norrano.model.engine.util.IAction;

import org.codehaus.groovy.control.CompilerConfiguration;
import org.springframework.util.ObjectUtils;

public class GroovyPSModelEngineScript extends PSModelEngineScriptBase {

	private ScriptProxy scriptProxy = null;

	@Override
	protected void onInit() throws Exception {
		// 尝试取值
		if (getScriptProxy(true) == null) {
			prepareScriptProxy();
			// Re-reads without the try flag so that a proxy still null after preparation fails
			// init here instead of on the first call.
			getScriptProxy(false);
		}

		super.onInit();
	}

	protected void prepareScriptProxy() throws Exception {
		// The addin data must be a non-empty String holding the script source; null or any other
		// type fails init.
		if (!(getAddinData() instanceof String) || ObjectUtils.isEmpty(getAddinData())) {
			throw new Exception("未传入脚本代码");
		}

		setScriptProxy(createScriptProxy(getPSModelEngine(), (String) getAddinData(), ScriptProxy.class));
	}

	protected ScriptProxy getScriptProxy() {
		try {
			return getScriptProxy(false);
		} catch (Exception ex) {
			throw new PSModelEngineAddinException(this, ex.getMessage());
		}
	}

	protected ScriptProxy getScriptProxy(boolean bTry) throws Exception {
		if (scriptProxy != null || bTry) {
			return scriptProxy;
		}
		throw new Exception("脚本对象无效");
	}

	protected void setScriptProxy(ScriptProxy scriptProxy) {
		this.scriptProxy = scriptProxy;
	}

	/**
	 * 预编译脚本
	 */
	protected <T> T createScriptProxy(Object owner, String strScriptCode, Class<? extends ScriptProxy> clazz) throws Exception {
		CompilerConfiguration compilerConfiguration = new CompilerConfiguration();
		// Making ScriptProxy the script base class is what lets the parsed script be cast to
		// ScriptProxy below.
		compilerConfiguration.setScriptBaseClass(clazz.getName());

		try (GroovyClassLoader classLoader = new GroovyClassLoader(Thread.currentThread().getContextClassLoader())) {
			GroovyShell groovyShell = new GroovyShell(classLoader, compilerConfiguration);
			Script script = groovyShell.parse(strScriptCode);
			((ScriptProxy) script).setOwner(owner);
			((ScriptProxy) script).setPSModelEngineHolder(getPSModelEngineHolder());
			// Running the body executes the script's top-level statements, where the closures get
			// registered; owner must be set first because registration binds it as each closure's
			// delegate.
			script.run();
			return (T) script;
		} catch (Exception ex) {
			throw new Exception(String.format("建立模型引擎脚本对象发生异常，%1$s", ex.getMessage()), ex);
		}
	}

	public Object call(Object... args) {
		return getScriptProxy().call(args);
	}

	public Object call(String name, String mode, Object... args) {
		return getScriptProxy().call(name, mode, args);
	}

	public boolean contains(String name, String mode) {
		return getScriptProxy().contains(name, mode);
	}

	public boolean support(String name) {
		return getScriptProxy().support(name);
	}

	public Object callAround(String name, IAction iAction, Object... args) throws Throwable {
		return getScriptProxy().callAround(name, iAction, args);
	}
}
