/*
 * Wraps a native solution handle owned by an IxteDex. Each method first calls checkEnv, then
 * forwards the native pointer and its arguments to localsolvernativejavaJNI. Results come back as
 * primitives, as a status decoded by LSSolutionStatus.cToEnum, or as a new IxteDex wrapper that
 * shares this solution's env.
 */
package ixtedex;

/**
 Class LSSolution.
*/
public class  LSSolution {
    
    /**
     * Package-private: solutions are obtained from IxteDex.getSolution and share its env.
     */
    LSSolution(IxteDex cEnv, long ptr) {
      env = cEnv;
      swigCPtr = ptr;
    }    
    
    /** Native pointer */
    long swigCPtr;
    
    /** Environment */
    IxteDex env;
    
    /**
     * Throws once the owning IxteDex has been deleted.
     */
    void checkEnv() {
        if (env == null || env.swigCPtr == 0)
            throw new LSException("LSSolution", 0,
            "checkEnv", "Cannot call this method on a deleted environment");
    }
    

    
    public  IxteDex getIxteDex(){
        checkEnv();
        long cPtr = localsolvernativejavaJNI.LSSolution_getIxteDex(swigCPtr, this);
        // The new wrapper's env is this solution's env rather than the wrapper itself, so calling
        // delete() on it frees nothing.
        return (cPtr == 0) ? null : new IxteDex(env, cPtr);
    }
    
    public  void setValue(LSExpression var, long value){
        checkEnv();
        // A null var is passed as native pointer 0L together with the null reference, so no
        // NullPointerException is raised on the Java side.
        localsolvernativejavaJNI.LSSolution_setValue(swigCPtr, this, var != null ? var.swigCPtr : 0L, var, value);
    }
    
        public long getValue(LSExpression var){
        checkEnv();
        return localsolvernativejavaJNI.LSSolution_getValue(swigCPtr, this, var != null ? var.swigCPtr : 0L, var);
    }
    
        public LSSolutionStatus getStatus(){
        checkEnv();
        return LSSolutionStatus.cToEnum(localsolvernativejavaJNI.LSSolution_getStatus(swigCPtr, this));
    }
    
    public  void clear(){
        checkEnv();
        localsolvernativejavaJNI.LSSolution_clear(swigCPtr, this);
    }
    
} // class LSSolution
