/*
 * Maps expression operators to the int codes passed to native model calls, with cToEnum for the
 * reverse lookup.
 */
package ixtedex;

public enum LSOperator {
  Abs, And, Bool, Const, Dist, Div, Eq, Geq, Gt, If, Leq, Lt, Max, Min, Mod, Neq, Not, Or, Prod, Sqrt, Sum, Xor, Array, At, Scalar;

  private final int cValue;

  final int cValue() {
    return cValue;
  }

  /**
   * Codes equal declaration positions, so 20 takes the fast path and returns Sum. A code of 25 or
   * -1 fails both the fast path and the scan, and throws IllegalArgumentException.
   */
  static LSOperator cToEnum(int c) {
    LSOperator[] cValues = LSOperator.class.getEnumConstants();
    if (c < cValues.length && c >= 0 && cValues[c].cValue == c) {
      return cValues[c];
    }
    for (LSOperator cEnum : cValues) {
      if (cEnum.cValue == c) {
        return cEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + LSOperator.class
        + " with value " + c);
  }

  LSOperator() {
    cValue = EnumNext.next++;
  }

  LSOperator(int c) {
    cValue = c;
    EnumNext.next = c + 1;
  }

  LSOperator(LSOperator other) {
    cValue = other.cValue;
    EnumNext.next = cValue + 1;
  }

  private static class EnumNext {
    private static int next = 0;
  }
}
