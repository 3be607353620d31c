/*
 * A test holder whose factory binds a plain system engine plus the Groovy script and Groovy
 * backend plugin engines, each under the empty key. of() builds a model service over the Groovy
 * test model folder. model() loads objects by id through that same service.
 */
package net.norrano.model.engine.groovy;

import java.util.Map;

import com.fasterxml.jackson.databind.node.TextNode;

import net.norrano.model.IPSSystem;
import net.norrano.model.PSModelServiceImpl;
import net.norrano.model.engine.IPSSystemEngine;
import net.norrano.model.engine.PSModelEngineFactoryBase;
import net.norrano.model.engine.PSModelEngineHolderBase;
import net.norrano.model.engine.PSSystemEngineBase;
import net.norrano.model.engine.groovy.plugin.GroovyPSModelEngineScript;
import net.norrano.model.engine.groovy.res.GroovyPSSysSFPluginEngine;
import net.norrano.model.engine.plugin.IPSModelEngineScript;
import net.norrano.model.engine.res.IPSSysSFPluginEngine;

/**
 * A holder over the test model folder whose factory registers the Groovy engines the way
 * 002_cloud's CloudPSModelEngineFactoryBase does.
 */
public class GroovyTestHolder extends PSModelEngineHolderBase {

	public static class Factory extends PSModelEngineFactoryBase {
		@Override
		protected void prepareEngineObjects() {
			registerObjectIf(IPSSystemEngine.class, null, SystemEngine.class);
			// The empty key is the one tests pass with no code; GroovyPSModelEngineScriptTest
			// instead passes the script source as the addin key.
			registerObjectIf(IPSModelEngineScript.class, "", GroovyPSModelEngineScript.class);
			registerObjectIf(IPSSysSFPluginEngine.class, "", GroovyPSSysSFPluginEngine.class);
			super.prepareEngineObjects();
		}
	}

	/**
	 * Adds nothing to the base system engine; it exists so the factory has a concrete class to
	 * register.
	 */
	public static class SystemEngine extends PSSystemEngineBase<IPSSystem> {
	}

	private final PSModelServiceImpl service;

	/**
	 * Private, so holders are built only by of(), with their model service prepared.
	 */
	private GroovyTestHolder(PSModelServiceImpl service, Map<String, Object> params) {
		super(new Factory(), service, params);
		this.service = service;
	}

	/**
	 * params may be null; the script and plugin tests pass null.
	 */
	public static GroovyTestHolder of(Map<String, Object> params) {
		PSModelServiceImpl service = new PSModelServiceImpl();
		service.setPSModelFolderPath("/net/norrano/model/engine/groovy/testsys", true);
		return new GroovyTestHolder(service, params);
	}

	/**
	 * Loads a model object by id with no parent, from this holder's own service.
	 */
	public <T> T model(String id, Class<T> cls) {
		return service.getPSModelObject(null, TextNode.valueOf(id), cls);
	}
}
