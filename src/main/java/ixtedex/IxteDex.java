package ixtedex;

/**
 Main class.
*/
public class  IxteDex {
    
    /**
     * A new solver is its own environment; a wrapper taken from another object keeps that
     * object's env, so checkEnv fails on it too once the solver is deleted.
     */
    IxteDex(IxteDex cEnv, long ptr) {
      swigCPtr = ptr;
      env = (cEnv != null) ? cEnv : this;
    }    
    
    /** Native pointer */
    long swigCPtr;
    
    /** Environment */
    IxteDex env;
    
    void checkEnv() {
        if (env == null || env.swigCPtr == 0)
            throw new LSException("IxteDex", 0,
            "checkEnv", "Cannot call this method on a deleted environment");
    }
    
	
	/**
	 * Synchronized and repeatable: the native object is freed only while the pointer is nonzero,
	 * so a second call does nothing. Only the solver made by new IxteDex() frees it; a wrapper
	 * taken through getIxteDex() just stops working.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0 && env == this)
			localsolvernativejavaJNI.delete_IxteDex(swigCPtr);
		swigCPtr = 0;
		// Clearing env makes checkEnv throw here and in every wrapper created with this solver as
		// env.
		env = null;
	}
 
	
    /**
     * Allocates the native solver.
     */
    public  IxteDex() {
        this(null, localsolvernativejavaJNI.new_IxteDex());
    }
    
    public  LSState getState(){
        checkEnv();
        return LSState.cToEnum(localsolvernativejavaJNI.IxteDex_getState(swigCPtr, this));
    }
    
    public  LSModel getModel(){
        checkEnv();
        long cPtr = localsolvernativejavaJNI.IxteDex_getModel(swigCPtr, this);
        // Child wrappers receive this solver as env, which ties their validity to delete().
        return (cPtr == 0) ? null : new LSModel(env, cPtr);
    }
    
    public  LSParam getParam(){
        checkEnv();
        long cPtr = localsolvernativejavaJNI.IxteDex_getParam(swigCPtr, this);
        return (cPtr == 0) ? null : new LSParam(env, cPtr);
    }
    
    public  void solve(){
        checkEnv();
        localsolvernativejavaJNI.IxteDex_solve(swigCPtr, this);
    }
    
    public  void stop(){
        checkEnv();
        localsolvernativejavaJNI.IxteDex_stop(swigCPtr, this);
    }
    
    public  LSPhase createPhase(){
        checkEnv();
        long cPtr = localsolvernativejavaJNI.IxteDex_createPhase(swigCPtr, this);
        // Returns null when the native side gives a zero pointer.
        return (cPtr == 0) ? null : new LSPhase(env, cPtr);
    }
    
        public LSPhase getPhase(int phaseIndex){
        checkEnv();
        long cPtr = localsolvernativejavaJNI.IxteDex_getPhase(swigCPtr, this, phaseIndex);
        return (cPtr == 0) ? null : new LSPhase(env, cPtr);
    }
    
        public int getNbPhases(){
        checkEnv();
        return localsolvernativejavaJNI.IxteDex_getNbPhases(swigCPtr, this);
    }
    
    public  LSSolution getSolution(){
        checkEnv();
        long cPtr = localsolvernativejavaJNI.IxteDex_getSolution(swigCPtr, this);
        return (cPtr == 0) ? null : new LSSolution(env, cPtr);
    }
    
    public  LSStatistics getStatistics(){
        checkEnv();
        long cPtr = localsolvernativejavaJNI.IxteDex_getStatistics(swigCPtr, this);
        return (cPtr == 0) ? null : new LSStatistics(env, cPtr);
    }
    
        @Override
        public String toString(){
        checkEnv();
        return localsolvernativejavaJNI.IxteDex_toString(swigCPtr, this);
    }
    
        public String getInfo(){
        checkEnv();
        return localsolvernativejavaJNI.IxteDex_getInfo(swigCPtr, this);
    }
    
} // class IxteDex
