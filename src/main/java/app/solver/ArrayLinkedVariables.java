/*
 * Stores one row's coefficients as a singly linked list threaded through parallel arrays: keys
 * holds variable ids, values holds coefficients and next holds the following slot, with -1 ending
 * the list. Entries stay in ascending id order because each insertion goes after the last node
 * with a smaller id. New slots are appended at tail+1 until the arrays fill. After that, freed
 * slots (their key set to -1) are reused, and the arrays double only when none is free. Ids become
 * SolverVariables again through the cache's variable table.
 */
package app.solver;

import androidx.activity.ActivityUtils;

import java.util.Arrays;

public final class ArrayLinkedVariables implements LinearRow.Variables {
	public final LinearRow row;
	public final ActivityLogBinding cache;
	public int size = 0;
	public int capacity = 8;
	public int[] keys = new int[capacity];
	public int[] next = new int[capacity];
	public float[] values = new float[capacity];
	/**
	 * head is -1 when the list is empty. tail is the highest slot handed out by appending; once
	 * full is set, tail instead remembers the last freed slot.
	 */
	public int head = -1;
	public int tail = -1;
	public boolean full = false;

	public ArrayLinkedVariables(LinearRow linearRow, ActivityLogBinding activityLogBinding) {
		this.row = linearRow;
		this.cache = activityLogBinding;
	}

	@Override
	public final float valueAt(int index) {
		// index counts positions along the list, not array slots; an index at or past size yields
		// 0.
		int i = head;
		for (int j = 0; i != -1 && j < size; j++) {
			if (j == index) {
				return values[i];
			}
			i = next[i];
		}
		return 0.0f;
	}

	@Override
	public final float removeVariable(SolverVariable variable, boolean removeFromDefinition) {
		// Returns the removed coefficient, or 0 if the variable is absent. Unlinking either moves
		// head or bypasses the node through previous.
		int current = this.head;
		if (current == -1) {
			return 0.0f;
		}
		int count = 0;
		int previous = -1;
		while (current != -1 && count < this.size) {
			if (this.keys[current] == variable.id) {
				if (current == this.head) {
					this.head = this.next[current];
				} else {
					int[] links = this.next;
					links[previous] = links[current];
				}
				if (removeFromDefinition) {
					variable.removeFromRow(this.row);
				}
				variable.usageInRowCount--;
				this.size--;
				// The -1 key marks the slot as free for the scan in add and put. When the arrays
				// are full, tail is pointed at this slot so the next insertion reuses it directly.
				this.keys[current] = -1;
				if (this.full) {
					this.tail = current;
				}
				return this.values[current];
			}
			count++;
			previous = current;
			current = this.next[current];
		}
		return 0.0f;
	}

	@Override
	public final float valueFor(SolverVariable solverVariable) {
		int i = this.head;
		// Absent variables read as 0. Stored coefficients are never 0, because add and put remove
		// the entry instead.
		for (int count = 0; i != -1 && count < this.size; count++) {
			if (this.keys[i] == solverVariable.id) {
				return this.values[i];
			}
			i = this.next[i];
		}
		return 0.0f;
	}

	@Override
	public final boolean contains(SolverVariable solverVariable) {
		if (this.head == -1) {
			return false;
		}
		int count = 0;
		for (int i = this.head; i != -1 && count < this.size; count++) {
			if (this.keys[i] == solverVariable.id) {
				return true;
			}
			i = this.next[i];
		}
		return false;
	}

	@Override
	public final int size() {
		return this.size;
	}

