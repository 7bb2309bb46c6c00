/*
 * Declares no members; CoachListAdapter2 holds a field of this type left null.
 */
package com.cyrinix.ui.fragment;

class EmptyMarker{
	
}
