/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model;

/**
 * 系统模块
 */
public interface IPSSystemModule extends IPSModelObject {
}
