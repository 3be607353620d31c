package net.norrano.model.engine.groovy.res;

import net.norrano.model.engine.res.IPSSysSFPluginEngine;
import net.norrano.model.res.IPSSysSFPlugin;

/**
 * 系统后台插件实体引擎接口
 * 
 *
 * @param <M> 系统后台插件模型类型
 */
public interface IGroovyPSSysSFPluginEngine<M extends IPSSysSFPlugin> extends IPSSysSFPluginEngine<M> {
    /**
     * 以"GROOVY"开头的组件表示动态编译
     */
    public final static String RTOBJECTNAME_GROOVY = "GROOVY";

    /**
     * 是否是Groovy编译代码
     * 
     * @return 是否为Groovy组件
     */
    public boolean isGroovyRTObject();
}
