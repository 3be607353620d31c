package net.norrano.model.util.transpiler.dataentity.der;

import net.norrano.model.util.transpiler.PSModelTranspilerBase;

/**
 * 实体索引关系转换器
 *
 */
public class PSDERIndexTranspiler extends PSModelTranspilerBase {

}
