/*
 * Reads typed property values from a form data model or a dynamic object without failing on
 * unknown property names or mismatched types, and writes values only to properties that exist.
 * Every typed getter delegates to getDataModelData or getDynamicObjectData, which first confirm
 * that the property name exists, and then narrows the raw value with instanceof. Overloads that
 * take a default call the plain getter and substitute the default for a null result. Separate
 * helpers collect ids from multi-select base-data rows and append attachment rows from lists of
 * maps through setPropValue.
 */
package kd.qmc.qcbd.common.util;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.util.CollectionUtils;
import kd.sdk.annotation.SdkDeprecated;

/**
 * 动态实体属性值获取操作助手
 */
public class DynamicObjDataUtil {
    /**
     * Initial capacity of the id set built in getDataModelMulbasedataIds; it is a sizing hint, not
     * a limit.
     */
    private static final int DEFAULT_SIZE=16;
    /**
     * 构造方法
     */
    private DynamicObjDataUtil() {
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return BigDecimal，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    @SdkDeprecated
    public static BigDecimal getDataModelBigDecimalData(IDataModel dataModel, String param) {
        // A null model or name returns null before any lookup; a value stored as another numeric
        // type, such as a Long, also gives null because only BigDecimal instances pass the check
        // below.
        if (dataModel == null || param == null) {
            return null;
        }
        Object value = getDataModelData(dataModel, param);
        return value instanceof BigDecimal ? (BigDecimal) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param defaultValue <默认值>
     * @return BigDecimal，属性值，如果不存在属性内容或者数据类型不匹配或属性值为空，则返回默认值，
     *         如果默认值也为空，那么也返回空
     */
    public static BigDecimal getDataModelBigDecimalData(IDataModel dataModel, String param,
        BigDecimal defaultValue) {
        // The default replaces only a null result, so a property holding BigDecimal.ZERO returns
        // zero, not the default.
        if (dataModel == null || param == null) {
            return defaultValue;
        }
        BigDecimal value = getDataModelBigDecimalData(dataModel, param);
        return value == null ? defaultValue : value;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @return BigDecimal，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    @SdkDeprecated
    public static BigDecimal getDataModelBigDecimalData(IDataModel dataModel, String param,
        int rowIndex) {
        // Negative row indexes are rejected here, before getValue is reached; an index past the
        // last row is not checked here and is handled by the data model.
        if (dataModel == null || param == null || rowIndex < 0) {
            return null;
        }
        Object value = getDataModelData(dataModel, param, rowIndex);
        return value instanceof BigDecimal ? (BigDecimal) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @param defaultValue <默认值>
     * @return BigDecimal，属性值，如果不存在属性内容或者数据类型不匹配或属性值为空，则返回默认值，
     *         如果默认值也为空，那么也返回空
     */
    public static BigDecimal getDataModelBigDecimalData(IDataModel dataModel, String param,
        int rowIndex, BigDecimal defaultValue) {
        // Rejected inputs return defaultValue directly, so a caller passing -1 for rowIndex gets
        // the default, not null.
        if (dataModel == null || param == null || rowIndex < 0) {
            return defaultValue;
        }
        BigDecimal value = getDataModelBigDecimalData(dataModel, param, rowIndex);
        return value == null ? defaultValue : value;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return Boolean，属性值，如果不存在属性内容或者数据类型不匹配，则返回false
     */
    public static Boolean getDataModelBooleanData(IDataModel dataModel, String param) {
        if (dataModel == null || param == null) {
            // Unlike the other getters this never returns null: missing input, an unknown
            // property, a null value and a non-Boolean all map to FALSE, so callers cannot tell a
            // false flag from an absent one.
            return Boolean.FALSE;
        }
        Object value = getDataModelData(dataModel, param);
        return value instanceof Boolean ? (Boolean) value : Boolean.FALSE;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @return Boolean，属性值，如果不存在属性内容或者数据类型不匹配，则返回false
     */
    public static Boolean getDataModelBooleanData(IDataModel dataModel, String param,
        int rowIndex) {
        // Same FALSE mapping as the single-value form, with a negative rowIndex also giving FALSE.
        if (dataModel == null || param == null || rowIndex < 0) {
            return Boolean.FALSE;
        }
        Object value = getDataModelData(dataModel, param, rowIndex);
        return value instanceof Boolean ? (Boolean)value : Boolean.FALSE;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return Object，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Object getDataModelData(IDataModel dataModel, String param) {
        if (dataModel == null || param == null) {
            return null;
        }
        // Checking getProperty first means an unknown name returns null without reaching getValue;
        // a known property with no value also returns null, so the two cases look the same to
        // callers.
        IDataEntityProperty dep = dataModel.getProperty(param);
        return dep == null ? null : dataModel.getValue(param);
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @return Object，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Object getDataModelData(IDataModel dataModel, String param, int rowIndex) {
        if (dataModel == null || param == null || rowIndex < 0) {
            return null;
        }
        IDataEntityProperty dep = dataModel.getProperty(param);
        // Same property check as the single-value form; getValue is then called with rowIndex to
        // read that property at the given row.
        return dep == null ? null : dataModel.getValue(param, rowIndex);
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return Date，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Date getDataModelDateData(IDataModel dataModel, String param) {
        if (dataModel == null || param == null) {
            return null;
        }
        Object value = getDataModelData(dataModel, param);
        // java.sql.Timestamp extends Date, so a Timestamp value also passes this check and is
        // returned as a Date.
        return value instanceof Date ? (Date) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @return Date，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Date getDataModelDateData(IDataModel dataModel, String param, int rowIndex) {
        if (dataModel == null || param == null || rowIndex < 0) {
            return null;
        }
        Object value = getDataModelData(dataModel, param, rowIndex);
        return value instanceof Date ? (Date) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return DynamicObject，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static DynamicObject getDataModelDynamicObjectData(IDataModel dataModel, String param) {
        if (dataModel == null || param == null) {
            return null;
        }
        Object value = getDataModelData(dataModel, param);
        // Only a single DynamicObject passes; any other value type, including a
        // DynamicObjectCollection, gives null.
        return value instanceof DynamicObject ? (DynamicObject) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @return DynamicObject，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    @SdkDeprecated
    public static DynamicObject getDataModelDynamicObjectData(IDataModel dataModel, String param,
        int rowIndex) {
        if (dataModel == null || param == null || rowIndex < 0) {
            return null;
        }
        Object value = getDataModelData(dataModel, param, rowIndex);
        return value instanceof DynamicObject ? (DynamicObject) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return DynamicObjectCollection，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static DynamicObjectCollection getDataModelDynamicObjectCollectionData(
        IDataModel dataModel, String param) {
        if (dataModel == null || param == null) {
            return null;
        }
        Object value = getDataModelData(dataModel, param);
        // getDataModelMulbasedataIds reads its rows through this method, so a null here becomes an
        // empty id set there.
        return value instanceof DynamicObjectCollection ? (DynamicObjectCollection) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return Integer，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Integer getDataModelIntegerData(IDataModel dataModel, String param) {
        if (dataModel == null || param == null) {
            return null;
        }
        Object value = getDataModelData(dataModel, param);
        // Only Integer instances pass; a value held as Long or BigDecimal, such as 5L, gives null
        // rather than being converted.
        return value instanceof Integer ? (Integer) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @return Integer，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Integer getDataModelIntegerData(IDataModel dataModel, String param, int rowIndex) {
        if (dataModel == null || param == null || rowIndex < 0) {
            return null;
        }
        Object value = getDataModelData(dataModel, param, rowIndex);
        return value instanceof Integer ? (Integer) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return Long，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Long getDataModelLongData(IDataModel dataModel, String param) {
        if (dataModel == null || param == null) {
            return null;
        }
        Object value = getDataModelData(dataModel, param);
        // Mirrors the Integer getter: an Integer value such as 5 gives null here, so the getter
        // has to match the stored type.
        return value instanceof Long ? (Long) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @return Long，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Long getDataModelLongData(IDataModel dataModel, String param, int rowIndex) {
        if (dataModel == null || param == null || rowIndex < 0) {
            return null;
        }
        Object value = getDataModelData(dataModel, param, rowIndex);
        return value instanceof Long ? (Long) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @param defaultValue <默认值>
     * @return Integer，属性值，如果不存在属性内容或者数据类型不匹配或属性值为空，则返回默认值，
     *         如果默认值也为空，那么也返回空
     */
    public static Integer getDataModelIntegerData(IDataModel dataModel, String param, int rowIndex,
        Integer defaultValue) {
        if (dataModel == null || param == null || rowIndex < 0) {
            return defaultValue;
        }
        // Delegates to the row getter, so a type mismatch at that row also falls back to
        // defaultValue.
        Integer value = getDataModelIntegerData(dataModel, param, rowIndex);
        return value == null ? defaultValue : value;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param defaultValue <默认值>
     * @return Integer，属性值，如果不存在属性内容或者数据类型不匹配或属性值为空，则返回默认值，
     *         如果默认值也为空，那么也返回空
     */
    public static Integer getDataModelIntegerData(IDataModel dataModel, String param,
        Integer defaultValue) {
        if (dataModel == null || param == null) {
            return defaultValue;
        }
        // A null model or name and a non-Integer value all end in defaultValue; a stored 0 is
        // returned as 0.
        Integer value = getDataModelIntegerData(dataModel, param);
        return value == null ? defaultValue : value;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return ILocaleString，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static ILocaleString getDataModelLocaleStringData(IDataModel dataModel, String param) {
        if (dataModel == null || param == null) {
            return null;
        }
        Object value = getDataModelData(dataModel, param);
        return value instanceof ILocaleString ? (ILocaleString) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @return ILocaleString，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static ILocaleString getDataModelLocaleStringData(IDataModel dataModel, String param,
        int rowIndex) {
        if (dataModel == null || param == null || rowIndex < 0) {
            return null;
        }
        Object value = getDataModelData(dataModel, param, rowIndex);
        return value instanceof ILocaleString ? (ILocaleString) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return String，属性值，如果不存在属性内容则返回null
     */
    public static String getDataModelStringData(IDataModel dataModel, String param) {
        if (dataModel == null || param == null) {
            return null;
        }
        Object value = getDataModelData(dataModel, param);
        // Any non-null value is converted with toString, so no type check applies: a BigDecimal
        // 1.50 becomes "1.50" and a Boolean true becomes "true".
        return value == null ? null : value.toString();
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @return String，属性值，如果不存在属性内容则返回null
     */
    @SdkDeprecated
    public static String getDataModelStringData(IDataModel dataModel, String param, int rowIndex) {
        if (dataModel == null || param == null || rowIndex < 0) {
            return null;
        }
        Object value = getDataModelData(dataModel, param, rowIndex);
        return value == null ? null : value.toString();
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @param defaultValue <默认值>
     * @return String，属性值，如果不存在属性内容或属性值为空，则返回默认值，
     *         如果默认值也为空，那么也返回空
     */
    public static String getDataModelStringData(IDataModel dataModel, String param, int rowIndex,
        String defaultValue) {
        // A negative rowIndex returns the default directly; otherwise any stored value is first
        // turned into its toString form.
        if (dataModel == null || param == null || rowIndex < 0) {
            return defaultValue;
        }
        String value = getDataModelStringData(dataModel, param, rowIndex);
        // An empty string is not null, so it is returned as is and the default is not used.
        return value == null ? defaultValue : value;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param defaultValue <默认值>
     * @return String，属性值，如果不存在属性内容或属性值为空，则返回默认值，
     *         如果默认值也为空，那么也返回空
     */
    public static String getDataModelStringData(IDataModel dataModel, String param,
        String defaultValue) {
        if (dataModel == null || param == null) {
            return defaultValue;
        }
        String value = getDataModelStringData(dataModel, param);
        // As with the row form, only a null result is replaced, so a stored empty string is
        // returned rather than defaultValue.
        return value == null ? defaultValue : value;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @return Timestamp，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Timestamp getDataModelTimestampData(IDataModel dataModel, String param) {
        if (dataModel == null || param == null) {
            return null;
        }
        Object value = getDataModelData(dataModel, param);
        // Only Timestamp values pass; a plain java.util.Date that is not a Timestamp gives null
        // here, although getDataModelDateData would return it.
        return value instanceof Timestamp ? (Timestamp) value : null;
    }
    /**
     * 获取IDataModel实体的属性值
     * @param dataModel <数据模型>
     * @param param <属性名称>
     * @param rowIndex <属性值行坐标，从0开始>
     * @return Timestamp，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Timestamp getDataModelTimestampData(IDataModel dataModel, String param,
        int rowIndex) {
        if (dataModel == null || param == null || rowIndex < 0) {
            return null;
        }
        Object value = getDataModelData(dataModel, param, rowIndex);
        return value instanceof Timestamp ? (Timestamp) value : null;
    }
    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @return BigDecimal，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    @SdkDeprecated
    public static BigDecimal getDynamicObjectBigDecimalData(DynamicObject dynObj, String param) {
        if (dynObj == null || param == null) {
            return null;
        }
        Object value = getDynamicObjectData(dynObj, param);
        // Whether the property exists is checked against the entity type in getDynamicObjectData,
        // so an unknown name gives null here.
        return value instanceof BigDecimal ? (BigDecimal) value : null;
    }
    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @param defaultValue <默认值>
     * @return BigDecimal，属性值，如果不存在属性内容或者数据类型不匹配或属性值为空，则返回默认值，
     *         如果默认值也为空，那么也返回空
     */
    public static BigDecimal getDynamicObjectBigDecimalData(DynamicObject dynObj, String param,
        BigDecimal defaultValue) {
        if (dynObj == null || param == null) {
            return defaultValue;
        }
        BigDecimal value = getDynamicObjectBigDecimalData(dynObj, param);
        return value == null ? defaultValue : value;
    }
    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @return Boolean，属性值，如果不存在属性内容或者数据类型不匹配，则返回false
     */
    public static Boolean getDynamicObjectBooleanData(DynamicObject dynObj, String param) {
        if (dynObj == null || param == null) {
            return Boolean.FALSE;
        }
        Object value = getDynamicObjectData(dynObj, param);
        // Returns FALSE for every rejected case, matching getDataModelBooleanData.
        return value instanceof Boolean ? (Boolean) value : Boolean.FALSE;
    }
    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @return Object，属性值，如果不存在属性内容或属性值为空，则返回null
     */
    public static Object getDynamicObjectData(DynamicObject dynObj, String param) {
        if (dynObj == null || param == null) {
            return null;
        }
        // The check runs against the entity type's property collection: a null type, an empty
        // collection or a name the collection lacks each return null, so unknown names never reach
        // dynObj.get.
        IDataEntityType det = dynObj.getDataEntityType();
        if (det == null) {
            return null;
        }
        DataEntityPropertyCollection depc = det.getProperties();
        if (isEmptyList(depc)) {
            return null;
        }
        if (!depc.containsKey(param)) {
            return null;
        }
        return dynObj.get(param);
    }
    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @return Date，属性值，如果不存在属性内容或者数据类型不匹配或属性值为空，则返回null
     */
    public static Date getDynamicObjectDateData(DynamicObject dynObj, String param) {
        if (dynObj == null || param == null) {
            return null;
        }
        Object value = getDynamicObjectData(dynObj, param);
        // As with the data-model form, Timestamp values also pass this Date check.
        return value instanceof Date ? (Date) value : null;
    }

    public static DynamicObject getDynamicObjectDynamicObjectData(DynamicObject dynObj, String param) {
        if (dynObj == null || param == null) {
            return null;
        }
        Object value = getDynamicObjectData(dynObj, param);
        // Only a single referenced DynamicObject passes; a collection value or any other type
        // gives null.
        return value instanceof DynamicObject ? (DynamicObject) value : null;
    }

    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @return Integer，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Integer getDynamicObjectIntegerData(DynamicObject dynObj, String param) {
        if (dynObj == null || param == null) {
            return null;
        }
        Object value = getDynamicObjectData(dynObj, param);
        return value instanceof Integer ? (Integer) value : null;
    }
    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @param defaultValue <默认值>
     * @return Integer，属性值，如果不存在属性内容或者数据类型不匹配或属性值为空，则返回默认值，
     *         如果默认值也为空，那么也返回空
     */
    public static Integer getDynamicObjectIntegerData(DynamicObject dynObj, String param,
        Integer defaultValue) {
        if (dynObj == null || param == null) {
            return defaultValue;
        }
        Integer value = getDynamicObjectIntegerData(dynObj, param);

        // defaultValue replaces only a null result, so a stored 0 is returned as 0.
        return value == null ? defaultValue : value;
    }
    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @return ILocaleString，属性值，如果不存在属性内容或者数据类型不匹配或属性值为空，则返回null
     */
    public static ILocaleString getDynamicObjectLocaleStringData(DynamicObject dynObj, String param) {
        if (dynObj == null || param == null) {
            return null;
        }
        Object value = getDynamicObjectData(dynObj, param);
        return value instanceof ILocaleString ? (ILocaleString) value : null;
    }
    /**
     * 获取动态实体的主键对象
     * @param dynObj <动态实体对象>
     * @return Long，主键值，如果不存在主键则返回-1L;
     */
    @SdkDeprecated
    public static Long getDynamicObjectPK(DynamicObject dynObj) {
        // A null object gives the sentinel -1; a Long primary key is returned directly, and any
        // other key type is parsed from its string form, so Integer 42 and String "42" both become
        // 42L.
        Object pkObj = dynObj == null ? null : dynObj.getPkValue();
        Long pk = -1L;
        if (pkObj instanceof Long) {
            pk = (Long) pkObj;
        } else if (pkObj != null) {
            // A key whose string form is not a whole number, such as "A1", makes parseLong throw
            // NumberFormatException rather than return -1.
            pk = Long.parseLong(pkObj.toString());
        }
        return pk;
    }
    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @return String，属性值，如果不存在属性内容或属性值为空，则返回null
     */
    @SdkDeprecated
    public static String getDynamicObjectStringData(DynamicObject dynObj, String param) {
        if (dynObj == null || param == null) {
            return null;
        }
        Object value = getDynamicObjectData(dynObj, param);
        // Converted with toString like the data-model form, so ILocaleString or DynamicObject
        // values are turned into strings rather than rejected.
        return value == null ? null : value.toString();
    }
    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @param defaultValue <默认值>
     * @return String，属性值，如果不存在属性内容或属性值为空，则返回默认值
     */
    public static String getDynamicObjectStringData(DynamicObject dynObj, String param,
        String defaultValue) {
        if (dynObj == null || param == null) {
            return defaultValue;
        }
        // Null inputs, unknown properties and null values all end in defaultValue; any other
        // stored value comes back as its toString form.
        String value = getDynamicObjectStringData(dynObj, param);
        return value == null ? defaultValue : value;
    }
    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @return Long，属性值，如果不存在属性内容或者数据类型不匹配或属性值为空，则返回null
     */
    public static Long getDynamicObjectLongData(DynamicObject dynObj, String param) {
        if (dynObj == null || param == null) {
            return null;
        }
        Object value = getDynamicObjectData(dynObj, param);
        return value instanceof Long ? (Long) value : null;
    }

    /**
     * 获取动态实体的属性值
     * @param dynObj <动态实体对象>
     * @param param <属性名称>
     * @return Timestamp，属性值，如果不存在属性内容或者数据类型不匹配，则返回null
     */
    public static Timestamp getDynamicObjectTimestampData(DynamicObject dynObj, String param) {
        if (dynObj == null || param == null) {
            return null;
        }
        Object value = getDynamicObjectData(dynObj, param);
        return value instanceof Timestamp ? (Timestamp)value : null;
    }
    /**
     * 判断List对象是否为空
     * @param list <集合对象>
     * @return boolean
     */
    public static boolean isEmptyList(List list) {
        // Null and empty are treated alike; getDynamicObjectData uses this on a property
        // collection before looking up a name.
        if (list == null) {
            return true;
        }
        if (list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 获取IDataModel实体中多选基础数据的基础数据id
     * @param model
     * @param param
     * @return
     */
    public static Set<Long> getDataModelMulbasedataIds(IDataModel model, String param) {
        // A null model, a missing property or a value of the wrong type all give null here, and
        // the overload below turns that into an empty set.
        DynamicObjectCollection mulbaseDataInfos = getDataModelDynamicObjectCollectionData(model, param);
        return getDataModelMulbasedataIds(mulbaseDataInfos);
    }

    /**
     * 根据动态集合对进行多选基础数据 基础数据id提取
     *
     * @param mulbaseDataInfos
     * @return
     */
    public static Set<Long> getDataModelMulbasedataIds(DynamicObjectCollection mulbaseDataInfos) {
        // The set is created before the empty check, so callers always get a set, never null; ids
        // repeated across rows collapse to one entry.
        Set<Long> retSet = new HashSet<>(DEFAULT_SIZE);
        if (CollectionUtils.isEmpty(mulbaseDataInfos)) {
            return retSet;
        }
        for (DynamicObject mulbaseData : mulbaseDataInfos) {
            if (null == mulbaseData) {
                continue;
            }
            // 多选基础数据行中的基础数据id属性为 fbasedataid_id
            Long fbasedataidId = mulbaseData.getLong("fbasedataid_id");
            if (null == fbasedataidId) {
                continue;
            }
            retSet.add(fbasedataidId);
        }
        return retSet;
    }


    public static void setPropValue(DynamicObject dynamicObject, String property, Object value) {
        // Properties the object's type lacks are skipped without error, so maps with extra keys
        // can be copied without checking each key; a null dynamicObject throws
        // NullPointerException.
        if (dynamicObject.containsProperty(property)) {
            dynamicObject.set(property, value);
        }
    }

    /**
     * 赋值对象集合，每个实体对象都是多维参数（JSON）
     *
     * @param rowObj
     * @param propKey
     * @param value
     */
    public static void setAttachMentValue(DynamicObject rowObj, String propKey, Object value) {
        // 如果是附件
        if (rowObj.containsProperty(propKey) && value instanceof List) {
            // Rows are appended with addNew and existing attachment rows are kept, so calling this
            // twice with the same list adds each attachment twice.
            DynamicObjectCollection attachMents = rowObj.getDynamicObjectCollection(propKey);
            // The cast is unchecked: each element is used as a Map, so a list holding anything
            // else throws ClassCastException during the loop, after the earlier rows have already
            // been added.
            List<Map<String, Object>> originAttachs = (List) value;
            for (Map<String, Object> attachProps : originAttachs) {
                // 新增一行
                DynamicObject newAttachRow = attachMents.addNew();
                Set<Map.Entry<String, Object>> entrySet = attachProps.entrySet();
                for (Map.Entry<String, Object> entry : entrySet) {
                    // Each key goes through setPropValue, so keys the attachment row type does not
                    // define are dropped; a map with one known and one unknown key sets only the
                    // known one.
                    setPropValue(newAttachRow, entry.getKey(), entry.getValue());
                }
            }
        }
    }


}
