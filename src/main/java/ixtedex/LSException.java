/*
 * Wraps a native exception record as an unchecked Java exception. Each accessor passes swigCPtr to
 * a native call that reads the file, line, function, explanation or message text. The public
 * constructor first builds the native record, then keeps its pointer with a null env.
 */
package ixtedex;

public class LSException extends RuntimeException {
  long swigCPtr;
  IxteDex env;

  LSException(IxteDex env, long cPtr) {
    this.env = env;
    swigCPtr = cPtr;
  }

  /**
   * The accessors below never call this. Exceptions built through the public constructor have a
   * null env, so calling this on them throws, but their accessors still work.
   */
  void checkEnv() {
    if (env == null || env.swigCPtr == 0)
      throw new LSException("LSException", 0, "checkEnv",
          "Cannot call this method on a deleted environment");
  }

  public LSException(String filename, int line, String function,
      String explanation) {
    this(null, localsolvernativejavaJNI.new_LSException(filename, line,
        function, explanation));
  }

  public String getFileName() {
    return localsolvernativejavaJNI.LSException_getFileName(swigCPtr, this);
  }

  public int getLineNumber() {
    return localsolvernativejavaJNI.LSException_getLineNumber(swigCPtr, this);
  }

  public String getFunctionName() {
    return localsolvernativejavaJNI.LSException_getFunctionName(swigCPtr, this);
  }

  public String getExplanation() {
    return localsolvernativejavaJNI.LSException_getExplanation(swigCPtr, this);
  }

  @Override
  public String getMessage() {
    return localsolvernativejavaJNI.LSException_getMessage(swigCPtr, this);
  }

  public String what() {
    return localsolvernativejavaJNI.LSException_what(swigCPtr, this);
  }

  @Override
  public String toString() {
    return localsolvernativejavaJNI.LSException_toString(swigCPtr, this);
  }

}