	// Adds value to the variable's coefficient; a sum of zero removes the variable.
	@Override
	public final void add(SolverVariable solverVariable, float value, boolean addToRowImmediate) {
		// Increments smaller than 0.001 in magnitude are ignored, so they neither create an entry
		// nor change one.
		if (value > -0.001f && value < 0.001f) {
			return;
		}
		int current = this.head;
		// An empty list always restarts at slot 0, and tail advances to mark that slot as used
		// unless the arrays are already marked full.
		if (current == -1) {
			this.head = 0;
			this.values[0] = value;
			this.keys[0] = solverVariable.id;
			this.next[0] = -1;
			solverVariable.usageInRowCount++;
			solverVariable.addToRow(this.row);
			this.size++;
			if (this.full) {
				return;
			}
			this.tail++;
			int[] keyArray = this.keys;
			if (this.tail >= keyArray.length) {
				this.full = true;
				this.tail = keyArray.length - 1;
				return;
			}
			return;
		}
		int previous = -1;
		int count = 0;
		while (current != -1 && count < this.size) {
			int[] keyArray = this.keys;
			if (keyArray[current] == solverVariable.id) {
				float[] valueArray = this.values;
				float sum = value + valueArray[current];
				// Sums within 0.001 of zero snap to 0 and drop the entry. Example: 0.5 plus
				// -0.5005 gives -0.0005, which removes the variable. addToRowImmediate then
				// decides whether the variable also forgets this row.
				if (sum > -0.001f && sum < 0.001f) {
					sum = 0.0f;
				}
				valueArray[current] = sum;
				if (sum == 0.0f) {
					if (current == this.head) {
						this.head = this.next[current];
					} else {
						int[] links = this.next;
						links[previous] = links[current];
					}
					if (addToRowImmediate) {
						solverVariable.removeFromRow(this.row);
					}
					if (this.full) {
						this.tail = current;
					}
					solverVariable.usageInRowCount--;
					this.size--;
					return;
				}
				return;
			}
			// previous ends at the last node with a smaller id, which is where the new entry goes
			// to keep ascending order. It stays -1 when every id is larger, so the entry becomes
			// the head.
			if (keyArray[current] < solverVariable.id) {
				previous = current;
			}
			current = this.next[current];
			count++;
		}
		// The slot is tail+1 while appending. Once full, it is the freed slot in tail if that key
		// is -1; otherwise it is the array length, which forces a scan for any -1 key while fewer
		// than length entries are live.
		int slot = this.tail + 1;
		if (this.full) {
			slot = this.keys[this.tail] != -1 ? this.keys.length : this.tail;
		}
		int[] searchKeys = this.keys;
		if (slot >= searchKeys.length && this.size < searchKeys.length) {
			int index = 0;
			while (true) {
				int[] scanKeys = this.keys;
				if (index >= scanKeys.length) {
					break;
				} else if (scanKeys[index] == -1) {
					slot = index;
					break;
				} else {
					index++;
				}
			}
		}
		int[] oldKeys = this.keys;
		// With no free slot the arrays double and the entry takes the first new slot. Example:
		// capacity 8 with 8 live entries gives slot 8, capacity 16 and tail 7, then tail 8 after
		// the increment below.
		if (slot >= oldKeys.length) {
			slot = oldKeys.length;
			this.capacity *= 2;
			this.full = false;
			this.tail = slot - 1;
			this.values = Arrays.copyOf(this.values, this.capacity);
			this.keys = Arrays.copyOf(this.keys, this.capacity);
			this.next = Arrays.copyOf(this.next, this.capacity);
		}
		this.keys[slot] = solverVariable.id;
		this.values[slot] = value;
		if (previous != -1) {
			int[] links = this.next;
			links[slot] = links[previous];
			links[previous] = slot;
		} else {
			this.next[slot] = this.head;
			this.head = slot;
		}
		solverVariable.usageInRowCount++;
		solverVariable.addToRow(this.row);
		this.size++;
		if (!this.full) {
			this.tail++;
		}
		if (this.tail >= this.keys.length) {
			this.full = true;
			this.tail = this.keys.length - 1;
		}
	}

	@Override
	public final void put(SolverVariable variable, float value) {
		// Unlike add, put overwrites instead of summing and applies no tolerance. A value of
		// exactly 0 removes the variable and detaches this row from it.
		if (value == 0.0f) {
			removeVariable(variable, true);
			return;
		}
		int count = 0;
		if (this.head == -1) {
			this.head = 0;
			this.values[0] = value;
			this.keys[0] = variable.id;
			this.next[0] = -1;
			variable.usageInRowCount++;
			variable.addToRow(this.row);
			this.size++;
			if (this.full) {
				return;
			}
			this.tail++;
			int[] keyArray = this.keys;
			if (this.tail >= keyArray.length) {
				this.full = true;
				this.tail = keyArray.length - 1;
				return;
			}
			return;
		}
		int current = this.head;
		int previous = -1;
		while (current != -1 && count < this.size) {
			int[] keyArray = this.keys;
			if (keyArray[current] == variable.id) {
				// Updating an existing entry leaves usageInRowCount and the row links untouched.
				this.values[current] = value;
				return;
			}
			if (keyArray[current] < variable.id) {
				previous = current;
			}
			current = this.next[current];
			count++;
		}
		int slot = this.tail + 1;
		if (this.full) {
			slot = this.keys[this.tail] != -1 ? this.keys.length : this.tail;
		}
		int[] searchKeys = this.keys;
		if (slot >= searchKeys.length && this.size < searchKeys.length) {
			int index = 0;
			while (true) {
				int[] scanKeys = this.keys;
				if (index >= scanKeys.length) {
					break;
				} else if (scanKeys[index] == -1) {
					slot = index;
					break;
				} else {
					index++;
				}
			}
		}
		int[] oldKeys = this.keys;
		if (slot >= oldKeys.length) {
			slot = oldKeys.length;
			this.capacity *= 2;
			this.full = false;
			this.tail = slot - 1;
			this.values = Arrays.copyOf(this.values, this.capacity);
			this.keys = Arrays.copyOf(this.keys, this.capacity);
			this.next = Arrays.copyOf(this.next, this.capacity);
		}
		this.keys[slot] = variable.id;
		this.values[slot] = value;
		if (previous != -1) {
			int[] links = this.next;
			links[slot] = links[previous];
			links[previous] = slot;
		} else {
			this.next[slot] = this.head;
			this.head = slot;
		}
		variable.usageInRowCount++;
		variable.addToRow(this.row);
		this.size++;
		if (!this.full) {
			this.tail++;
		}
		int[] updatedKeys = this.keys;
		// put also marks the arrays full once the live entries reach their length, which add does
		// not do.
		if (this.size >= updatedKeys.length) {
			this.full = true;
		}
		if (this.tail >= updatedKeys.length) {
			this.full = true;
			this.tail = updatedKeys.length - 1;
		}
	}

