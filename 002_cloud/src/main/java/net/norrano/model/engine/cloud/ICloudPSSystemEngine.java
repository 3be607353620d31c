package net.norrano.model.engine.cloud;

import net.norrano.model.IPSSystem;
import net.norrano.model.engine.IPSSystemEngine;

/**
 * 云系统引擎接口
 *
 * @param <M>
 */
public interface ICloudPSSystemEngine<M extends IPSSystem> extends IPSSystemEngine<M>{
}
