/*
 * Holds the icon, label and check views of one row, along with the ChessAdpter that created it.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ChessViewHolder {
	ChessViewHolder (ChessAdpter adapter) {this.adapter = adapter;}

	final ChessAdpter adapter;
	ImageView icon;
	TextView label;
	ImageView check;
}
