/*
 * Gives a read-only view of search counters for a solver or for one of its phases. Every getter
 * calls checkEnv and then returns the JNI result unchanged as an int, long, double or String.
 * Nothing is cached on the Java side, so each call crosses into native code. getIxteDex builds a
 * new wrapper around the same env.
 */
package ixtedex;

/**
 Class LSStatistics.
*/
public class  LSStatistics {
    
    /**
     * Package-private: statistics come from IxteDex or LSPhase and carry the solver's env, so
     * they stop working once that solver is deleted.
     */
    LSStatistics(IxteDex cEnv, long ptr) {
      env = cEnv;
      // The pointer is stored without a check. IxteDex and LSPhase only build an LSStatistics when
      // the native pointer is nonzero and return null otherwise.
      swigCPtr = ptr;
    }    
    
    /** Native pointer */
    long swigCPtr;
    
    /** Environment */
    IxteDex env;
    
    /**
     * Tests only the environment; a deleted IxteDex makes every getter below throw
     * LSException.
     */
    void checkEnv() {
        if (env == null || env.swigCPtr == 0)
            throw new LSException("LSStatistics", 0,
            "checkEnv", "Cannot call this method on a deleted environment");
    }
    

    
    public  IxteDex getIxteDex(){
        checkEnv();
        long cPtr = localsolvernativejavaJNI.LSStatistics_getIxteDex(swigCPtr, this);
        // Returns a new wrapper each call, never the existing IxteDex instance.
        return (cPtr == 0) ? null : new IxteDex(env, cPtr);
    }
    
        /**
         * Running time is an int, while the move and iteration counts below are longs.
         */
        public int getRunningTime(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getRunningTime(swigCPtr, this);
    }
    
        public long getNbIterations(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getNbIterations(swigCPtr, this);
    }
    
        public long getNbMoves(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getNbMoves(swigCPtr, this);
    }
    
        public long getNbAcceptedMoves(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getNbAcceptedMoves(swigCPtr, this);
    }
    
        public long getNbImprovingMoves(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getNbImprovingMoves(swigCPtr, this);
    }
    
        public long getNbRejectedMoves(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getNbRejectedMoves(swigCPtr, this);
    }
    
        public long getNbInfeasibleMoves(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getNbInfeasibleMoves(swigCPtr, this);
    }
    
        /**
         * The four percentage getters return native doubles with no rounding or scaling in Java.
         */
        public double getPercentAcceptedMoves(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getPercentAcceptedMoves(swigCPtr, this);
    }
    
        public double getPercentImprovingMoves(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getPercentImprovingMoves(swigCPtr, this);
    }
    
        public double getPercentRejectedMoves(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getPercentRejectedMoves(swigCPtr, this);
    }
    
        public double getPercentInfeasibleMoves(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getPercentInfeasibleMoves(swigCPtr, this);
    }
    
        @Override
        public String toString(){
        checkEnv();
        // Because toString calls checkEnv, printing or concatenating this object after its solver
        // is deleted throws LSException instead of producing text.
        return localsolvernativejavaJNI.LSStatistics_toString(swigCPtr, this);
    }
    
        /**
         * This is a separate native call from toString, and it also requires a live environment.
         */
        public String getInfo(){
        checkEnv();
        return localsolvernativejavaJNI.LSStatistics_getInfo(swigCPtr, this);
    }
    
} // class LSStatistics
