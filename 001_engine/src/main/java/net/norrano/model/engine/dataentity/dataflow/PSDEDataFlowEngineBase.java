/*
 * Builds, during init, a map from each data flow node's upper-cased code name to the addin that
 * the engine holder supplies for it, and looks addins up in that map without regard to case.
 * execute runs inside executeAction and branches on the model's logic subtype: a package flow
 * reads a JSON array of flow tags, finds each tag among the data flows of every entity in the
 * system, and passes the found flows to onExecutePSDEDataFlows; any other subtype goes to
 * onExecute. Both hooks throw in this class unless a subclass overrides them.
 */
package net.norrano.model.engine.dataentity.dataflow;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.norrano.model.PSModelEnums;
import net.norrano.model.PSModelUtils;
import net.norrano.model.dataentity.IPSDataEntity;
import net.norrano.model.dataentity.dataflow.IPSDEDataFlow;
import net.norrano.model.dataentity.dataflow.IPSDEDataFlowNode;
import net.norrano.model.engine.PSModelEngineBase;
import net.norrano.model.engine.PSModelEngineException;
import net.norrano.model.engine.util.IAction;
import net.norrano.model.util.JsonUtils;

import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * 实体数据流引擎基类
 */
public abstract class PSDEDataFlowEngineBase<M extends IPSDEDataFlow> extends PSModelEngineBase<M> implements IPSDEDataFlowEngine<M>{

	/**
	 * Keys are upper-cased code names, and the LinkedHashMap keeps node order for
	 * getPSDEDataFlowNodeAddins; two nodes whose code names differ only in case share one key, so
	 * the later node's addin replaces the earlier one.
	 */
	private Map<String, IPSDEDataFlowNodeAddin<?,?>> psDEDataFlowNodeAddinMap = new LinkedHashMap<String, IPSDEDataFlowNodeAddin<?,?>>();
	
	@Override
	protected void onInit() throws Exception {
		// Runs before super.onInit, so the addin map is already filled when the base
		// initialisation runs.
		onPreparePSDEDataFlowNodeAddins();
		super.onInit();
	}

	/**
	 * 准备实体数据流插件
	 * @throws Exception
	 */
	protected void onPreparePSDEDataFlowNodeAddins() throws Exception {
		List<IPSDEDataFlowNode> psDEDataFlowNodeList = getPSModelObject().getPSDEDataFlowNodes();
		if(psDEDataFlowNodeList != null) {
			for(IPSDEDataFlowNode iPSDEDataFlowNode : psDEDataFlowNodeList) {
				IPSDEDataFlowNodeAddin<?,?> iPSDEDataFlowNodeAddin = getPSModelEngineHolder().getPSModelEngineAddin(this, iPSDEDataFlowNode, IPSDEDataFlowNodeAddin.class);
				// Whatever the holder returns is stored as is; a null addin is later reported by
				// getPSDEDataFlowNodeAddin in the same way as an unknown name.
				psDEDataFlowNodeAddinMap.put(iPSDEDataFlowNode.getCodeName().toUpperCase(), iPSDEDataFlowNodeAddin);
			}
		}
	}
	
	@Override
	public Collection<? extends IPSDEDataFlowNodeAddin<?,?>> getPSDEDataFlowNodeAddins() {
		// With no prepared addins this returns null rather than an empty collection, so callers
		// must check for null.
		if(ObjectUtils.isEmpty(psDEDataFlowNodeAddinMap)) {
			return null;
		}
		return psDEDataFlowNodeAddinMap.values();
	}

	@Override
	public IPSDEDataFlowNodeAddin<?, ?> getPSDEDataFlowNodeAddin(String name, boolean tryMode) {
		// The name is upper-cased to match the keys, so "Node1" and "NODE1" find the same addin;
		// with tryMode true a miss returns null instead of throwing.
		IPSDEDataFlowNodeAddin<?,?> iPSDEDataFlowNodeAddin = psDEDataFlowNodeAddinMap.get(name.toUpperCase());
		if(iPSDEDataFlowNodeAddin == null && !tryMode) {
			throw new PSModelEngineException(this, String.format("未存在指定节点[%1$s]", name));
		}
		return iPSDEDataFlowNodeAddin;
	}

