package net.norrano.model.engine.groovy.res;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;

import groovy.lang.GroovyObject;

import org.junit.jupiter.api.Test;

import net.norrano.model.engine.groovy.GroovyTestHolder;
import net.norrano.model.engine.res.IPSSysSFPluginEngine;
import net.norrano.model.res.IPSSysSFPlugin;

/**
 * Backend plugin engines built from model plugins: a runtime class is either loaded by Java class
 * name or compiled from Groovy code. Compiling identical code in a second plugin gives back the
 * same class, and a plugin without code yet reports no class or name. A runtime plugin with no
 * component name is refused when its engine is created.
 */
class GroovyPSSysSFPluginEngineTest {

	/**
	 * Shared by both tests and never shut down here.
	 */
	static final GroovyTestHolder holder = GroovyTestHolder.of(null);

	static GroovyPSSysSFPluginEngine engine(String id) throws Exception {
		// The cast holds because the factory binds plugin engines to GroovyPSSysSFPluginEngine
		// under the empty key.
		return (GroovyPSSysSFPluginEngine) holder.getPSModelEngine(holder.model(id, IPSSysSFPlugin.class), IPSSysSFPluginEngine.class);
	}

	@Test
	void runtimeClassFromJavaNameOrGroovyCode() throws Exception {
		GroovyPSSysSFPluginEngine javaPlugin = engine("plugin_java");
		assertEquals(ArrayList.class, javaPlugin.getRTObjectClass());
		// A class found by Java name is not a Groovy runtime object.
		assertFalse(javaPlugin.isGroovyRTObject());

		GroovyPSSysSFPluginEngine groovyPlugin = engine("plugin_groovy");
		Class<?> cls = groovyPlugin.getRTObjectClass();
		assertTrue(groovyPlugin.isGroovyRTObject());
		assertEquals("Greeter", groovyPlugin.getRTObjectName());
		assertEquals("Greeter", cls.getSimpleName());
		// Only the start of the source is checked: the plugin's code declares a package under the
		// Groovy plugin namespace.
		assertTrue(groovyPlugin.getRTObjectCode().startsWith("package net.norrano.model.engine.groovy.plugin.a"));
		// Built with its no-argument constructor, the class is a GroovyObject, so hi() is called
		// dynamically with no arguments.
		assertEquals("hi", ((GroovyObject) cls.getDeclaredConstructor().newInstance()).invokeMethod("hi", null));
		// Same code in another plugin: the compiled class is reused.
		assertSame(cls, engine("plugin_groovy2").getRTObjectClass());

		GroovyPSSysSFPluginEngine lazyPlugin = engine("plugin_lazy");
		assertTrue(lazyPlugin.isGroovyRTObject());
		assertNull(lazyPlugin.getRTObjectName());
		// The lazy plugin is Groovy but has no name or class yet, so both are null rather than an
		// error.
		assertNull(lazyPlugin.getRTObjectClass());
	}

	@Test
	void runtimePluginWithoutNameIsRefused() {
		// The refusal happens as the engine is created, and the message names the plugin.
		Exception ex = assertThrows(Exception.class, () -> engine("plugin_noname"));
		assertEquals("系统后台插件[无名插件]设置为运行时组件但未指定组件名称", ex.getMessage());
	}
}
