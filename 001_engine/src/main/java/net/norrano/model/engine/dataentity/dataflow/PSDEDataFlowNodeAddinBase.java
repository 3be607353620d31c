/*
 * Node addin base that, at init, scans the owning flow's links that end at this node and records
 * the source node of the single DATASTREAM link and the single DATASTREAM2 link, before base init
 * runs. getDataStream and getDataStream2 return those sources, throwing when one is absent unless
 * tryMode is set. The addin's name comes from its node model.
 */
package net.norrano.model.engine.dataentity.dataflow;

import java.util.List;

import net.norrano.model.PSModelEnums;
import net.norrano.model.dataentity.dataflow.IPSDEDataFlowLink;
import net.norrano.model.dataentity.dataflow.IPSDEDataFlowNode;
import net.norrano.model.engine.plugin.PSModelEngineAddin2Base;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.ObjectUtils;

/**
 * 实体数据流节点插件基类
 *
 */
public abstract class PSDEDataFlowNodeAddinBase <E extends IPSDEDataFlowEngine<?>,M extends IPSDEDataFlowNode> extends PSModelEngineAddin2Base<E,M> implements IPSDEDataFlowNodeAddin<E,M>{

	private static final Log log = LogFactory.getLog(PSDEDataFlowNodeAddinBase.class);
	
	/**
	 * Each stays null until onInit finds a link of the matching type into this node, and each
	 * holds at most one source.
	 */
	private IPSDEDataFlowNode dataStreamPSDEDataFlowNode = null;
	private IPSDEDataFlowNode dataStream2PSDEDataFlowNode = null;

	protected M getPSDEDataFlowNode() {
		return getAddinData();
	}
	
	@Override
	protected void onInit() throws Exception {
		List<IPSDEDataFlowLink> psDEDataFlowLinks = getPSModelEngine().getPSModelObject().getPSDEDataFlowLinks();
		if(!ObjectUtils.isEmpty(psDEDataFlowLinks)) {
			for(IPSDEDataFlowLink iPSDEDataFlowLink : psDEDataFlowLinks) {
				// Links are matched to this node by id; links ending at other nodes are ignored.
				if(iPSDEDataFlowLink.getDstPSDEDataFlowNodeMust().getId().equals(getAddinData().getId())) {
					if(PSModelEnums.DEDataFlowLinkType.DATASTREAM.value.equals(iPSDEDataFlowLink.getLinkType())) {
						// A second link of the same type into this node fails init and names that
						// link's source node.
						if(this.dataStreamPSDEDataFlowNode != null) {
							throw new Exception(String.format("出现重复的数据源节点[%1$s]", iPSDEDataFlowLink.getSrcPSDEDataFlowNodeMust().getName()));
						}
						this.dataStreamPSDEDataFlowNode = iPSDEDataFlowLink.getSrcPSDEDataFlowNodeMust();
					}
					else if(PSModelEnums.DEDataFlowLinkType.DATASTREAM2.value.equals(iPSDEDataFlowLink.getLinkType())) {
						if(this.dataStream2PSDEDataFlowNode != null) {
							throw new Exception(String.format("出现重复的数据源2节点[%1$s]", iPSDEDataFlowLink.getSrcPSDEDataFlowNodeMust().getName()));
						}
						this.dataStream2PSDEDataFlowNode = iPSDEDataFlowLink.getSrcPSDEDataFlowNodeMust();
					}
					else {
						// Any other link type ending at this node also fails init, so only the two
						// stream types are allowed here.
						throw new Exception(String.format("无法识别的连接类型[%1$s]", iPSDEDataFlowLink.getLinkType()));
					}
				}
			}
		}
		// The link scan runs before super.onInit, so both sources are set before the base
		// initialisation runs.
		super.onInit();
	}
	
	/**
	 * 获取数据源节点
	 * @return
	 * @throws Exception
	 */
	protected IPSDEDataFlowNode getDataStream(boolean tryMode) throws Exception {
		// With tryMode true a missing source returns null, so callers must check the result.
		if(dataStreamPSDEDataFlowNode == null && !tryMode) {
			throw new Exception(String.format("未定义数据源节点"));
		}
		return dataStreamPSDEDataFlowNode;
	}
	
	/**
	 * 获取数据源2节点
	 * @return
	 * @throws Exception
	 */
	protected IPSDEDataFlowNode getDataStream2(boolean tryMode) throws Exception {
		if(dataStream2PSDEDataFlowNode == null && !tryMode) {
			throw new Exception(String.format("未定义数据源2节点"));
		}
		return dataStream2PSDEDataFlowNode;
	}

	@Override
	public String getName() {
		return getPSDEDataFlowNode().getName();
	}

	@Override
	public String getFullName() {
		return String.format("数据流节点[%1$s]", getName());
	}
}
