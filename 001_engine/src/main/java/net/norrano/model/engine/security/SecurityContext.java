/*
 * Keeps session values in a private hash map keyed by name, where reads and writes go straight to
 * that map. getSession instead hands back a new map filled with a snapshot of the current entries.
 */
package net.norrano.model.engine.security;

import java.util.HashMap;
import java.util.Map;

public class SecurityContext implements ISecurityContext{

	private Map<String,Object> sessionParams = new HashMap<String,Object>(); 
	public SecurityContext() {

	}
	
	@Override
	public Object getSessionValue(String name) {
		return this.sessionParams.get(name);
	}
	
	@Override
	public Map<String, Object> getSession() {
		Map<String,Object> map = new HashMap<String,Object>();
		// Because this is a copy, changes made to the returned map do not reach the stored session
		// values.
		map.putAll(this.sessionParams);
		return map;
	}
	

	@Override
	public void setSessionValue(String name, Object value) {
		this.sessionParams.put(name, value);
	}

}
