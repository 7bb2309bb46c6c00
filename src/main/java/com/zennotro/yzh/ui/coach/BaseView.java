/*
 * Base for view parts whose Android view is built once by createView during construction and kept
 * with the host activity.
 */
package com.zennotro.yzh.ui.coach;

import android.app.Activity;
import android.view.View;

public abstract class BaseView{
	/**
	 * 是否准备好了
	 */
	public boolean ready=false;
	protected Activity activity;
	protected  View view;
	
	public BaseView(Activity activity)
	{
		this.activity=activity;
		view=createView();
	}
	public View getView()
	{
		return view;
	}
	public abstract View createView();
}
