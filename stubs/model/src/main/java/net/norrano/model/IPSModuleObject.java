/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model;

/**
 * 属于系统模块的模型对象
 */
public interface IPSModuleObject extends IPSModelObject {

	IPSSystemModule getPSSystemModule();
}
