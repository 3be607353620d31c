/*
 * Concrete system utility engine bound to the plain IPSSysUtil model type.
 */
package net.norrano.model.engine.sysutil;

import net.norrano.model.res.IPSSysUtil;

public class PSSysUtilEngine extends PSSysUtilEngineBase<IPSSysUtil> {

}
