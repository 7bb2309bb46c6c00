/*
 * An empty class with no fields or methods; CoachListAdapter5 declares a field of it set to null.
 */
package com.cyrinix.ui.fragment;

class CoachTypeMap{
}
