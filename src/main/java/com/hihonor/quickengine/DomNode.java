package com.hihonor.quickengine;

import java.util.Map;
import java.util.Set;

// 定义 DomNode 接口，用于处理 DOM 节点的样式和事件绑定
public interface DomNode {

    // 返回该 DOM 节点的所有样式数据
    Map<String, DomStyle> getStyleDomData();

    // 返回该 DOM 节点的所有属性数据
    Map<String, Object> getAttrsDomData();

    // 返回该 DOM 节点的所有事件数据
    Set<String> getDomEvents();

    // 绑定样式数据到该 DOM 节点
    void bindStyles(Map<String, ? extends DomStyle> styleData);

    // 绑定属性数据到该 DOM 节点
    void bindAttrs(Map<String, Object> attrsData);

    // 绑定事件到该 DOM 节点
    void bindEvents(Set<String> eventNames);

    // 移除该 DOM 节点上的一些事件监听器
    void removeEvents(Set<String> eventNames);
}
