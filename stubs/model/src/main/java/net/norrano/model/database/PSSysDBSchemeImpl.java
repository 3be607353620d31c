/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model.database;

import net.norrano.model.PSModelObjectImpl;

public abstract class PSSysDBSchemeImpl extends PSModelObjectImpl implements IPSSysDBScheme {
}
