package com.zennotro.yzh.util;

import android.app.Application;
import android.os.Bundle;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Keeps the application's current city, coach type, position and booking choice across a process
 * restart, in the saved state of the activity on screen. The fields are reached by name, so this
 * class does not depend on the application class.
 */
public class AppStateBundles {

	/**
	 * Each name must be a public field of the application class. getField finds only public
	 * fields, and the value must be Serializable or null.
	 */
	private static final String[] FIELDS = { "cityFromBd", "cityCodeFromBd", "serviceCity", "serviceCityCode",
			"typeOfCoach", "typeOfCoachOfParent", "latitude", "longitude", "toMakeOrderType" };

	public static void saveToBundle(Application app, Bundle out) {
		for (String name : FIELDS) {
			try {
				// A missing field or a non-Serializable value is only logged, so one bad name does
				// not stop the remaining fields from being saved.
				out.putSerializable(name, (Serializable) app.getClass().getField(name).get(app));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Values missing from the bundle keep the application's own.
	 */
	public static void restoreFromBundle(Application app, Bundle in) {
		for (String name : FIELDS) {
			if (in.containsKey(name)) {
				try {
					Field field = app.getClass().getField(name);
					// A value of the wrong type makes set() throw; that is logged, and the field
					// keeps its current value.
					field.set(app, in.getSerializable(name));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
