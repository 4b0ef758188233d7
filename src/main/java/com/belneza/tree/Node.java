/*
 * Represents one tree node holding its own id, its parent's id, display fields, and links to its
 * parent and children. TreeListViewAdapter fills in those links. Level, root and leaf status are
 * computed from them on demand, and collapsing a node collapses its whole subtree.
 */
package com.belneza.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：id、父节点id、名称，展开状态和勾选状态
 */
public class Node {

    private String id;
    /**
     * 根节点的 pId 不是任何节点的 id
     */
    private String pId;
    private String name;
    /**
     * 展开收起的箭头图标，叶子节点为 -1
     */
    private int icon = -1;
    private boolean isExpand = false;
    private boolean ischecked = false;
    private Node parent;
    /**
     * A mutable list returned directly by getChildren; the adapter adds to it to link a child.
     */
    private List<Node> children = new ArrayList<Node>();

    public Node(String id, String pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 收起时同时收起所有子节点
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            for (Node node : children) {
                // Recursion clears the flag on every descendant, so reopening this node shows only
                // its direct children until they are opened again.
                node.setExpand(false);
            }
        }
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    /**
     * 层级，根节点为0
     */
    public int getLevel() {
        // Walks up the parent chain, so a grandchild of a root gives 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
