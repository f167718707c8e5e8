/*
 * Builds trees from test records through TreeBuilder, using one generic loader that turns a record
 * into a node by its id and reads its parent id. One test mixes two record classes and adds
 * children before their parents. The other shows that a subclass of a registered class is still
 * rejected.
 */
package org.ralverix.util.tree;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TreeBuilderTest {

    static class Dept {
        final String id;
        final String parentId;

        Dept(String id, String parentId) {
            this.id = id;
            this.parentId = parentId;
        }
    }

    static class Emp extends Dept {
        Emp(String id, String parentId) {
            super(id, parentId);
        }
    }

    static class Loader<T extends Dept> implements NodeLoader<T> {
        private final Class<T> type;

        Loader(Class<T> type) {
            this.type = type;
        }

        public Class<T> support() {
            return type;
        }

        public Node createNode(T data) {
            return new Node(data.id);
        }

        public String parseParentId(T data) {
            return data.parentId;
        }
    }

    private static Set<String> ids(List<Node> nodes) {
        Set<String> ids = new HashSet<String>();
        for (Node node : nodes) {
            ids.add(node.getId());
        }
        return ids;
    }

    private static Node find(List<Node> nodes, String id) {
        for (Node node : nodes) {
            if (node.getId().equals(id)) {
                return node;
            }
        }
        // Throws AssertionError so that a missing id fails the test with that id in the message.
        throw new AssertionError("no node " + id);
    }

    @Test
    public void buildsMixedRecordsIntoNestedTree() {
        // Traced: ann hangs under sales and sales under root, even though both were added before
        // root. Root has a null parent, lab a blank one and bob a parent id that matches no
        // record, so those three end up at the top level.
        List<Node> top = new TreeBuilder(new Loader<Dept>(Dept.class)).register(new Loader<Emp>(Emp.class))
                .addNodes(Arrays.asList(new Emp("ann", "sales"), new Dept("sales", "root")))
                .addNode(new Dept("root", null), new Dept("lab", " "), new Emp("bob", "gone"))
                .build();

        assertEquals(new HashSet<String>(Arrays.asList("root", "lab", "bob")), ids(top));
        Node sales = find(top, "root").getChildren().get(0);
        assertEquals("sales", sales.getId());
        assertEquals("ann", sales.getChildren().get(0).getId());
        assertEquals(0, find(top, "bob").getChildren().size());
    }

    /**
     * Only Dept has a loader, so an Emp is refused even though it extends Dept.
     */
    @Test(expected = IllegalArgumentException.class)
    public void refusesARecordOfAnUnregisteredClassEvenASubclass() {
        new TreeBuilder(new Loader<Dept>(Dept.class)).addNode(new Emp("ann", "sales"));
    }
}
