/*
 * Clears business-change flags on header and entry properties so that chosen fields do not count
 * as changed. Each method reads the DataEntityState of the header or of each entry row. It matches
 * the changed property names against a map from the caller and resets the flag by property
 * ordinal. Maps typed Map<String, Integer> hold ordinals, where -1 means not yet resolved.
 * setIngoreField looks such an ordinal up and writes it back, so the caller's map acts as a cache
 * across calls. isPropChanged only reads a given state.
 */
package kd.qmc.qcbd.common.util;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DataEntityState;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.sdk.annotation.SdkDeprecated;

/**
 * 单据变更状态管理工具 -- 该类主要是对单据属性的业务变更状态进行的管理
 */
public class BizChangeWinUtil {
    
    /**
     * 设置忽略业务变更的属性
     * @param dm 数据实体
     * @param entryNumber 分录编码
     * @param mapField 忽略属性(分录属性标识, 表头属性标识)
     */
    public static void setIgnoreBizChanged(IDataModel dm, String entryNumber, Map<String, String> mapField){
        
        DynamicObject headObj = dm.getDataEntity();

        DynamicObjectType headType = headObj.getDynamicObjectType();
        DataEntityState headState = headObj.getDataEntityState();

        // Gathers the names of properties changed on any entry row. A name changed on even one row
        // counts, and that keeps the matching header flag set.
        Set<String> cgStoreFieldSet = new HashSet<>(16);
        DynamicObjectCollection colls = dm.getEntryEntity(entryNumber);
        Iterable<IDataEntityProperty> changeProps;
        for (DynamicObject coll : colls) {
            DataEntityState entityState = coll.getDataEntityState();
            
            if(!entityState.isBizChanged()) {
                continue;
            }
            
            changeProps = entityState.getBizChangedProperties();
            for (IDataEntityProperty changeProp : changeProps) {
                cgStoreFieldSet.add(changeProp.getName());
            }
        }

        String storageField;
        String viewField;
        
        DynamicProperty storeProp;
        // Each key is an entry property name and its value is the header property to reset. For
        // example, {"qty": "totalqty"} clears totalqty's flag only when no entry row has qty among
        // its changed properties.
        for (Map.Entry<String, String> entry: mapField.entrySet()) {
            storageField = entry.getKey();
            viewField = entry.getValue();
            
            // The header property is found by the map value on the header type, and setBizChanged
            // takes its ordinal.
            storeProp = headType.getProperty(viewField);
            
            if(!cgStoreFieldSet.contains(storageField)) {
                headState.setBizChanged(storeProp.getOrdinal(), false);
            }
            
        }
    }
    
    
    /**
     * 设置忽略单据变更状态的单据属性
     * @param dm 视图界面对应的数据实体
     * @param entryNumber 分录属性
     * @param ingoreEntryFields 忽略属性
     */
    public static void setIngoreEntryFields(IDataModel dm, String entryNumber, Map<String, Integer> ingoreEntryFields) {
        
        DynamicObjectCollection colls = dm.getEntryEntity(entryNumber);
        // A null entry collection returns with nothing changed.
        if(colls == null) {
            return;
        }
        
        Iterable<IDataEntityProperty> changeProps;
        for (DynamicObject coll : colls) {
            DataEntityState entityState = coll.getDataEntityState();
            // Rows with no business change are skipped before their changed properties are read.
            if(!entityState.isBizChanged()) {
                continue;
            }
            
            changeProps = entityState.getBizChangedProperties();
            for (IDataEntityProperty changeProp : changeProps) {
                String changePropKey = changeProp.getName();
                // Only names present as map keys are reset. setIngoreField may resolve a -1
                // ordinal and store it in ingoreEntryFields.
                if(ingoreEntryFields.containsKey(changePropKey)) {
                    setIngoreField(changePropKey, coll, ingoreEntryFields);
                }
            }
        }
    }
    
    
    
