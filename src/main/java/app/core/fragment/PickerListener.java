/*
 * Callbacks a host implements so a picker dialog can delegate row binding, query scoring and
 * highlighting, and report dismissal, the submitted values and action-button clicks.
 */
package app.core.fragment;

import android.view.View;

import java.util.ArrayList;

public interface PickerListener {
	public void onBindItem(View view, SelectionItem selectionItem, FragmentHost dialog);

	public int matchScore(String str, SelectionItem item, FragmentHost dialog);

	public void highlightMatch(View view, SelectionItem selectionItem, String str, FragmentHost dialog);

	public void onDismissed(FragmentHost picker);

	public void onSubmit(ArrayList<Object> list, FragmentHost picker);

	public void onActionClicked(String str, FragmentHost picker);
}
