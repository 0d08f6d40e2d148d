/*
 * Stand-in for the host framework's tree node bean: a plain DefaultMutableTreeNode.
 */
package com.adventnet.beans.probeans;

import javax.swing.tree.DefaultMutableTreeNode;

public class AdventNetTreeNode extends DefaultMutableTreeNode {

    public AdventNetTreeNode() {
        super();
    }

    public AdventNetTreeNode(Object userObject) {
        super(userObject);
    }

    public AdventNetTreeNode(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }
}
