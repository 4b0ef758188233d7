/*
 * Turns records into Nodes by reading annotated fields reflectively and links parents by id. It
 * flattens the tree in preorder into mAllNodes, with expand flags set by a starting depth. mNodes
 * is always rebuilt from mAllNodes after an expand change, so adapter positions follow the current
 * visibility. Subclasses build each row's view, and this class only sets its left indent.
 */
package com.belneza.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 树形列表的适配器：由带 @TreeNodeId、@TreeNodePid、@TreeNodeLabel 注解的数据建树，只显示父节点已展开的节点，
 * 点击有子节点的行展开或收起。每行按层级缩进，内容由子类的 getConvertView 给出。
 */
public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * 所有节点，按树的先序排列
     */
    protected List<Node> mAllNodes;
    /**
     * 当前可见的节点
     */
    protected List<Node> mNodes;
    protected LayoutInflater mInflater;

    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas,
                               int defaultExpandLevel) throws IllegalArgumentException,
            IllegalAccessException {
        mContext = context;
        // Order matters: nodes and their expand flags must exist before the visible list is
        // filtered from them.
        mAllNodes = getSortedNodes(datas, defaultExpandLevel);
        mNodes = filterVisibleNode(mAllNodes);
        mInflater = LayoutInflater.from(context);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include header rows, so these are subtracted. A tap on a
                // header gives a negative index, which expandOrCollapse ignores.
                expandOrCollapse(position - ((ListView) parent).getHeaderViewsCount());
            }
        });
    }

    /**
     * 展开或收起一个有子节点的节点
     */
    public void expandOrCollapse(int position) {
        // Also rejects footer taps, which map past the end of mNodes.
        if (position < 0 || position >= mNodes.size()) {
            return;
        }
        Node n = mNodes.get(position);
        if (!n.isLeaf()) {
            n.setExpand(!n.isExpand());
            // Icons are refreshed over all nodes because collapsing also clears the expand flags
            // of hidden descendants.
            setNodeIcons(mAllNodes);
            mNodes = filterVisibleNode(mAllNodes);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the visible position, so it changes whenever rows above it open or close.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // 30 dp per level converted to pixels. At density 2 and level 3 this gives 3 * 60 = 180 px
        // of left padding, replacing any left padding the subclass set.
        int indent = (int) (30 * mContext.getResources().getDisplayMetrics().density);
        convertView.setPadding(node.getLevel() * indent, convertView.getPaddingTop(),
                convertView.getPaddingRight(), convertView.getPaddingBottom());
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);

    /**
     * 数据转为节点、建立父子关系并按先序排列，层级小于 defaultExpandLevel 的节点展开
     */
    private List<Node> getSortedNodes(List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        List<Node> nodes = convertDatas2Nodes(datas);
        List<Node> result = new ArrayList<Node>();
        // Only parentless nodes start a walk, so a node whose pId names no other node becomes a
        // root. Nodes caught in a parent cycle are reached from no root and are left out.
        for (Node node : nodes) {
            if (node.isRoot()) {
                addNode(result, node, defaultExpandLevel, 1);
            }
        }
        setNodeIcons(result);
        return result;
    }

    private void addNode(List<Node> nodes, Node node, int defaultExpandLevel, int currentLevel) {
        nodes.add(node);
        // Roots count as level 1 here, unlike Node.getLevel. So defaultExpandLevel 1 opens only
        // roots, 2 opens roots and their children, and 0 leaves everything collapsed.
        if (defaultExpandLevel >= currentLevel) {
            node.setExpand(true);
        }
        for (Node child : node.getChildren()) {
            addNode(nodes, child, defaultExpandLevel, currentLevel + 1);
        }
    }

    private List<Node> convertDatas2Nodes(List<T> datas) throws IllegalArgumentException,
            IllegalAccessException {
        List<Node> nodes = new ArrayList<Node>();
        for (T t : datas) {
            String id = null;
            String pId = null;
            String label = null;
            // Only fields declared on the record's own class are scanned. A missing annotation
            // leaves that value null, and String.valueOf turns a null field value into the text
            // "null".
            for (Field f : t.getClass().getDeclaredFields()) {
                if (f.getAnnotation(TreeNodeId.class) != null) {
                    f.setAccessible(true);
                    id = String.valueOf(f.get(t));
                }
                if (f.getAnnotation(TreeNodePid.class) != null) {
                    f.setAccessible(true);
                    pId = String.valueOf(f.get(t));
                }
                if (f.getAnnotation(TreeNodeLabel.class) != null) {
                    f.setAccessible(true);
                    // The label field is cast, so a non-String label throws ClassCastException.
                    label = (String) f.get(t);
                }
            }
            nodes.add(new Node(id, pId, label));
        }
        // With duplicate ids, the map keeps the last record, so children link to that one.
        HashMap<String, Node> byId = new HashMap<String, Node>();
        for (Node node : nodes) {
            byId.put(node.getId(), node);
        }
        for (Node node : nodes) {
            Node parent = byId.get(node.getpId());
            // A node naming itself as parent stays a root.
            if (parent != null && parent != node) {
                node.setParent(parent);
                parent.getChildren().add(node);
            }
        }
        return nodes;
    }

    /**
     * -1 for leaves, a platform down arrow for open nodes and a platform play triangle for closed
     * ones.
     */
    private void setNodeIcons(List<Node> nodes) {
        for (Node node : nodes) {
            if (node.isLeaf()) {
                node.setIcon(-1);
            } else if (node.isExpand()) {
                node.setIcon(android.R.drawable.arrow_down_float);
            } else {
                node.setIcon(android.R.drawable.ic_media_play);
            }
        }
    }

    private List<Node> filterVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<Node>();
        for (Node node : nodes) {
            // Roots always show; other nodes show only when isVisible finds every ancestor
            // expanded. Filtering the preorder list keeps rows in tree order.
            if (node.isRoot() || isVisible(node)) {
                result.add(node);
            }
        }
        return result;
    }

    private boolean isVisible(Node node) {
        Node parent = node.getParent();
        while (parent != null) {
            if (!parent.isExpand()) {
                return false;
            }
            parent = parent.getParent();
        }
        return true;
    }
}
