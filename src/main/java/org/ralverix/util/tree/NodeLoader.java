package org.ralverix.util.tree;

/**
 * 接口 NodeLoader
 */
public interface NodeLoader<T> {
    /**
     * 支持的类型
     */
    Class<T> support();

    /**
     * 创建节点
     *
     * @param data
     * @return
     */
    Node createNode(T data);

    /**
     * 解析上级节点Id
     *
     * @param data
     * @return
     */
    String parseParentId(T data);
}
