/*
 * Checks how the model merger folds a local JSON model into a base JSON model in place, driven by
 * the settings on a PSModelMergeContext. The json helper builds nodes from single-quoted literals,
 * and the merge helper asks the context for the merger of a model class and applies it with the
 * local node first and the base second. Each test then compares the mutated base against the full
 * expected tree.
 */
package net.norrano.model.util.merger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import net.norrano.model.ai.IPSSysAIChatAgent;
import net.norrano.model.ai.IPSSysAIWorkerAgent;
import net.norrano.model.ai.PSSysAIFactoryImpl;
import net.norrano.model.app.dataentity.IPSAppDEMethodInput;
import net.norrano.model.app.dataentity.PSAppDEMethodImpl;
import net.norrano.model.app.logic.BuiltinPSAppUINewDataLogicImpl;
import net.norrano.model.dataentity.dataflow.PSDEDFJoinProcessNodeImpl;

class PSModelMergeContextTest {

	private static final ObjectMapper MAPPER = new ObjectMapper();

	/**
	 * Every single quote becomes a double quote, so a value in these literals cannot contain an
	 * apostrophe.
	 */
	private static ObjectNode json(String strJson) throws Exception {
		return (ObjectNode) MAPPER.readTree(strJson.replace('\'', '"'));
	}

	/**
	 * Only base is changed; the local node is read, and the result is checked on base afterwards.
	 */
	private static void merge(PSModelMergeContext ctx, Class<?> cls, ObjectNode local, ObjectNode base) throws Exception {
		ctx.getPSModelMerger(cls, false).merge(ctx, local, base);
	}

	@Test
	void mergesLocalModelIntoBase() throws Exception {
		PSModelMergeContext ctx = new PSModelMergeContext();
		// Chat agents are matched by codeName: 'a' takes the local memo but keeps x:1, 'b' stays,
		// and 'c' is appended at the end.
		ctx.setPSModelTagField(IPSSysAIChatAgent.class, "codeName");
		// For worker agents only new children are added: 'w' keeps memo 'base', and only 'w2' is
		// appended.
		ctx.setAppendChildOnly(IPSSysAIWorkerAgent.class, true);
		// Switching off this list leaves the pipeline agents exactly as in base, so neither the
		// local memo nor 'p2' arrives.
		ctx.setEnableMergeChild(PSSysAIFactoryImpl.class, "getAllPSSysAIPipelineAgents", false);
		ObjectNode base = json("{'name':'f','memo':'base','getAllPSSysAIChatAgents':[{'codeName':'a','memo':'b','x':1},{'codeName':'b'}],"
				+ "'getAllPSSysAIWorkerAgents':[{'id':'w','memo':'base'}],'getAllPSSysAIPipelineAgents':[{'id':'p','memo':'base'}]}");
		// A scalar present in local (memo) overrides base, while one missing from local (name) is
		// kept.
		merge(ctx, PSSysAIFactoryImpl.class, json("{'memo':'local','getAllPSSysAIChatAgents':[{'codeName':'a','memo':'l'},{'codeName':'c'}],"
				+ "'getAllPSSysAIWorkerAgents':[{'id':'w','memo':'local'},{'id':'w2'}],'getAllPSSysAIPipelineAgents':[{'id':'p','memo':'local'},{'id':'p2'}]}"), base);
		assertEquals(json("{'name':'f','memo':'local','getAllPSSysAIChatAgents':[{'codeName':'a','memo':'l','x':1},{'codeName':'b'},{'codeName':'c'}],"
				+ "'getAllPSSysAIWorkerAgents':[{'id':'w','memo':'base'},{'id':'w2'}],'getAllPSSysAIPipelineAgents':[{'id':'p','memo':'base'}]}"), base);

		// 单项子对象(连接组条件)及按 condType 选择合并器的连接条件列表
		base = json("{'getPSDEDFJoinGroupCond':{'id':'g','logic':'AND','getPSDEDFJoinConds':[{'id':'s1','condType':'SINGLE','value':'1'},"
				+ "{'id':'g2','condType':'GROUP','getPSDEDFJoinConds':[{'id':'s2','condType':'SINGLE'}]}]}}");
		// Inside the single join group, logic OR replaces AND and s1's value 9 replaces 1, both
		// matched by id. Nested group g2 gets s3 appended after s2.
		merge(ctx, PSDEDFJoinProcessNodeImpl.class, json("{'getPSDEDFJoinGroupCond':{'id':'g','logic':'OR','getPSDEDFJoinConds':[{'id':'s1','condType':'SINGLE','value':'9'},"
				+ "{'id':'g2','condType':'GROUP','getPSDEDFJoinConds':[{'id':'s3','condType':'SINGLE'}]}]}}"), base);
		assertEquals(json("{'getPSDEDFJoinGroupCond':{'id':'g','logic':'OR','getPSDEDFJoinConds':[{'id':'s1','condType':'SINGLE','value':'9'},"
				+ "{'id':'g2','condType':'GROUP','getPSDEDFJoinConds':[{'id':'s2','condType':'SINGLE'},{'id':'s3','condType':'SINGLE'}]}]}}"), base);

		// 预置界面逻辑(Builtin 前缀实现类)使用其专用合并器
		base = json("{'id':'newdata1','name':'NewOrder','builtinLogic':'NEWDATA','getNewDataPSAppViews':[{'id':'rv1','name':'OrderEdit'}],"
				+ "'getNewDataPSAppView':{'id':'rv0','name':'OrderEditDefault','width':600}}");
		// Here the list gets rv2 appended after rv1. The single view rv0 is merged field by field
		// (width 800, name kept), and the wizard view, which is missing in base, is added whole.
		merge(ctx, BuiltinPSAppUINewDataLogicImpl.class, json("{'name':'NewSalesOrder','getNewDataPSAppViews':[{'id':'rv2','name':'SalesOrderEdit'}],"
				+ "'getNewDataPSAppView':{'id':'rv0','width':800},'getWizardPSAppView':{'id':'wz1','name':'OrderWizard'}}"), base);
		assertEquals(json("{'id':'newdata1','name':'NewSalesOrder','builtinLogic':'NEWDATA','getNewDataPSAppViews':[{'id':'rv1','name':'OrderEdit'},"
				+ "{'id':'rv2','name':'SalesOrderEdit'}],'getNewDataPSAppView':{'id':'rv0','name':'OrderEditDefault','width':800},"
				+ "'getWizardPSAppView':{'id':'wz1','name':'OrderWizard'}}"), base);
	}

