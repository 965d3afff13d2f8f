/*
 * Exposes version and build data of the native library through static methods that call JNI
 * directly. They need no IxteDex or env, so they work before any solver exists and after every
 * solver is deleted.
 */
package ixtedex;

/**
 Class LSVersion.
*/
public class  LSVersion {
    
    LSVersion(IxteDex cEnv, long ptr) {
      env = cEnv;
      swigCPtr = ptr;
    }    
    
    /** Native pointer */
    long swigCPtr;
    
    /** Environment */
    IxteDex env;
    
    /**
     * Never used by the static methods below, which work with no IxteDex at all.
     */
    void checkEnv() {
        if (env == null || env.swigCPtr == 0)
            throw new LSException("LSVersion", 0,
            "checkEnv", "Cannot call this method on a deleted environment");
    }
    

    
        public static int getMajorVersionNumber(){
        return localsolvernativejavaJNI.LSVersion_getMajorVersionNumber();
    }
    
        public static int getMinorVersionNumber(){
        return localsolvernativejavaJNI.LSVersion_getMinorVersionNumber();
    }
    
        /**
         * The build date is returned as the raw int from the native side, with no conversion here.
         */
        public static int getBuildDate(){
        return localsolvernativejavaJNI.LSVersion_getBuildDate();
    }
    
        public static String getVersion(){
        return localsolvernativejavaJNI.LSVersion_getVersion();
    }
    
        /**
         * The numeric code comes from its own native call, independent of the getVersion string.
         */
        public static int getVersionCode(){
        return localsolvernativejavaJNI.LSVersion_getVersionCode();
    }
    
        public static String getCopyright(){
        return localsolvernativejavaJNI.LSVersion_getCopyright();
    }
    
        /**
         * Unlike the instance getInfo on IxteDex and LSStatistics, this one is static and skips
         * checkEnv.
         */
        public static String getInfo(){
        return localsolvernativejavaJNI.LSVersion_getInfo();
    }
    
} // class LSVersion
