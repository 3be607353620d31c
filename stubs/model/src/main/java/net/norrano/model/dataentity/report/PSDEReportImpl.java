/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.report;

import net.norrano.model.PSModelObjectImpl;

public class PSDEReportImpl extends PSModelObjectImpl {
}
