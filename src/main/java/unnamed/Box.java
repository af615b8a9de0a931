/*
 * Models boxes that are identified by a 32-bit type tag. A leaf carries a byte payload. A
 * container carries a timestamp and two child lists, one of leaves and one of containers. The find
 * methods scan a list in order and return the first child whose tag matches, or null when none
 * does.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Box {

	public final int type;

	// renders the four bytes of the type as characters
	public static String tagToString(int type) {
		// Shifts take the bytes from most to least significant, so the characters appear in
		// big-endian order.
		return new StringBuilder(4).append((char) (type >> 24 & 255)).append((char) (type >> 16 & 255)).append((char) (type >> 8 & 255)).append((char) (type & 255)).toString();
	}

	public Box(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return tagToString(type);
	}

	public static final class LeafBox extends Box {
		public final ParsableBytes payload;

		public LeafBox(int boxType, ParsableBytes payload) {
			super(boxType);
			this.payload = payload;
		}
	}

	public static final class ContainerBox extends Box {

		public final long timestamp;

		public final List<LeafBox> leaves;

		public final List<ContainerBox> containers;

		public ContainerBox(int type, long timestamp) {
			super(type);
			this.timestamp = timestamp;
			leaves = new ArrayList<>();
			containers = new ArrayList<>();
		}

		/**
		 * Returns the first match, so when several leaves share a tag, the later ones can't be
		 * reached through this method.
		 */
		public LeafBox findLeaf(int type) {
			int i = 0;

			// The size is read once before the loop, so children added during the scan are not
			// visited.
			for (int size = leaves.size(); i < size; ++i) {

				LeafBox leaf = leaves.get(i);
				if (leaf.type == type) {
					return leaf;
				}
			}

			return null;
		}

		/**
		 * Same first-match rule as findLeaf, applied to the child containers.
		 */
		public ContainerBox findContainer(int type) {
			int i = 0;

			for (int size = containers.size(); i < size; ++i) {
				ContainerBox container = containers.get(i);
				if (container.type == type) {
					return container;
				}
			}

			return null;
		}

		@Override
		public String toString() {

			String tag = tagToString(type);
			String leavesText = Arrays.toString(leaves.toArray());
			String containersText = Arrays.toString(containers.toArray());
			// The length hint is the sum of the three text lengths plus 22 for the two fixed
			// labels (9 and 13 characters). The output reads as the tag, then the leaves list,
			// then the containers list.
			return ErrorMessages.startWith(TextLengths.plus(containersText, TextLengths.plus(leavesText, TextLengths.plus(tag, 22))), tag, " leaves: ", leavesText, " containers: ").append(containersText).toString();
		}
	}
}
