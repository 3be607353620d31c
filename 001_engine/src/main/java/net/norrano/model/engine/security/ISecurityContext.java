package net.norrano.model.engine.security;

import java.util.Map;

/**
 * Holds named session values for a security context.
 */
public interface ISecurityContext {

	/**
	 * 获取会话值
	 * @param name 
	 * @return
	 */
	public Object getSessionValue(String name);
	
	/**
	 * 获取会话
	 * @return
	 */
	public Map<String, Object> getSession();
	

	/**
	 * 设置会话值
	 * @param name
	 * @param value
	 */
	public void setSessionValue(String name, Object value);
}
