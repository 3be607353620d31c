/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model;

import java.util.List;

import net.norrano.model.dataentity.IPSDataEntity;
import net.norrano.model.res.IPSSysUtil;
import net.norrano.model.service.IPSSubSysServiceAPI;

/**
 * 系统
 */
public interface IPSSystem extends IPSModelObject {

	List<IPSSysUtil> getAllPSSysUtils();

	List<IPSDataEntity> getAllPSDataEntities();

	List<IPSSubSysServiceAPI> getAllPSSubSysServiceAPIs();
}
