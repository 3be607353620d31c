/*
 * Runs one named data flow through a Spark-backed model engine and then exits. Connection settings
 * for one SQL database and two MongoDB entries go into a parameter map, and a model service is
 * pointed at a model folder. A holder combines the engine factory, the service and those settings.
 * The task takes a single argument map that holds data-context and session-context maps.
 */
package net.norrano.model.engine.demo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.norrano.dataflow.spark.CloudSparkPSModelEngineFactory;
import net.norrano.dataflow.spark.SparkPSModelEngineHolder;
import net.norrano.model.PSModelEnums;
import net.norrano.model.PSModelServiceImpl;

public class TestLS {

    public static void main(String[] args) {

        Map<String, Object> params = new LinkedHashMap<>();
        // Each of these first three settings can be overridden with a testls.* system property and
        // falls back to the literal default.
        params.put("sysdbscheme.db2.serviceurl", System.getProperty("testls.serviceurl", "jdbc:mysql://172.16.220.13:3306/zcyw?autoReconnect=true&useUnicode=true&characterEncoding=UTF-8&useOldAliasMetadataBehavior=true&serverTimezone=Asia/Shanghai&useSSL=false"));
        params.put("sysdbscheme.db2.clientid", System.getProperty("testls.clientid", "root"));
        params.put("sysdbscheme.db2.clientsecret", System.getProperty("testls.clientsecret", "<db-password>"));
        // Keys under sysbdscheme are grouped by a prefix such as module.mongodb or legaledu.db3,
        // each with its own type, URL and name-case setting.
        params.put("sysbdscheme.module.mongodb.bdtype", "MONGODB");
        params.put("sysbdscheme.module.mongodb.serviceurl", "mongodb://dbuser:<password>@localhost:27017");
        params.put("sysbdscheme.module.mongodb.dbobjnamecase", "UCASE");

        params.put("sysbdscheme.legaledu.db3.bdtype", "MONGODB");
        params.put("sysbdscheme.legaledu.db3.serviceurl", "mongodb://dbuser:<password>@localhost:27017");
        params.put("sysbdscheme.legaledu.db3.dbobjnamecase", "UCASE");

        PSModelServiceImpl psModelServiceImpl = new PSModelServiceImpl();
        psModelServiceImpl.setPSModelFolderPath(System.getProperty("testls.modelfolder", "E:\\Workspace\\idea\\LS\\ls-core\\src\\main\\resources\\model\\com\\sa\\szpg"), false);

        // The engine holder receives the settings map as built so far, so every connection entry
        // has to be added before this call.
        SparkPSModelEngineHolder sparkPSModelEngineHolder = new SparkPSModelEngineHolder(CloudSparkPSModelEngineFactory.getInstance(), psModelServiceImpl, params);
        try {
            String psDEDataFlowTag = "legaledu.lawfaq.testdf";

            Map<String, Object> taskParams = new HashMap<>();
            Map<String, Object> dataContextMap = new HashMap<>();
            Map<String, Object> sessionContextMap = new HashMap<>();

            // The nested maps go in before they are filled, so later puts still reach the engine
            // through these references.
            taskParams.put(PSModelEnums.DEDataFlowParamValueType.DATACONTEXT.value, dataContextMap);
            taskParams.put(PSModelEnums.DEDataFlowParamValueType.SESSION.value, sessionContextMap);


            // These values contain embedded single quotes and are what the data flow receives as
            // context.
            dataContextMap.put("DFHM", "1dsd''34");
            sessionContextMap.put("ztlx", "ztlx2222'");
            sessionContextMap.put("srfuserid", "aabb");

            // The tag comes first, and the arguments are wrapped in an Object array holding only
            // the task map.
            sparkPSModelEngineHolder.getPSSystemEngine().executePSDEDataFlow(psDEDataFlowTag, new Object[]{taskParams});

            // Shutting down before System.exit lets the engine stop its work first. The exit code
            // is 0 on success and -1 after any exception.
            sparkPSModelEngineHolder.getPSSystemEngine().shutdown();

            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();

            System.exit(-1);
        }
    }
}
