package net.norrano.model.util.merger;

import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * 模型列表合并器接口
 */
public interface IPSModelListMerger {

    /**
     * 合并列表
     *
     * @param iPSModelMergeContext
     * @param source
     * @param target
     * @param field
     * @throws Exception
     */
    void merge(IPSModelMergeContext iPSModelMergeContext, ObjectNode source, ObjectNode target, String field) throws Exception;

    /**
     * 合并列表
     *
     * @param iPSModelMergeContext
     * @param source
     * @param target
     * @param field
     * @throws Exception
     */
    void mergeSingle(IPSModelMergeContext iPSModelMergeContext, ObjectNode source, ObjectNode target, String field) throws Exception;
}
