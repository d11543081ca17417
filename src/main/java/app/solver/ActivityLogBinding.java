/*
 * Serves two unrelated roles through the same four fields. One is a view binding for the log
 * screen, built by inflate from the activity_log layout; the other is solver storage, built by the
 * int constructor. With kind 1 the fields hold a pool, a dependency map, a list and a set, and
 * visit uses them to order nodes. Any other kind gives three Pools and a 32-slot SolverVariable
 * table that ArrayLinkedVariables reads by variable id.
 */
package app.solver;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelor.facerecognition.R;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.viewbinding.ViewBindings;

public final class ActivityLogBinding {
	public final Object rootView;
	public final Object clearErrorsLogsButton;
	public Object logList;
	public Object openCrashLogsButton;

	public ActivityLogBinding(ConstraintLayout constraintLayout, Button button, RecyclerView recyclerView, Button openButton) {
		this.rootView = constraintLayout;
		this.clearErrorsLogsButton = button;
		this.logList = recyclerView;
		this.openCrashLogsButton = openButton;
	}

	// Kind 1 makes a dependency-graph store; any other kind makes a solver cache.
	public ActivityLogBinding(int kind) {
		if (kind != 1) {
			this.rootView = new Pool(256, 0);
			this.clearErrorsLogsButton = new Pool(256, 0);
			this.logList = new Pool(256, 0);
			// Indexed by SolverVariable id. ArrayLinkedVariables.variableAt, clear and toString
			// cast this field back to SolverVariable[], so they need an instance built with a kind
			// other than 1.
			this.openCrashLogsButton = new SolverVariable[32];
			return;
		}
		this.rootView = new Pool(10, 1);
		this.clearErrorsLogsButton = new ArrayMap();
		this.logList = new ArrayList();
		this.openCrashLogsButton = new HashSet();
	}

	public static ActivityLogBinding inflate(LayoutInflater layoutInflater) {
		View view = layoutInflater.inflate(R.layout.activity_log, null, false);

		// id always holds the view looked up last. The views are checked in order, so a null
		// result throws with the resource name of the first missing view.
		int id = R.id.clearErrorsLogsButton;
		Button button = (Button) ViewBindings.findChildViewById(view, R.id.clearErrorsLogsButton);
		if (button != null) {
			id = R.id.logList;
			RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.logList);
			if (recyclerView != null) {
				id = R.id.openCrashLogsButton;
				Button openButton = (Button) ViewBindings.findChildViewById(view, R.id.openCrashLogsButton);
				if (openButton != null) {
					return new ActivityLogBinding((ConstraintLayout) view, button, recyclerView, openButton);
				}
			}
		}
		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	/**
	 * Depth-first topological sort: dependencies land in result before node. currentPath holds the
	 * current path, so meeting it again means a cycle. Needs the kind 1 instance.
	 */
	public final void visit(Object node, ArrayList result, HashSet currentPath) {
		if (result.contains(node)) {
			return;
		}
		if (currentPath.contains(node)) {
			throw new RuntimeException("This graph contains cyclic dependencies");
		}
		currentPath.add(node);
		// Dependencies come from the ArrayMap in clearErrorsLogsButton; a node with no entry there
		// is a leaf and goes straight into result.
		ArrayList dependencies = (ArrayList) ((ArrayMap) this.clearErrorsLogsButton).getOrDefault(node, null);
		if (dependencies != null) {
			int size = dependencies.size();
			for (int i = 0; i < size; i++) {
				visit(dependencies.get(i), result, currentPath);
			}
		}
		// Leaving the path after the children lets a node reached again through another branch hit
		// the result check instead of the cycle check. Example: a needs b and c, and b needs c;
		// this gives result [c, b, a].
		currentPath.remove(node);
		result.add(node);
	}
}
