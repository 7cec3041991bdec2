/*
 * Collects the field keys used on inspection result bills, two lookup maps that share the same
 * five app codes as keys, an enum of execution states and the key names of parameters passed to
 * inspection result event handlers. Both lookups build a fresh read-only map on every call, so
 * callers pay a small allocation each time but can never alter them.
 */
package kd.qmc.qcbd.common.constant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kd.sdk.annotation.SdkDeprecated;

/**
 * <p>
 * 检验结果常量
 * </p>
 *
 */
@SdkDeprecated
public class InspResultConst {
    // 编码
    public static final String ID = "id";
    /**
     * Every value equals the lowercase form of its constant's name, so the key for a field can be
     * found by lower-casing the constant.
     */
    public static final String BILLNO = "billno";
    public static final String BILLSTATUS = "billstatus";
    public static final String CREATOR = "creator";
    public static final String MODIFIER = "modifier";
    public static final String AUDITOR = "auditor";
    public static final String AUDITDATE = "auditdate";
    public static final String MODIFYTIME = "modifytime";
    public static final String CREATETIME = "createtime";
    public static final String ASS_BILLID = "ass_billid";
    public static final String ASS_BILLENTRYID = "ass_billentryid";
    public static final String ASS_BILLENTRYSEQ = "ass_billentryseq";
    public static final String CK_MATERIALID = "ck_materialid";
    public static final String CK_UNITID = "ck_unitid";
    public static final String CK_BASEUNITID = "ck_baseunitid";
    public static final String CK_QUALIFQTY = "ck_qualifqty";
    public static final String CK_QUALIFBASEQTY = "ck_qualifbaseqty";
    public static final String CK_UNQUALIFQTY = "ck_unqualifqty";
    public static final String CK_UNQUALIFBASEQTY = "ck_unqualifbaseqty";
    public static final String ASS_BILLNO = "ass_billno";
    public static final String ASS_ENTITYNUMBER = "ass_entitynumber";
    public static final String INSOBJENTRYID = "insobjentryid";
    public static final String INSOBJID = "insobjid";
    public static final String EXECSTATUS = "execstatus";
    public static final String BILLTYPE = "billtype";
    public static final String ASS_BIZTYPE = "ass_biztype";
    public static final String ASS_TRANSACTYPE = "ass_transactype";
    public static final String CK_HANDMETHED = "ck_handmethed";
    public static final String CK_NEWHANDMODE = "ck_newhandmode";
    public static final String BILLHEAD_LK = "billhead_lk";
    public static final String SPLITBATCHENTITY = "splitbatchentity";
    public static final String SEQ = "seq";
    public static final String M_SRCBILLID = "m_srcbillid";
    public static final String M_SRCBILLENTRYID = "m_srcbillentryid";
    public static final String M_QUALIFQTY = "m_qualifqty";
    public static final String M_QUALIFYBASEQTY = "m_qualifybaseqty";
    public static final String M_UNQUALIFBASEQTY = "m_unqualifbaseqty";
    public static final String M_SRCBILLENTRYSEQ = "m_srcbillentryseq";
    public static final String M_SRCENTITYNUMBER = "m_srcentitynumber";
    public static final String M_SRCBILLNO = "m_srcbillno";
    public static final String M_SRCSYSTEM = "m_srcsystem";
    public static final String M_SUBMITUNIT = "m_submitunit";
    public static final String M_UNQUALIFQTY = "m_unqualifqty";

    /**
     * The _DIRECT keys repeat source bill id, entity number, entry seq and entry id with a suffix,
     * and add M_SRCENTRYNUMBER_DIRECT, which has no plain counterpart above.
     */
    public static final String M_SRCBILLID_DIRECT = "m_srcbillid_direct";
    public static final String M_SRCENTITYNUMBER_DIRECT = "m_srcentitynumber_direct";
    public static final String M_SRCENTRYNUMBER_DIRECT = "m_srcentrynumber_direct";
    public static final String M_SRCBILLENTRYSEQ_DIRECT = "m_srcbillentryseq_direct";
    public static final String M_SRCBILLENTRYID_DIRECT = "m_srcbillentryid_direct";
    public static final String NUMBER = "number";
    public static final String M_SAMPLINGRESULT = "m_samplingresult";

    /**
     * 根据检验单据获取数据源编码
     * 
     * @return
     */
    public static Map<String, Long> getBilltypeMap() {
        // Capacity 1 is only the starting table size; the map grows to hold all five entries
        // before being wrapped.
        Map<String, Long> billTypeMap = new HashMap<>(1);
        // Keys are the same five app codes used by getInspresultAppMap, so a code found in one map
        // can be looked up in the other.
        billTypeMap.put("qcp", 1325951040029403136L);
        billTypeMap.put("qcpp", 1338388446926115840L);
        billTypeMap.put("qcas", 1338388753345062912L);
        billTypeMap.put("qcnp", 1338389030278304768L);
        billTypeMap.put("qcbd", 1355775749952558080L);
        // Wrapped read-only: put or remove on the result throws UnsupportedOperationException, and
        // get on a code not listed returns null.
        return Collections.unmodifiableMap(billTypeMap);
    }

    /**
     * 根据检验单据获取结果所在应用信息
     *
     * @return
     */
    public static Map<String, String> getInspresultAppMap() {

        Map<String, String> inspResultAppMap = new HashMap<String, String>(16);

        // Four codes map to the code plus _inspresult; qcbd alone maps to a name ending in
        // _inspresult_example, so that value cannot be built from the key.
        inspResultAppMap.put("qcp", "qcp_inspresult");
        inspResultAppMap.put("qcpp", "qcpp_inspresult");
        inspResultAppMap.put("qcas", "qcas_inspresult");
        inspResultAppMap.put("qcnp", "qcnp_inspresult");
        inspResultAppMap.put("qcbd", "qcbd_inspresult_example");
       
        return Collections.unmodifiableMap(inspResultAppMap);
    }

    /**
     * 执行状态
     */
    @SdkDeprecated
    public enum EXECSTATUSENUM {
        /**
         * Constants are lower-case, so name() gives strings such as created and completed, and
         * ordinal follows this declaration order, so reordering changes ordinals.
         */
        created, completed, executing, received, errored
    }

    /**
     * 质量检验结果单插件入参常量
     */
    public static final class InspResultEventParamConst {
        /**
         * Values again equal the lowercase constant names, so OPERATE reads the parameter named
         * operate.
         */
        public static final String OPERATE = "operate";
        public static final String METAKEY = "metakey";
        public static final String APPID = "appid";
        public static final String CK_SRCENTITYNUMBER = "ck_srcentitynumber";
        public static final String CK_SRCSYSTEM = "ck_srcsystem";
        public static final String BIZTYPE = "biztype";
        public static final String SRCBILLS = "srcbills";
    }

    /**
     * 发送质量检验结果单事件的编码
     */
    public static final String SENDINFO_EVENTNUMBER = "inspresult.opreate_sendinfo";
}
