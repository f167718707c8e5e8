/*
 * Assembles a forest from arbitrary data objects. Each object is turned into a Node by the loader
 * registered for its exact class, and that node is filed under its parent's id. build then takes
 * as roots all nodes whose parent id matches no added node, and attaches children to them
 * recursively.
 */
package org.ralverix.util.tree;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ralverix.util.BlankUtil;

/**
 * 类 TreeBuilder
 */
public class TreeBuilder {
    private final static String TOP_NODE_ID_PREFIX = "TOP_NODE_";
    // 注册的加载器
    private Map<Class<?>, NodeLoader<?>> loaders = Maps.newHashMap();
    // 上级Id -> 子节点列表
    private Map<String, List<Node>> nodes = Maps.newHashMap();
    // Id列表
    private Set<String> nodeIds = Sets.newHashSet();
    // 顶层节点的上级Id
    private String parentIdOfTop = TOP_NODE_ID_PREFIX + System.currentTimeMillis();

    public TreeBuilder(NodeLoader<?>... loader) {
        register(loader);
    }


    public TreeBuilder register(NodeLoader<?> loader) {
        // A second loader for the same class replaces the first.
        this.loaders.put(loader.support(), loader);
        return this;
    }

    public TreeBuilder register(NodeLoader<?>... loaders) {
        for (NodeLoader<?> loader : loaders) {
            this.register(loader);
        }

        return this;
    }

    public TreeBuilder addNodes(Collection<? extends Object> datas) {
        if (datas == null) {
            return this;
        }

        for (Object data : datas) {
            this.addNode(data);
        }
        return this;
    }

    public TreeBuilder addNode(Object... datas) {
        for (Object data : datas) {
           this.addNode(data);
        }

        return this;
    }

    public <T> TreeBuilder addNode(T data) {
        // Lookup is by exact runtime class, so a subclass of a supported type is rejected.
        if (!loaders.containsKey(data.getClass())) {
            throw new IllegalArgumentException("不可转换的数据类型" + data.getClass());
        }

        NodeLoader<T> loader = (NodeLoader<T>) loaders.get(data.getClass());
        Node node = loader.createNode(data);
        // Lets findTopNodes tell parent keys that belong to added nodes from those that do not.
        nodeIds.add(node.getId());

        String parentId = loader.parseParentId(data);
        if (BlankUtil.isBlank(parentId)) {
            parentId = this.parentIdOfTop;
        }

        if (!nodes.containsKey(parentId)) {
            nodes.put(parentId, new ArrayList<Node>());
        }

        // Adding the same data twice files two nodes under the parent.
        nodes.get(parentId).add(node);
        return this;
    }

    private List<Node> findTopNodes() {
        List<Node> result = Lists.newArrayList();
        for (String parentId : nodes.keySet()) {
            // Example: A has a blank parent, B has parent A, C has parent X, which was never
            // added. The keys are the top key, A and X; A is skipped, so the roots are A and C.
            if (nodeIds.contains(parentId)) {
                continue;
            }

            result.addAll(nodes.get(parentId));
        }

        return result;
    }

    public List<Node> build() {
        List<Node> result = Lists.newArrayList();
        List<Node> topNodes = findTopNodes();
        for (Node node : topNodes) {
            result.add(buildNode(node));
        }
        return result;
    }

    private Node buildNode(Node node) {
        // Recursion goes as deep as the tree.
        List<Node> children = nodes.get(node.getId());
        // 有子节点
        if (children != null) {
            for (Node child : children) {
                // 递归
                node.add(buildNode(child));
            }
        }

        return node;
    }
}
