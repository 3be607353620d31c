/*
 * Response shape seen as an IEntity, with an untyped body and headers held as another entity.
 */
package net.norrano.model.engine.service.client;

import net.norrano.model.engine.util.IEntity;

/**
 * Web客户端响应接口
 *
 */
public interface IWebClientRepEntity extends IEntity
{
	
	Object getBody();
	
	IEntity getHeader();
	
	int getStatusCode();

}
