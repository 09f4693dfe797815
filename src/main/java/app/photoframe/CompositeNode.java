/*
 * Maintains a tree in which composite nodes own an ordered list of child nodes and pass work down
 * to them. Layout, bounds updates and event delivery each run on this node first, through the
 * superclass, and then on each child in list order, so parents settle before their children.
 * refresh and updateBounds descend through nested composites, while findTopmostRoot climbs the
 * parent links instead. addChild and removeChild keep each child's parent link in step with the
 * list that holds it, and reset empties the list before resetting this node.
 */
package app.photoframe;

import java.util.ArrayList;

public class CompositeNode extends TreeNode {

    public void refresh() {
        updateBounds();
        // children is set by a field initializer, which runs only after the TreeNode constructor
        // returns, so a call made during superclass construction would find it null.
        if (this.children == null) {
            return;
        }
        // Composite children recurse so the whole subtree is refreshed; leaf children get nothing
        // beyond what updateBounds above already gave them.
        int childCount = this.children.size();
        for (int i = 0; i < childCount; i++) {
            TreeNode child = this.children.get(i);
            if (child instanceof CompositeNode) {
                ((CompositeNode) child).refresh();
            }
        }
    }

    // Walks up the parent chain and returns the outermost RootNode, or null if there is none.
    public RootNode findTopmostRoot() {
        TreeNode par = getParent();
        RootNode root = null;
        // A RootNode calling this counts as a candidate itself, so it returns itself when no
        // RootNode lies above it.
        if (this instanceof RootNode) {
            root = (RootNode) this;
        }
        while (par != null) {
            TreeNode next = par.getParent();
            // Later matches overwrite earlier ones, so the RootNode nearest the top of the chain
            // wins.
            if (par instanceof RootNode) {
                root = (RootNode) par;
            }
            par = next;
        }
        return root;
    }

    public void removeAllChildren() {
        this.children.clear();
    }

    @Override
    public void reset() {
        // Children are dropped before the superclass reset runs, and they are not reset
        // themselves.
        this.children.clear();
        super.reset();
    }

    @Override
    public void accept(Event e) {
        super.accept(e);
        int childCount = this.children.size();
        for (int i = 0; i < childCount; i++) {
            this.children.get(i).accept(e);
        }
    }

    @Override
    public void layout(int w, int h) {
        super.layout(w, h);
        int childCount = this.children.size();
        for (int i = 0; i < childCount; i++) {
            // Children receive this node's absolute coordinates as the two layout arguments, not
            // the w and h this node was given.
            this.children.get(i).layout(getAbsoluteX(), getAbsoluteY());
        }
    }

    protected ArrayList<TreeNode> children = new ArrayList<>();

    public void addChild(TreeNode node) {
        // The node is appended before it leaves its old parent; if that parent is this node,
        // remove deletes the first, older entry, so the node moves to the end of the list. The old
        // parent is cast to CompositeNode, which throws if it is any other kind of node.
        this.children.add(node);
        if (node.getParent() != null) {
            ((CompositeNode) node.getParent()).removeChild(node);
        }
        node.setParent(this);
    }

    public void removeChild(TreeNode node) {
        this.children.remove(node);
        node.setParent(null);
    }

    @Override
    public void updateBounds() {
        super.updateBounds();
        if (this.children == null) {
            return;
        }
        int childCount = this.children.size();
        for (int i = 0; i < childCount; i++) {
            TreeNode tn = this.children.get(i);
            tn.layout(getDrawX(), getDrawY());
            // RootNode children are still laid out, but their bounds are not recursed into here.
            if (!(tn instanceof RootNode)) {
                tn.updateBounds();
            }
        }
    }
}
