/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model;

/**
 * 系统模型组
 */
public interface IPSSysModelGroup extends IPSModelObject {
}
