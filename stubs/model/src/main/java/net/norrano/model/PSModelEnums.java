/*
 * Stand-in for the model runtime library, which can't be had: written from the callers in this project.
 */
package net.norrano.model;

/**
 * 模型枚举,各常量的 value 为模型中的取值
 */
public class PSModelEnums {

	/**
	 * APIAuthMode
	 */
	public enum APIAuthMode {
		NONE("NONE"),
		CLIENT_CREDENTIALS("CLIENT_CREDENTIALS");

		public final String value;

		APIAuthMode(String value) {
			this.value = value;
		}

		public static APIAuthMode from(String value) {
			for (APIAuthMode item : values()) {
				if (item.value.equalsIgnoreCase(value)) {
					return item;
				}
			}
			throw new IllegalArgumentException(String.format("无法识别的值[%1$s]", value));
		}
	}

	/**
	 * ServiceType
	 */
	public enum ServiceType {
		IBIZCLOUD("IBIZCLOUD"),
		REST("REST");

		public final String value;

		ServiceType(String value) {
			this.value = value;
		}

		public static ServiceType from(String value) {
			for (ServiceType item : values()) {
				if (item.value.equalsIgnoreCase(value)) {
					return item;
				}
			}
			throw new IllegalArgumentException(String.format("无法识别的值[%1$s]", value));
		}
	}

	/**
	 * DBObjNameCaseMode
	 */
	public enum DBObjNameCaseMode {
		DEFAULT("DEFAULT"),
		LCASE("LCASE"),
		UCASE("UCASE");

		public final String value;

		DBObjNameCaseMode(String value) {
			this.value = value;
		}

		public static DBObjNameCaseMode from(String value) {
			for (DBObjNameCaseMode item : values()) {
				if (item.value.equalsIgnoreCase(value)) {
					return item;
				}
			}
			throw new IllegalArgumentException(String.format("无法识别的值[%1$s]", value));
		}
	}

	/**
	 * DBType
	 */
	public enum DBType {
		MYSQL5("MYSQL5"),
		ORACLE("ORACLE"),
		SQLSERVER("SQLSERVER"),
		DB2("DB2"),
		POSTGRESQL("POSTGRESQL"),
		SQLITE("SQLITE"),
		PPAS("PPAS");

		public final String value;

		DBType(String value) {
			this.value = value;
		}

		public static DBType from(String value) {
			for (DBType item : values()) {
				if (item.value.equalsIgnoreCase(value)) {
					return item;
				}
			}
			throw new IllegalArgumentException(String.format("无法识别的值[%1$s]", value));
		}
	}

	/**
	 * DERType
	 */
	public enum DERType {
		DER1N("DER1N"),
		DER11("DER11"),
		DERINDEX("DERINDEX"),
		DERINHERIT("DERINHERIT");

		public final String value;

		DERType(String value) {
			this.value = value;
		}

		public static DERType from(String value) {
			for (DERType item : values()) {
				if (item.value.equalsIgnoreCase(value)) {
					return item;
				}
			}
			throw new IllegalArgumentException(String.format("无法识别的值[%1$s]", value));
		}
	}

	/**
	 * DEDQJoinType
	 */
	public enum DEDQJoinType {
		NO("NO"),
		INDEX("INDEX"),
		ON("ON"),
		ONNOT("ONNOT");

		public final String value;

		DEDQJoinType(String value) {
			this.value = value;
		}

		public static DEDQJoinType from(String value) {
			for (DEDQJoinType item : values()) {
				if (item.value.equalsIgnoreCase(value)) {
					return item;
				}
			}
			throw new IllegalArgumentException(String.format("无法识别的值[%1$s]", value));
		}
	}

	/**
	 * DataFlowSubType
	 */
	public enum DataFlowSubType {
		DEFAULT("DEFAULT"),
		PACKAGE("PACKAGE");

		public final String value;

		DataFlowSubType(String value) {
			this.value = value;
		}

		public static DataFlowSubType from(String value) {
			for (DataFlowSubType item : values()) {
				if (item.value.equalsIgnoreCase(value)) {
					return item;
				}
			}
			throw new IllegalArgumentException(String.format("无法识别的值[%1$s]", value));
		}
	}

	/**
	 * DEDataFlowLinkType
	 */
	public enum DEDataFlowLinkType {
		DATASTREAM("DATASTREAM"),
		DATASTREAM2("DATASTREAM2");

		public final String value;

		DEDataFlowLinkType(String value) {
			this.value = value;
		}

		public static DEDataFlowLinkType from(String value) {
			for (DEDataFlowLinkType item : values()) {
				if (item.value.equalsIgnoreCase(value)) {
					return item;
				}
			}
			throw new IllegalArgumentException(String.format("无法识别的值[%1$s]", value));
		}
	}

	/**
	 * DEDataFlowParamValueType
	 */
	public enum DEDataFlowParamValueType {
		DATACONTEXT("DATACONTEXT"),
		SESSION("SESSION");

		public final String value;

		DEDataFlowParamValueType(String value) {
			this.value = value;
		}

		public static DEDataFlowParamValueType from(String value) {
			for (DEDataFlowParamValueType item : values()) {
				if (item.value.equalsIgnoreCase(value)) {
					return item;
				}
			}
			throw new IllegalArgumentException(String.format("无法识别的值[%1$s]", value));
		}
	}

}
