/*
 * Resolves the class behind a runtime back-end plugin during initialization, either by loading an
 * existing class by name or by compiling the plugin's Groovy code. Two static maps are shared by
 * every instance: one caches compiled classes by code tag, and the other maps a compiled class's
 * canonical name back to its tag. This lets identical code compile once, and lets a class found by
 * name be checked against the plugin's current code. getRTObjectClass returns null until onInit
 * has run, and stays null in lazy mode when nothing is cached.
 */
package net.norrano.model.engine.groovy.res;

import groovy.lang.GroovyClassLoader;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.norrano.model.engine.res.PSSysSFPluginEngineBase;
import net.norrano.model.engine.util.KeyValueUtils;
import net.norrano.model.res.IPSSysSFPlugin;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.StringUtils;

/**
 * Groovy系统后台插件实体引擎父类
 */
public class GroovyPSSysSFPluginEngine extends PSSysSFPluginEngineBase<IPSSysSFPlugin> implements IGroovyPSSysSFPluginEngine<IPSSysSFPlugin> {
    private static final Log log = LogFactory.getLog(GroovyPSSysSFPluginEngine.class);

    private static Random random = new Random();

    /**
     * Canonical class name to the tag of the code it was compiled from; filled only by compilation
     * below.
     */
    private static final Map<String, String> GroovyRTCodeMap = new ConcurrentHashMap<String, String>();
    /**
     * Compiled class keyed by the tag computed from the original code, before any package line is
     * added.
     */
    private static final Map<String, Class<?>> GroovyRTClassMap = new ConcurrentHashMap<String, Class<?>>();

    private boolean groovyRTObject = false;
    private Class<?> rtObjectClass = null;

    @Override
    protected void onInit() throws Exception {
        // 初始化运行时代码
        if (this.isRuntimePlugin()) {

            if (!StringUtils.hasLength(this.getRTObjectName())) {
                throw new Exception(String.format("系统后台插件[%1$s]设置为运行时组件但未指定组件名称", this.getName()));
            }

            try {
                // A name starting with RTOBJECTNAME_GROOVY, for example "GROOVY:Demo", marks
                // dynamic code. Its length 11 exceeds 7, so the name becomes substring(7), "Demo".
                // A plain "GROOVY" becomes null.
                if (this.getRTObjectName().indexOf(IGroovyPSSysSFPluginEngine.RTOBJECTNAME_GROOVY) == 0) {
                    this.setGroovyRTObject(true);
                    if (this.getRTObjectName().length() > IGroovyPSSysSFPluginEngine.RTOBJECTNAME_GROOVY.length() + 1) {
                        this.setRTObjectName(this.getRTObjectName().substring(IGroovyPSSysSFPluginEngine.RTOBJECTNAME_GROOVY.length() + 1));
                    } else {
                        this.setRTObjectName(null);
                    }
                }

                String strTemplCode = this.getRTObjectCode();
                if (!this.isGroovyRTObject()) {
                    // 尝试使用已存在的类
                    try {
                        // This is tried only for names without the prefix.
                        this.rtObjectClass = Class.forName(this.getRTObjectName());
                        if (StringUtils.hasLength(strTemplCode)) {
                            String strCodeTag = null;
                            if (StringUtils.hasLength(this.rtObjectClass.getCanonicalName())) {
                                strCodeTag = GroovyRTCodeMap.get(this.rtObjectClass.getCanonicalName());
                            }
                            // No recorded tag means the class was not compiled here, so the
                            // configured code is ignored and the existing class is kept.
                            if (!StringUtils.hasLength(strCodeTag)) {
                                log.warn(String.format("系统后台插件[%1$s]使用内置组件[%2$s]，忽略动态代码", this.getName(), getRTObjectName()));
                            } else {
                                String strTag = KeyValueUtils.genUniqueId(strTemplCode);
                                // A different tag means the code changed since compilation.
                                // Clearing the class forces the recompile path below.
                                if (!strCodeTag.equals(strTag)) {
                                    log.warn(String.format("系统后台插件[%1$s]组件[%2$s]代码变化，重新编译", this.getName(), getRTObjectName()));
                                    this.rtObjectClass = null;
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // A failed lookup falls back to compiling only when code exists; otherwise
                        // the original exception propagates.
                        if (!StringUtils.hasLength(strTemplCode)) {
                            throw ex;
                        }
                        log.warn(String.format("系统后台插件[%1$s]使用动态代码构建组件[%2$s]", this.getName(), getRTObjectName()));
                    }
                }

                if (this.rtObjectClass == null) {
                    if (!StringUtils.hasLength(strTemplCode)) {
                        throw new Exception(String.format("系统后台插件[%1$s]未指定Groovy代码", this.getName()));
                    }

                    String strTag = KeyValueUtils.genUniqueId(strTemplCode);
                    this.rtObjectClass = GroovyRTClassMap.get(strTag);
                    // Lazy mode skips compiling, though a class already cached for the same tag is
                    // still used.
                    if (!this.getPSModelObject().isLazyMode()) {
                        if (this.rtObjectClass == null) {
                            try {
                                if (strTemplCode.indexOf("package ") == -1) {
                                    // Code without a package gets a randomly numbered package,
                                    // presumably to keep identical class names from different
                                    // plugins apart. The tag from the unprefixed code stays the
                                    // cache key.
                                    String strAutoPackage = String.format("package net.norrano.model.engine.groovy.plugin.a%1$s\r\n", random.nextInt(99999999));
                                    strTemplCode = strAutoPackage + strTemplCode;
                                }

                                // The loader is closed once parsing ends; only the returned class
                                // is kept.
                                try (GroovyClassLoader groovyClassLoader = new GroovyClassLoader()) {
                                    this.rtObjectClass = groovyClassLoader.parseClass(strTemplCode);
                                } 

                                GroovyRTClassMap.put(strTag, this.rtObjectClass);

                                if (StringUtils.hasLength(this.rtObjectClass.getCanonicalName())) {
                                    GroovyRTCodeMap.put(this.rtObjectClass.getCanonicalName(), strTag);
                                }
                            } catch (Exception ex) {
                                log.error(ex);
                                // Compilation errors are logged and rethrown with the plugin and
                                // component names.
                                throw new Exception(String.format("系统后台插件[%1$s]指定组件[%2$s]编译发生异常，%3$s", this.getName(), getRTObjectName(), ex.getMessage()));
                            }
                        }
                        // 回写Groovy代码（可能已补充包声明）
                        this.setRTObjectCode(strTemplCode);
                        // This also flags plugins whose name lacked the prefix but that fell back
                        // to compiled code.
                        this.setGroovyRTObject(true);
                    } else {
                        // 延时模式，暂不编译
                        this.setGroovyRTObject(true);
                    }
                }
            } catch (Exception ex) {
                throw ex;
            }
        }
        // Runs after class resolution, and also for plugins that are not runtime plugins.
        super.onInit();
    }

    protected Class<?> getRTObjectClass() {
        return this.rtObjectClass;
    }

    @Override
    public boolean isGroovyRTObject() {
        return groovyRTObject;
    }

    protected void setGroovyRTObject(boolean groovyRTObject) {
        this.groovyRTObject = groovyRTObject;
    }
}
