/*
 * Security context subtype that adds no members to ISecurityContext.
 */
package net.norrano.model.engine.cloud.security;

import net.norrano.model.engine.security.ISecurityContext;

public interface IEmployeeContext extends ISecurityContext {

}
