/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.ba;

import net.norrano.model.IPSModuleObject;
import net.norrano.model.IPSSysModelGroup;
import net.norrano.model.service.IPSSubSysServiceAPIBase;

/**
 * 大数据体系
 */
public interface IPSSysBDScheme extends IPSSubSysServiceAPIBase, IPSModuleObject {

	IPSSysModelGroup getPSSysModelGroup();

	String getDBObjNameCase();
}
