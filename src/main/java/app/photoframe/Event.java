package app.photoframe;

/**
 * Something passed through a tree of nodes; each node it reaches hands itself to visit.
 */
public interface Event {
    void visit(TreeNode node);
}
