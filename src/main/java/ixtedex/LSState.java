/*
 * Maps native integer codes to solver states using the same counter scheme as LSSolutionStatus.
 * IxteDex.getState decodes its result through cToEnum.
 */
package ixtedex;

/**
 Enumeration of solver states.
*/
public enum LSState {
  

  /**
   Modeling the problem.
  */
  Modeling, 

  /**
   Running the solver.
  */
  Running, 

  /**
   Search paused.
  */
  Paused, 

  /**
   Search ended.
  */
  Stopped;
    
    // Implemented for JNI binding
    final int cValue() { return cValue; }
    final private int cValue;
    
    static LSState cToEnum(int cValue) {
        LSState[] cValues = LSState.class.getEnumConstants();
        // For example, native code 3 returns Stopped at once. Any value outside 0..3 falls through
        // to the scan and then throws.
        if (cValue < cValues.length && cValue >= 0 && cValues[cValue].cValue == cValue)
            return cValues[cValue];
        for(LSState cEnum : cValues)
            if (cEnum.cValue == cValue)
                return cEnum;
        throw new IllegalArgumentException("No enum " + LSState.class +
            " with value " + cValue);
    }
    
    private static class EnumNext {
        private static int next = 0;
    }
    
    private LSState() { 
        // Codes follow declaration order: Modeling 0, Running 1, Paused 2, Stopped 3. Reordering
        // the constants changes which native code maps to which state.
        cValue = EnumNext.next++; 
    }
    
    private LSState(int cValue) {
        this.cValue = cValue;
        EnumNext.next = cValue + 1;
    }
    
    private LSState(LSState cEnum) {
        cValue = cEnum.cValue;
        EnumNext.next = cValue + 1;
    }
}
