package app.photoframe;

/**
 * Marks the root of a subtree.
 */
public class RootNode extends CompositeNode {
}
