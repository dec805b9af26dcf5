/*
 * Looks up string and drawable resource ids by name in the app's own package, and reads strings by
 * name. The first Context passed to getInstance is the one whose resources every later call uses.
 * Failed lookups print the error and return 0 or "" instead of throwing.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {
	private static ResourceHelper instance;
	private static Context appContext;
	private Resources resources;
	private String packageName;
	public static ResourceHelper getInstance(Context context) {
		// Once an instance exists, the context passed to later calls is ignored.
		if(instance == null) {
			synchronized (ResourceHelper.class) {
				instance = new ResourceHelper(context);
			}
		}
		return instance;
	}
	public ResourceHelper(Context context){
		// The constructor is public, and each new instance replaces the static appContext, even
		// one not stored as the singleton.
		appContext = context;
		resources = context.getResources();
		packageName = appContext.getPackageName();
	}
	
	public int getStringId(String name) {
		int id = 0;
		try {
			// getIdentifier returns 0 when no resource of that name and type exists.
			int found = this.resources.getIdentifier(name, "string", this.packageName);
			id = found;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}
	
	public String getString(String name) {
		String text = "";
		try {
			// An unknown name gives id 0, which makes getString throw; the catch turns that into
			// "".
			String found = this.resources.getString(getStringId(name));
			text = found;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}
	
	public int getDrawableId(String name) {
		int id = 0;
		try {
			int found = this.resources.getIdentifier(name, "drawable", this.packageName);
			id = found;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

}
