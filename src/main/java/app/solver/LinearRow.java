/*
 * Holds one equation of the form subject = constant + sum of coefficient times variable, with the
 * terms in a Variables store that the cache-taking constructor fills with an ArrayLinkedVariables.
 * Rows are built by createRowLowerThan, createRowGreaterThan and addError. They are rewritten by
 * updateFromRow and substitute, and pivot turns a row around a new subject. pickPivotCandidate
 * picks that subject, and complete together with the system's changed flag reports a row whose
 * terms have all gone.
 */
package app.solver;

import androidx.activity.ActivityUtils;

import java.util.ArrayList;

public class LinearRow implements LinearSystem.Row {
	public SolverVariable subject = null;
	public float constant = 0.0f;
	public final ArrayList < SolverVariable > variables = new ArrayList < > ();
	public boolean complete = false;
	/**
	 * The no-argument constructor leaves this null, so isEmpty, toString and the row operations
	 * need a store assigned first.
	 */
	public Variables rowVariables;

	public interface Variables {
		float addRow(LinearRow linearRow, boolean removeFromDefinition);

		void add(SolverVariable variable, float value, boolean removeFromDefinition);

		boolean contains(SolverVariable variable);

		void divideAll(float value);

		void clear();

		void negateAll();

		void put(SolverVariable variable, float value);

		float removeVariable(SolverVariable variable, boolean removeFromRow);

		int size();

		SolverVariable variableAt(int index);

		float valueAt(int index);

		float valueFor(SolverVariable variable);
	}

	@Override
	public SolverVariable pickPivot(boolean[] skip) {
		// Passing null as the exclusion lets any candidate win.
		return pickPivotCandidate(skip, null);
	}

	@Override
	public String toString() {
		// A row without a subject prints as "0 = ". Example: subject x, no constant and terms
		// y:-1, z:2 print "x = - y + 2.0 z". A leading negative gets "- ", a coefficient of 1 is
		// omitted, and later signs become " + " or " - ".
		String result = ActivityUtils.concatStrings(this.subject == null ? "0" : "" + this.subject, " = ");
		boolean added = false;
		float f = this.constant;
		if (f != 0.0f) {
			result = ActivityUtils.newBuilderWith(result).append(this.constant).toString();
			added = true;
		}
		int size = this.rowVariables.size();
		for (int i = 0; i < size; i++) {
			SolverVariable variableAt = this.rowVariables.variableAt(i);
			if (variableAt != null) {
				float valueAt = this.rowVariables.valueAt(i);
				if (valueAt != 0.0f) {
					String variable = variableAt.toString();
					if (added) {
						if (valueAt > 0.0f) {
							result = ActivityUtils.concatStrings(result, " + ");
						} else {
							result = ActivityUtils.concatStrings(result, " - ");
							valueAt *= -1.0f;
						}
					} else {
						if (valueAt < 0.0f) {
							result = ActivityUtils.concatStrings(result, "- ");
							valueAt *= -1.0f;
						}
					}
					if (valueAt == 1.0f) {
						result = ActivityUtils.concatStrings(result, variable);
					} else {
						result = result + valueAt + " " + variable;
					}
					added = true;
				}
			}
		}
		if (!added) {
			// With no constant and no nonzero terms, the right side prints as 0.0.
			return ActivityUtils.concatStrings(result, "0.0");
		}
		return result;
	}

	// Picks, among the slack and error variables with a negative coefficient, the one with the smallest.
	public final SolverVariable pickPivotCandidate(boolean[] skip, SolverVariable exclude) {
		// value starts at 0, so only coefficients below zero compete and the most negative one
		// wins. skip is indexed by variable id, and the result is null when no variable qualifies.
		int size = this.rowVariables.size();
		SolverVariable nullableVar = null;
		float value = 0.0f;
		for (int i = 0; i < size; i++) {
			float valueAt = this.rowVariables.valueAt(i);
			if (valueAt < 0.0f) {
				SolverVariable variableAt = this.rowVariables.variableAt(i);
				if ((skip == null || !skip[variableAt.id]) && variableAt != exclude) {
					int type = variableAt.type;
					if ((type == 3 || type == 4) && valueAt < value) {
						nullableVar = variableAt;
						value = valueAt;
					}
				}
			}
		}
		return nullableVar;
	}

	public LinearRow() {
	}

	public LinearRow(ActivityLogBinding activityLogBinding) {
		this.rowVariables = new ArrayLinkedVariables(this, activityLogBinding);
	}

