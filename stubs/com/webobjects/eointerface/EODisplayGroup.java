/* Stand-in for WebObjects' EODisplayGroup (com.webobjects.eointerface): the rows shown by a table
 * (no data source): all objects, the displayed ones (filtered by the qualifier and sorted by the
 * sort orderings, in memory) and the selection, as indexes in the displayed objects. */
package com.webobjects.eointerface;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.util.ArrayList;
import java.util.List;

public class EODisplayGroup {

	private NSMutableArray<Object> allObjects = new NSMutableArray<Object>();
	private NSArray<Object> displayedObjects = new NSArray<Object>();
	private NSMutableArray<Integer> selectionIndexes = new NSMutableArray<Integer>();
	private EOQualifier qualifier;
	private NSArray sortOrderings;

	public EODisplayGroup() {
	}

	/** Replaces the objects and refreshes the displayed ones. */
	public void setObjectArray(NSArray objects) {
		allObjects = new NSMutableArray<Object>(objects);
		updateDisplayedObjects();
	}

	public NSArray allObjects() {
		return allObjects;
	}

	public NSArray displayedObjects() {
		return displayedObjects;
	}

	public EOQualifier qualifier() {
		return qualifier;
	}

	public void setQualifier(EOQualifier qualifier) {
		this.qualifier = qualifier;
	}

	public NSArray sortOrderings() {
		return sortOrderings;
	}

	public void setSortOrderings(NSArray sortOrderings) {
		this.sortOrderings = sortOrderings;
	}

	/** Filters and sorts all the objects again; the selected objects still displayed stay selected. */
	@SuppressWarnings("unchecked")
	public void updateDisplayedObjects() {
		List<Object> selection = new ArrayList<Object>(selectedObjects());
		displayedObjects = EOSortOrdering.sortedArrayUsingKeyOrderArray(EOQualifier.filteredArrayWithQualifier(allObjects, qualifier), sortOrderings);
		selectionIndexes = new NSMutableArray<Integer>();
		for (Object o : selection) {
			int i = indexOfIdentical(displayedObjects, o);
			if (i >= 0) {
				selectionIndexes.add(i);
			}
		}
	}

	private static int indexOfIdentical(List<?> list, Object object) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == object) {
				return i;
			}
		}
		return -1;
	}

	public NSArray selectionIndexes() {
		return new NSArray<Integer>(selectionIndexes);
	}

	/** Selects the displayed objects at these indexes (others are ignored); empty clears. */
	public boolean setSelectionIndexes(NSArray indexes) {
		selectionIndexes = new NSMutableArray<Integer>();
		if (indexes != null) {
			for (Object o : indexes) {
				int i = ((Number) o).intValue();
				if (i >= 0 && i < displayedObjects.size() && !selectionIndexes.contains(i)) {
					selectionIndexes.add(i);
				}
			}
		}
		return true;
	}

	public NSArray selectedObjects() {
		NSMutableArray<Object> res = new NSMutableArray<Object>();
		for (Integer i : selectionIndexes) {
			res.add(displayedObjects.get(i));
		}
		return res;
	}

	public Object selectedObject() {
		return selectionIndexes.isEmpty() ? null : displayedObjects.get(selectionIndexes.get(0));
	}

	/** Removes the selected objects from the group (only: nothing is deleted elsewhere). */
	public boolean deleteSelection() {
		NSMutableArray<Object> restants = new NSMutableArray<Object>(allObjects);
		NSMutableArray<Object> affiches = new NSMutableArray<Object>(displayedObjects);
		for (Object o : selectedObjects()) {
			restants.remove(indexOfIdentical(restants, o));
			affiches.remove(indexOfIdentical(affiches, o));
		}
		allObjects = restants;
		displayedObjects = affiches;
		selectionIndexes = new NSMutableArray<Integer>();
		return true;
	}
}
