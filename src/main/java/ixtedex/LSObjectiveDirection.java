/*
 * Maps objective directions to the int codes used in native calls, with cToEnum for the reverse
 * lookup.
 */
package ixtedex;

public enum LSObjectiveDirection {
  Minimize, Maximize;

  private final int cValue;

  final int cValue() {
    return cValue;
  }

  static LSObjectiveDirection cToEnum(int c) {
    LSObjectiveDirection[] cValues = LSObjectiveDirection.class.getEnumConstants();
    if (c < cValues.length && c >= 0 && cValues[c].cValue == c) {
      return cValues[c];
    }
    for (LSObjectiveDirection cEnum : cValues) {
      if (cEnum.cValue == c) {
        return cEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + LSObjectiveDirection.class
        + " with value " + c);
  }

  /**
   * Codes come from EnumNext.next starting at 0, so Minimize is 0 and Maximize is 1. The counter
   * sits in a nested holder because enum constructors cannot read the enum's own static fields.
   */
  LSObjectiveDirection() {
    cValue = EnumNext.next++;
  }

  LSObjectiveDirection(int c) {
    cValue = c;
    EnumNext.next = c + 1;
  }

  LSObjectiveDirection(LSObjectiveDirection other) {
    cValue = other.cValue;
    EnumNext.next = cValue + 1;
  }

  private static class EnumNext {
    private static int next = 0;
  }
}
