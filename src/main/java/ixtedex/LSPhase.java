package ixtedex;

/**
 Class LSPhase.
*/
public class  LSPhase {
    
    /**
     * Package-private: phases come from IxteDex.createPhase or getPhase, which pass the
     * solver's env, so deleting that solver invalidates this phase.
     */
    LSPhase(IxteDex cEnv, long ptr) {
      env = cEnv;
      swigCPtr = ptr;
    }    
    
    /** Native pointer */
    long swigCPtr;
    
    /** Environment */
    IxteDex env;
    
    /**
     * Only the owning environment is tested, not this phase's own pointer; after
     * IxteDex.delete() every call throws LSException instead of reaching the native side.
     */
    void checkEnv() {
        if (env == null || env.swigCPtr == 0)
            throw new LSException("LSPhase", 0,
            "checkEnv", "Cannot call this method on a deleted environment");
    }
    

    
    public  IxteDex getIxteDex(){
        checkEnv();
        long cPtr = localsolvernativejavaJNI.LSPhase_getIxteDex(swigCPtr, this);
        // Each call builds a new IxteDex wrapper, so comparing it with == against the original
        // is false.
        return (cPtr == 0) ? null : new IxteDex(env, cPtr);
    }
    
    public  void setTimeLimit(int timeLimit){
        checkEnv();
        localsolvernativejavaJNI.LSPhase_setTimeLimit(swigCPtr, this, timeLimit);
    }
    
        public int getTimeLimit(){
        checkEnv();
        return localsolvernativejavaJNI.LSPhase_getTimeLimit(swigCPtr, this);
    }
    
    public  void setIterationLimit(long iterationLimit){
        checkEnv();
        localsolvernativejavaJNI.LSPhase_setIterationLimit(swigCPtr, this, iterationLimit);
    }
    
        public long getIterationLimit(){
        checkEnv();
        return localsolvernativejavaJNI.LSPhase_getIterationLimit(swigCPtr, this);
    }
    
    public  void setOptimizedObjective(int objectiveIndex){
        checkEnv();
        localsolvernativejavaJNI.LSPhase_setOptimizedObjective(swigCPtr, this, objectiveIndex);
    }
    
        public int getOptimizedObjective(){
        checkEnv();
        return localsolvernativejavaJNI.LSPhase_getOptimizedObjective(swigCPtr, this);
    }
    
        public  LSStatistics getStatistics(){
        checkEnv();
        long cPtr = localsolvernativejavaJNI.LSPhase_getStatistics(swigCPtr, this);
        // A zero native pointer yields null rather than a wrapper.
        return (cPtr == 0) ? null : new LSStatistics(env, cPtr);
    }
    
        @Override
        public String toString(){
        checkEnv();
        return localsolvernativejavaJNI.LSPhase_toString(swigCPtr, this);
    }
    
} // class LSPhase