	/**
	 * Constant takes |margin|; a negative margin flips all three signs so the constant stays non-negative.
	 * E.g. margin = -4: constant 4, first +1, second -1, third +1.
	 */
	public final void createRowLowerThan(SolverVariable first, SolverVariable second, SolverVariable third, int margin) {
		boolean negative = false;
		if (margin != 0) {
			if (margin < 0) {
				margin *= -1;
				negative = true;
			}
			this.constant = margin;
		}
		if (negative) {
			this.rowVariables.put(first, 1.0f);
			this.rowVariables.put(second, -1.0f);
			this.rowVariables.put(third, 1.0f);
			return;
		}
		this.rowVariables.put(first, -1.0f);
		this.rowVariables.put(second, 1.0f);
		this.rowVariables.put(third, -1.0f);
	}

	public final void addError(LinearSystem linearSystem, int strength) {
		// Two fresh error variables of the same strength enter with +1 and -1, so the row can move
		// either way.
		this.rowVariables.put(linearSystem.createErrorVariable(strength), 1.0f);
		this.rowVariables.put(linearSystem.createErrorVariable(strength), -1.0f);
	}

	/**
	 * Same layout as createRowLowerThan, except that the third variable's sign matches the
	 * second's. Example: margin 5 gives constant 5, first -1, second +1 and third +1; margin -5
	 * flips all three.
	 */
	public final void createRowGreaterThan(SolverVariable first, SolverVariable second, SolverVariable third, int margin) {
		boolean negative = false;
		if (margin != 0) {
			if (margin < 0) {
				margin *= -1;
				negative = true;
			}
			this.constant = margin;
		}
		if (negative) {
			this.rowVariables.put(first, 1.0f);
			this.rowVariables.put(second, -1.0f);
			this.rowVariables.put(third, -1.0f);
			return;
		}
		this.rowVariables.put(first, -1.0f);
		this.rowVariables.put(second, 1.0f);
		this.rowVariables.put(third, 1.0f);
	}

	public boolean isEmpty() {
		return this.subject == null && this.constant == 0.0f && this.rowVariables.size() == 0;
	}

	// Substitutes another row into this one.
	public void updateFromRow(LinearSystem system, LinearRow sourceRow, boolean addToConstraint) {
		// The constant is scaled by the same coefficient. Example: this row holding 3y and a
		// source row y = 4 + z gives 3z here and adds 12 to the constant.
		float addRow = this.rowVariables.addRow(sourceRow, addToConstraint);
		this.constant += addRow * sourceRow.constant;
		if (addToConstraint) {
			sourceRow.subject.removeFromRow(this);
		}
		// complete is set only for a row that still has a subject but no terms left, and
		// system.changed tells the system about it.
		if (this.subject != null) {
			if (this.rowVariables.size() == 0) {
				this.complete = true;
				system.changed = true;
			}
		}
	}

	// Substitutes a fixed variable's value into the constant.
	public final void substitute(LinearSystem system, SolverVariable variable, boolean addToConstraint) {
		// Only restricted variables are folded in. Example: coefficient 2 and constantValue 10 add
		// 20 to the constant and remove the variable.
		if (variable != null && variable.restricted) {
			this.constant += this.rowVariables.valueFor(variable) * variable.constantValue;
			this.rowVariables.removeVariable(variable, addToConstraint);
			if (addToConstraint) {
				variable.removeFromRow(this);
			}
			if (this.rowVariables.size() == 0) {
				this.complete = true;
				system.changed = true;
			}
		}
	}

	public final void pivot(SolverVariable solverVariable) {
		// The old subject rejoins the terms with coefficient -1 and loses its definitionId before
		// the new variable leaves the terms.
		SolverVariable filter = this.subject;
		if (filter != null) {
			this.rowVariables.put(filter, -1.0f);
			this.subject.definitionId = -1;
			this.subject = null;
		}
		// Solving for the new subject divides by minus its coefficient. Example: x = 4 + 2y
		// pivoted on y gives data -2, constant -2 and term x:0.5, that is y = -2 + 0.5x.
		float data = this.rowVariables.removeVariable(solverVariable, true) * -1.0f;
		this.subject = solverVariable;
		// A divisor of exactly 1 leaves the constant and the terms as they are.
		if (data == 1.0f) {
			return;
		}
		this.constant /= data;
		this.rowVariables.divideAll(data);
	}
}
