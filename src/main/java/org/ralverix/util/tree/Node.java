/*
 * Holds a tree node as an id plus an ordered, growable list of child nodes, which add appends to
 * and getChildren reads back.
 */
package org.ralverix.util.tree;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * 类 Node 树节点
 */
public class Node {
    // 节点Id
    private String id;
    // 子节点列表
    private List<Node> children = Lists.newArrayList();

    public Node(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the node's own list rather than a copy, so changes made through it change this
     * node's children.
     */
    public List<Node> getChildren() {
        return children;
    }

    /**
     * 添加子节点
     *
     * @param child
     */
    public void add(Node child) {
        children.add(child);
    }
}
