/*
 * Groups the registry's components by name into an insertion-ordered map, collecting each group's
 * state-keyed values into one ValueMap.
 */
package com.hihonor.quickengine;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * 扩展映射构建器：用于构建扩展映射
 *
 */
public final class ExtrasMapBuilder {

    /**
     * 构建扩展映射
     *
     * @param controller 扩展映射控制器
     * @return 扩展映射
     */
    public static LinkedHashMap<String, EntryGroup> buildMap(ComponentRegistry controller) {
        // LinkedHashMap keeps the types in the order the registry's key iterator first yields
        // them.
        LinkedHashMap<String, EntryGroup> map = new LinkedHashMap<>();
        // 遍历扩展映射控制器
        Iterator<String> iterator = controller.keys.iterator();
        while (iterator.hasNext()) {
            JsonEntry pageInfo = controller.getComponent(iterator.next());
            String type = pageInfo.getName();
            String nodeName = pageInfo.getState();
            Object nodeValue = pageInfo.getValue();
            // 如果已存在该类型的扩展节点，则添加该子节点
            EntryGroup existingValue = map.get(type);
            // A type seen for the first time gets a fresh ValueMap, and later entries of that type
            // reuse it; for example, entries (a,x,1), (b,y,2), (a,z,3) yield {a: {x:1, z:3}, b:
            // {y:2}}, with key a before b.
            if (existingValue == null) {
                ValueMap valueMap = new ValueMap();
                existingValue = valueMap;
                valueMap.values.put(nodeName, nodeValue);
            }
            ((ValueMap) existingValue).values.put(nodeName, nodeValue);
            map.put(type, existingValue);
        }
        return map;
    }
}