    /**
     * 设置忽略单据变更状态的单据属性
     * @param dm 视图界面对应的数据实体
     * @param ingoreFields 忽略属性
     */
    public static void setIngoreHeadFields(IDataModel dm, Map<String, Integer> ingoreFields) {
        DynamicObject dyncObj = dm.getDataEntity();
        DataEntityState entityState = dyncObj.getDataEntityState();

        // Returns early when the header has no business change, so the map is never read.
        if(!entityState.isBizChanged()) {
            return;
        }
        
        Iterable<IDataEntityProperty> changeProps = entityState.getBizChangedProperties();
        
        for (IDataEntityProperty changeProp : changeProps) {
            String changePropKey = changeProp.getName();
            if(ingoreFields.containsKey(changePropKey)) {
                // Here the ordinal comes from the changed property itself, so the Integer values
                // in ingoreFields are ignored and only the keys matter.
                entityState.setBizChanged(changeProp.getOrdinal(), Boolean.FALSE);
            }
        }
    }
    
    /**
     * 将单据属性设置为忽略状态
     * @param fieldName 属性名称
     * @param dyncObj 数据实体
     * @param ingoreFields 忽略属性
     */
    @SdkDeprecated
    public static void setIngoreField(String fieldName, DynamicObject dyncObj, Map<String, Integer> ingoreFields) {
        // The stored value decides what happens. A value of 5 clears ordinal 5 directly, while -1
        // first looks fieldName up on the object's type.
        Integer ordinal = ingoreFields.get(fieldName);

        DataEntityState objState = dyncObj.getDataEntityState();

        DynamicObjectType objType = dyncObj.getDynamicObjectType();
        // -1 表示序号尚未确定，从实体类型中查找并缓存
        if(ordinal == -1) {
            DynamicProperty prop = objType.getProperty(fieldName);
            // If the type has no such property, ordinal stays -1 and the map is left unchanged, so
            // the check below skips the reset.
            if(prop != null) {
                ordinal = prop.getOrdinal();
                ingoreFields.put(fieldName, prop.getOrdinal());                
            }
        }
        // Only non-negative ordinals are cleared; any negative value leaves the state untouched.
        if(ordinal >= 0) {
            objState.setBizChanged(ordinal, Boolean.FALSE);
        }
    }

    /**
     * isPropChanged:(判断指定属性是否被修改). <br/>
     *  
     * @return 结果
     */
    public static Boolean isPropChanged(DataEntityState entityState, String propName) {
        Boolean isPropChanged = Boolean.FALSE;

        // With no business change at all, the method returns FALSE without scanning the
        // properties.
        if(!entityState.isBizChanged()) {
            return isPropChanged;
        }

        Iterable<IDataEntityProperty> changeProps = entityState.getBizChangedProperties();
        
        for (IDataEntityProperty changeProp : changeProps) {
            // Names are compared ignoring case, so "Qty" matches a changed property named "qty".
            if(StringUtils.equalsIgnoreCase(changeProp.getName(), propName)) {
                isPropChanged = Boolean.TRUE;
                break;
            }
        }
        
        return isPropChanged;
    }

    /**
     * Handles one field-change event on a row. It clears the field's change flag when the name, or
     * its _id form, is a key in mIngoreEntryFields.
     */
    public static void dealEntryBizChange(ChangeData changeData, String fieldName, Map<String, Integer> mIngoreEntryFields) {
        // 基础资料字段优先使用对应的 _id 属性
        String fieldNameId = fieldName + "_id";
        // For example, a change on "material" is matched as "material_id" when the row's type has
        // that property. The map must then be keyed by the _id name.
        if (changeData.getDataEntity().getDataEntityType().getProperties().containsKey(fieldNameId)) {
            fieldName = fieldNameId;
        }
        if(!mIngoreEntryFields.containsKey(fieldName)) {
            return;
        }
        
        // Resets the flag on the row carried by changeData, resolving a -1 ordinal the same way as
        // setIngoreField.
        setIngoreField(fieldName, changeData.getDataEntity(), mIngoreEntryFields);
    }
}
