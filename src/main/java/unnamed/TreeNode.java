/*
 * Node holding a state flag, 0 or 1, and a set of children. reset clears the flag through the
 * whole subtree. activate sets only this node's flag and calls onActivate, an empty hook, on each
 * direct child.
 */
package unnamed;

import java.util.HashSet;

/**
 * Node that passes state changes on to its children.
 */

public class TreeNode {

	public HashSet<TreeNode> children = new HashSet<>(2);
	public int state = 0;

	public TreeNode() {
		
	}

	public void addChild(TreeNode child) {
		children.add(child);
	}

	public void reset() {
		state = 0;
		for (TreeNode child : children) {
			child.reset();
		}
	}

	public boolean isActive() {
		return state == 1;
	}

	public void detachChildren() {
		state = 0;
		children.clear();
	}

	public void activate() {
		state = 1;
		for (TreeNode child : children) {
			child.onActivate();
		}
	}
	
	public void onActivate() {
		
	}
	
}
