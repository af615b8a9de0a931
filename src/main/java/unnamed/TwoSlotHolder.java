/*
 * Holds two untyped slots whose meaning depends on kind. The string constructor sets kind 2 and
 * stores two strings, which toString joins with a comma. The int constructor fills both slots with
 * new maps unless the kind is 1, whose slots start null. getMap casts either slot to Map, and
 * clear nulls both slots whatever the kind.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class TwoSlotHolder {

	public final int kind;
	public Object first;
	public Object second;

	public TwoSlotHolder(int kind) {
		super();
		this.kind = kind;
		// kind 1 starts with empty slots
		if (kind != 1) {
			this.first = new HashMap();
			this.second = new HashMap();
		}
	}

	public void clear() {
		this.first = null;
		this.second = null;
	}

	public Map getMap(boolean use_second) {
		// Callers must know the slot holds a map; after clear, or for kind 1 before assignment,
		// this returns null.
		return (Map) (use_second ? this.second : this.first);
	}

	@Override
	public String toString() {
		switch (this.kind) {
			case 2: {
				String first = (String) this.first;
				String second = (String) this.second;
				// The length hint is both lengths plus 2 for the separator; for example "a" and
				// "b" give "a, b".
				return TextBuilders.join(TextLengths.plus(second, TextLengths.plus(first, 2)), first, ", ", second);
			}
			default:
				return super.toString();
		}
	}

	public TwoSlotHolder(String first, String second) {
		this.kind = 2;
		this.first = first;
		this.second = second;
	}
}
