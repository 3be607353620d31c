/*
 * Marker engine interface that binds IPSModelEngine to an IPSSubSysServiceAPIDE model and adds no
 * members.
 */
package net.norrano.model.engine.service;

import net.norrano.model.engine.IPSModelEngine;
import net.norrano.model.service.IPSSubSysServiceAPIDE;

public interface IPSSubSysServiceAPIDEEngine<M extends IPSSubSysServiceAPIDE> extends IPSModelEngine<M> {
	

}
