package net.norrano.model.engine.cloud.service;

import net.norrano.model.engine.service.PSSubSysServiceAPIEngineBase;
import net.norrano.model.service.IPSSubSysServiceAPI;

/**
 * Cloud服务接口引擎基类,设置、请求头及认证均沿用外部服务接口引擎
 *
 * @param <M>
 */
public abstract class CloudPSSubSysServiceAPIEngineBase<M extends IPSSubSysServiceAPI> extends PSSubSysServiceAPIEngineBase<M>
		implements ICloudPSSubSysServiceAPIEngine<M> {

}
