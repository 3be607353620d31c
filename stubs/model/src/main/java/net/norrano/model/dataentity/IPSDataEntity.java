/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity;

import java.util.List;

import net.norrano.model.IPSModuleObject;
import net.norrano.model.dataentity.dataflow.IPSDEDataFlow;

/**
 * 实体
 */
public interface IPSDataEntity extends IPSModuleObject {

	List<IPSDEDataFlow> getAllPSDEDataFlows();
}
