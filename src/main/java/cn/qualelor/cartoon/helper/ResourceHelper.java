package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.content.res.Resources;

public class ResourceHelper {
	private static ResourceHelper instance;
	private static Context appContext;
	private Resources resources;
	private String packageName;
	public static ResourceHelper getInstance(Context context) {
		if(instance == null) {
			synchronized (ResourceHelper.class) {
				instance = new ResourceHelper(context);
			}
		}
		return instance;
	}
	public ResourceHelper(Context context){
		appContext = context;
		resources = context.getResources();
		packageName = appContext.getPackageName();
	}
	
	public int getStringId(String param1String) {
		int i = 0;
		try {
			int j = this.resources.getIdentifier(param1String, "string", this.packageName);
			i = j;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return i;
	}
	
	public String getString(String param1String) {
		String str = "";
		try {
			String str1 = this.resources.getString(getStringId(param1String));
			str = str1;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return str;
	}
	
	public int getDrawableId(String param1String) {
		int i = 0;
		try {
			int j = this.resources.getIdentifier(param1String, "drawable", this.packageName);
			i = j;
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return i;
	}

}
