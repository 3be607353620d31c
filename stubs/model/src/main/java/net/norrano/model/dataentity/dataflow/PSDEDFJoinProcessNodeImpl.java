/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.dataentity.dataflow;

import net.norrano.model.PSModelObjectImpl;

public class PSDEDFJoinProcessNodeImpl extends PSModelObjectImpl {
}
