package net.norrano.model.util.merger;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * 模型合并器接口
 */
public interface IPSModelMerger {

    /**
     * 合并
     *
     * @param iPSModelMergeContext
     * @param source
     * @param target
     */
    void merge(IPSModelMergeContext iPSModelMergeContext, ObjectNode source, ObjectNode target) throws Exception;
}