	@Test
	void unknownJoinCondTypeIsRefused() throws Exception {
		// The base condition carries the lowercase condType 'single', while the expected tests
		// above use 'SINGLE'.
		ObjectNode base = json("{'getPSDEDFJoinGroupCond':{'id':'g','getPSDEDFJoinConds':[{'id':'s1','condType':'single'}]}}");
		Exception ex = assertThrows(Exception.class, () -> merge(new PSModelMergeContext(), PSDEDFJoinProcessNodeImpl.class,
				json("{'getPSDEDFJoinGroupCond':{'id':'g','memo':'x','getPSDEDFJoinConds':[{'id':'s1'}]}}"), base));
		// The merge must fail with this exact message.
		assertEquals("未提供默认模型合并器", ex.getMessage());
		// After the failure, the group condition in base has to be unchanged, so the local memo
		// 'x' must not have been written before the error.
		assertEquals(json("{'id':'g','getPSDEDFJoinConds':[{'id':'s1','condType':'single'}]}"), base.get("getPSDEDFJoinGroupCond"));
	}

	@Test
	void stringListsUnionAndSwitchedOffSingleIsReplacedAndUnknownListSkipped() throws Exception {
		PSModelMergeContext ctx = new PSModelMergeContext();
		// With single-object merging off for method inputs, the local input replaces the base one
		// wholesale.
		ctx.setEnableMergeSingle(IPSAppDEMethodInput.class, false);
		ObjectNode base = json("{'requestFullPaths':['/a','/b'],'getPSAppDEMethodInput':{'id':'i','type':'A','x':1},'getADPSDEDQConditions':[{'id':'q1'}]}");
		merge(ctx, PSAppDEMethodImpl.class, json("{'requestFullPaths':['/b','/c'],'getPSAppDEMethodInput':{'id':'i','type':'B'},'getADPSDEDQConditions':[{'id':'q2'}]}"), base);
		// The string list becomes a union in base order with '/b' kept once. The local input
		// {'id':'i','type':'B'} stands alone without x:1, and q2 is not added to the condition
		// list.
		assertEquals(json("{'requestFullPaths':['/a','/b','/c'],'getPSAppDEMethodInput':{'id':'i','type':'B'},'getADPSDEDQConditions':[{'id':'q1'}]}"), base);
	}
}
