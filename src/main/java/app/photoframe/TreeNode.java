package app.photoframe;

/**
 * Node of a layout tree: keeps its parent and its offset inside that parent, and works out its
 * absolute position from them.
 */
public class TreeNode {
    private TreeNode parent;
    // Offset inside the parent.
    protected int x, y;
    private int absoluteX, absoluteY;

    public TreeNode() {
        updateBounds();
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    /**
     * Places this node at its offset from the given parent position.
     */
    public void layout(int parentX, int parentY) {
        absoluteX = parentX + x;
        absoluteY = parentY + y;
    }

    public int getAbsoluteX() {
        return absoluteX;
    }

    public int getAbsoluteY() {
        return absoluteY;
    }

    // The point this node's children are placed from.
    public int getDrawX() {
        return absoluteX;
    }

    public int getDrawY() {
        return absoluteY;
    }

    /**
     * Lays this node out again from its parent's absolute position, or from 0, 0 without a parent.
     */
    public void updateBounds() {
        // Sets the position itself rather than through layout, which a subclass may override with
        // code that is not ready while the constructor runs.
        absoluteX = (parent == null ? 0 : parent.getAbsoluteX()) + x;
        absoluteY = (parent == null ? 0 : parent.getAbsoluteY()) + y;
    }

    public void reset() {
        x = 0;
        y = 0;
        absoluteX = 0;
        absoluteY = 0;
    }

    public void accept(Event e) {
        e.visit(this);
    }
}
