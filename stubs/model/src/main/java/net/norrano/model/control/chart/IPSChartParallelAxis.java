/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.control.chart;

import net.norrano.model.IPSModelObject;

public interface IPSChartParallelAxis extends IPSModelObject {
}
