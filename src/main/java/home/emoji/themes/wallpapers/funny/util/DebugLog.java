/*
 * Logging facade whose methods each check the private enabled flag first. The flag starts false,
 * and nothing in this class sets it. When the flag is on, a call appends its arguments to new
 * StringBuilder objects that are then dropped, so no call writes output.
 */
package home.emoji.themes.wallpapers.funny.util;

public class DebugLog {
    public static final String TAG = DebugLog.class.getSimpleName();

    /**
     * Gates every method; while it is false, each call returns right after the check.
     */
    private static boolean enabled = false;
    
    public static void logInfo(String m) {
    	if(enabled)
    		new StringBuilder().append(m);
    }
    
    public static void logInfo(String m, Object args) {
    	if(enabled) {
    		new StringBuilder().append(m);
    		new StringBuilder().append(args);
    	}
    }
    
    public static void logInfo(String tag, String m) {
    	if(enabled) {
    		new StringBuilder().append(tag);
    		new StringBuilder().append(m);
    	}
    }
    
    public static void logInfo(Throwable t) {
    	if(enabled)
    		new StringBuilder().append(t);
    }
    
     public static void logDebug(String m) {
    	 if(enabled)
    		 new StringBuilder().append(m);
	}
	

	public static void logDebug(String m, Object args) {
		 if(enabled) {
			 new StringBuilder().append(m);
			 new StringBuilder().append(args);
		 }
	}
	
	public static void logDebug(String tag, String m) {
		 if(enabled) {
			 new StringBuilder().append(tag);
			 new StringBuilder().append(m);
		 }
	}
	
	public static void logWarning(String tag, String m) {
		 if(enabled) {
			 new StringBuilder().append(tag);
			 new StringBuilder().append(m);
		 }
	}
	
	public static void logError(String tag, String m) {
		 if(enabled) {
			 new StringBuilder().append(tag);
			 new StringBuilder().append(m);
		 }
	}
}
