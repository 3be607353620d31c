/*
 * Static helper that returns the default web client of a given system engine.
 */
package net.norrano.model.engine.groovy.support;

import net.norrano.model.engine.IPSSystemEngine;
import net.norrano.model.engine.service.client.IWebClient;

/**
 * 系统引擎增强
 * 
 *
 */
public class PSSystemEngineExtension {

    /**
     * 获取默认WebClient
     * 
     * @param iPSSystemEngine
     * @return
     */
    public static IWebClient<?, ?> webclient(IPSSystemEngine iPSSystemEngine) {
        // Delegates directly; a null engine throws NullPointerException.
        return iPSSystemEngine.getDefaultWebClient();
    }
}
