package app.photoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompositeNodeTest {

    private static <T extends TreeNode> T at(T node, int x, int y) {
        node.x = x;
        node.y = y;
        return node;
    }

    @Test
    public void treeLaysOutVisitsFindsRootAndMovesChildren() {
        RootNode top = at(new RootNode(), 10, 20);
        CompositeNode group = at(new CompositeNode(), 1, 2);
        RootNode nested = at(new RootNode(), 100, 200);
        TreeNode leaf = at(new TreeNode(), 3, 4);
        top.addChild(group);
        group.addChild(nested);
        nested.addChild(leaf);

        top.layout(0, 0);
        assertEquals(114, leaf.getAbsoluteX());
        assertEquals(226, leaf.getAbsoluteY());

        List<TreeNode> seen = new ArrayList<>();
        top.accept(seen::add);
        assertEquals(Arrays.asList(top, group, nested, leaf), seen);

        CompositeNode inner = new CompositeNode();
        nested.addChild(inner);
        assertSame(top, inner.findTopmostRoot());
        assertNull(new CompositeNode().findTopmostRoot());

        group.addChild(leaf);
        assertSame(group, leaf.getParent());
        seen.clear();
        nested.accept(seen::add);
        assertEquals(Arrays.asList(nested, inner), seen);
    }

    static class CountingNode extends TreeNode {
        int updates;

        @Override
        public void updateBounds() {
            updates++;
            super.updateBounds();
        }
    }

    @Test
    public void updateBoundsLaysOutNestedRootButDoesNotDescendIntoIt() {
        CompositeNode top = at(new CompositeNode(), 5, 5);
        RootNode nested = at(new RootNode(), 1, 1);
        CountingNode direct = new CountingNode();
        CountingNode underRoot = at(new CountingNode(), 2, 2);
        top.addChild(direct);
        top.addChild(nested);
        nested.addChild(underRoot);

        top.updateBounds();
        assertEquals(6, nested.getAbsoluteX());
        assertEquals(8, underRoot.getAbsoluteX());
        assertEquals(2, direct.updates);
        assertEquals(1, underRoot.updates);
    }

    @Test
    public void resetClearsChildrenAndOffset() {
        CompositeNode top = at(new CompositeNode(), 5, 5);
        top.addChild(new TreeNode());
        top.layout(0, 0);
        top.reset();
        List<TreeNode> seen = new ArrayList<>();
        top.accept(seen::add);
        assertEquals(Arrays.asList(top), seen);
        top.layout(0, 0);
        assertEquals(0, top.getAbsoluteX());
        assertTrue(top.getParent() == null);
    }
}