	@Override
	public void execute(Object[] args) {
		executeAction("执行流处理", new IAction<Object>() {
			@Override
			public Object execute(Object[] args) throws Throwable {
				// Only the PACKAGE subtype takes the package path; any other value, null included,
				// goes to onExecute.
				if (PSModelEnums.DataFlowSubType.PACKAGE.value.equals(getPSModelObject().getLogicSubType())) {
					onExecutePackage(args);
				} else {
					onExecute(args);
				}
				return null;
			}
		}, args);
	}
	
	/**
	 * 执行数据流逻辑
	 * @param args
	 */
	protected void onExecute(Object[] args) throws Throwable {
		throw new Exception("没有实现");
	}
	
	/**
	 * 执行包模型
	 * @param args
	 */
	protected void onExecutePackage(Object[] args) throws Throwable {
		String packageModel = getPSModelObject().getPackageModel();
		if (!StringUtils.hasLength(packageModel)) {
			throw new Exception("未指定包模型");
		}

		Map<String, IPSDEDataFlow> psDEDataFlowMap = new LinkedHashMap<String, IPSDEDataFlow>();
		// Each text entry that is not empty is lower-cased and stored with a null value as "not
		// yet found"; other entries are skipped, and duplicates keep their first position.
		ArrayNode arrayNode = JsonUtils.toArrayNode(packageModel);
		for (int i = 0; i < arrayNode.size(); i++) {
			JsonNode jsonNode = arrayNode.get(i);
			if (jsonNode.isTextual()) {
				String id = jsonNode.asText();
				if (StringUtils.hasLength(id)) {
					psDEDataFlowMap.put(id.toLowerCase(), null);
				}
			}
		}

		// An array with no usable text entries fails in the same way as a package model that is
		// not set.
		if (ObjectUtils.isEmpty(psDEDataFlowMap)) {
			throw new Exception("未指定包模型");
		}
		
		List<IPSDataEntity> psDataEntityList = getPSModelEngineHolder().getPSSystemService().getPSSystem().getAllPSDataEntities();
		if(!ObjectUtils.isEmpty(psDataEntityList)) {
			for(IPSDataEntity iPSDataEntity : psDataEntityList) {
				List<IPSDEDataFlow> psDEDataFlowList = iPSDataEntity.getAllPSDEDataFlows();
				if(ObjectUtils.isEmpty(psDEDataFlowList)) {
					continue;
				}
				for(IPSDEDataFlow iPSDEDataFlow : psDEDataFlowList ) {
					String tag = PSModelUtils.calcFullUniqueTag(iPSDEDataFlow, true);
					// Tags are compared exactly against the lower-cased ids, so a tag containing
					// upper-case letters never matches.
					if(!psDEDataFlowMap.containsKey(tag)) {
						continue;
					}
					
					// If two flows give the same tag, the later one in the scan replaces the
					// earlier one.
					psDEDataFlowMap.put(tag, iPSDEDataFlow);
				}
			}
		}
		
		// Every listed id must have been found before anything runs; for example, ["x","y"] with
		// only x found throws and names y.
		for(Map.Entry<String, IPSDEDataFlow> entry : psDEDataFlowMap.entrySet()) {
			if(entry.getValue() == null) {
				throw new Exception(String.format("无法获取指定数据流[%1$s]", entry.getKey()));
			}
		}
		
		// Flows are passed in the order their ids first appear in the package array.
		onExecutePSDEDataFlows(psDEDataFlowMap.values().toArray(new IPSDEDataFlow[psDEDataFlowMap.size()]), args);
	}
	
	/**
	 * 执行数据流逻辑组
	 * @param args
	 */
	protected void onExecutePSDEDataFlows(IPSDEDataFlow[] psDEDataFlows,Object[] args) throws Throwable {
		throw new Exception("没有实现");
	}
}