	@Override
	public final SolverVariable variableAt(int index) {
		int i = this.head;
		for (int count = 0; i != -1 && count < this.size; count++) {
			if (count == index) {
				// Needs the cache built with a kind other than 1, whose last field is the
				// id-indexed SolverVariable table. Past the end of the list the result is null.
				return ((SolverVariable[]) this.cache.openCrashLogsButton)[this.keys[i]];
			}
			i = this.next[i];
		}
		return null;
	}

	@Override
	public final float addRow(LinearRow linearRow, boolean removeFromDefinition) {
		// Replaces the given row's subject with that row's terms, each scaled by this row's
		// coefficient for the subject. Example: 2x here and a row for x with terms y:1 and z:-1
		// leave 2y - 2z and return 2, which the caller multiplies into the constant.
		float valueFor = valueFor(linearRow.subject);
		removeVariable(linearRow.subject, removeFromDefinition);
		LinearRow.Variables copy = linearRow.rowVariables;
		int size = copy.size();
		for (int i = 0; i < size; i++) {
			SolverVariable variable = copy.variableAt(i);
			add(variable, copy.valueFor(variable) * valueFor, removeFromDefinition);
		}
		return valueFor;
	}

	@Override
	public final void divideAll(float f) {
		// Divides each live coefficient in list order; LinearRow.pivot calls this only with a
		// pivot coefficient other than 1.
		int i = this.head;
		for (int count = 0; i != -1 && count < this.size; count++) {
			float[] valueArray = this.values;
			valueArray[i] = valueArray[i] / f;
			i = this.next[i];
		}
	}

	@Override
	public final void negateAll() {
		int i = this.head;
		for (int count = 0; i != -1 && count < this.size; count++) {
			float[] valueArray = this.values;
			valueArray[i] = valueArray[i] * -1.0f;
			i = this.next[i];
		}
	}

	@Override
	public final void clear() {
		// Detaches this row from each variable found in the table, then resets head, tail, size
		// and full so the next insertion starts again at slot 0. The arrays keep their old
		// contents and capacity.
		int i = this.head;
		for (int count = 0; i != -1 && count < this.size; count++) {
			SolverVariable solverVariable = ((SolverVariable[]) this.cache.openCrashLogsButton)[this.keys[i]];
			if (solverVariable != null) {
				solverVariable.removeFromRow(this.row);
			}
			i = this.next[i];
		}
		this.head = -1;
		this.tail = -1;
		this.full = false;
		this.size = 0;
	}

	@Override
	public final String toString() {
		// Each entry renders as " -> value : variable" in list order; an empty list gives an empty
		// string.
		int i = this.head;
		int count = 0;
		String str = "";
		while (i != -1 && count < this.size) {
			StringBuilder builder = ActivityUtils.newBuilderWith(ActivityUtils.concatStrings(str, " -> "));
			builder.append(this.values[i]);
			builder.append(" : ");
			StringBuilder itemBuilder = ActivityUtils.newBuilderWith(builder.toString());
			itemBuilder.append(((SolverVariable[]) this.cache.openCrashLogsButton)[this.keys[i]]);
			str = itemBuilder.toString();
			i = this.next[i];
			count++;
		}
		return str;
	}
}
