/*
 * Maps native integer codes to solution statuses. Constants are numbered 0, 1, 2, 3 through a
 * shared counter as they are constructed, and cToEnum turns a code returned by the JNI layer back
 * into a constant.
 */
package ixtedex;

/**
 Enumeration of the status of a solution.
*/
public enum LSSolutionStatus {
  

  /**
   Solution is inconsistent.
  */
  Inconsistent, 

  /**
   Solution is infeasible.
  */
  Infeasible, 

  /**
   Solution is feasible.
  */
  Feasible, 

  /**
   Solution is optimal.
  */
  Optimal;
    
    // Implemented for JNI binding
    final int cValue() { return cValue; }
    final private int cValue;
    
    static LSSolutionStatus cToEnum(int cValue) {
        LSSolutionStatus[] cValues = LSSolutionStatus.class.getEnumConstants();
        // In the fast path, code 2 indexes straight to Feasible because codes match ordinals.
        // Otherwise a linear scan runs, and a code such as -1 or 4 ends in
        // IllegalArgumentException.
        if (cValue < cValues.length && cValue >= 0 && cValues[cValue].cValue == cValue)
            return cValues[cValue];
        for(LSSolutionStatus cEnum : cValues)
            if (cEnum.cValue == cValue)
                return cEnum;
        throw new IllegalArgumentException("No enum " + LSSolutionStatus.class +
            " with value " + cValue);
    }
    
    private static class EnumNext {
        /**
         * The counter sits in a nested class because enum constructors may not read the enum's own
         * non-constant static fields.
         */
        private static int next = 0;
    }
    
    private LSSolutionStatus() { 
        cValue = EnumNext.next++; 
    }
    
    private LSSolutionStatus(int cValue) {
        this.cValue = cValue;
        EnumNext.next = cValue + 1;
    }
    
    private LSSolutionStatus(LSSolutionStatus cEnum) {
        cValue = cEnum.cValue;
        EnumNext.next = cValue + 1;
    }
}
