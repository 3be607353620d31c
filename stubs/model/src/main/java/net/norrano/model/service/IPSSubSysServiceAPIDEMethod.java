/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.service;

import net.norrano.model.IPSModelObject;

/**
 * 外部服务接口实体方法
 */
public interface IPSSubSysServiceAPIDEMethod extends IPSModelObject {
}
