/*
 * Reads and writes native settings from Java. Each setter and getter calls checkEnv, then passes
 * swigCPtr and its argument to the matching native call, and no values are held on the Java side.
 */
package ixtedex;

public class LSParam {
  long swigCPtr;
  IxteDex env;

  /**
   * Package-private like the other wrappers. env links this object to the environment whose
   * deletion checkEnv detects.
   */
  LSParam(IxteDex env, long cPtr) {
    this.env = env;
    swigCPtr = cPtr;
  }

  /**
   * Throws LSException, naming this class with a line of 0, when env is null or its pointer is 0.
   * Every public method below runs this check first.
   */
  void checkEnv() {
    if (env == null || env.swigCPtr == 0)
      throw new LSException("LSParam", 0, "checkEnv",
          "Cannot call this method on a deleted environment");
  }

  public IxteDex getIxteDex() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSParam_getIxteDex(swigCPtr, this);
    // Each call wraps a new IxteDex with this object's env, or returns null for a zero native
    // pointer.
    return (cPtr == 0) ? null : new IxteDex(env, cPtr);
  }

  /**
   * Setters keep no Java copy, so a later getSeed reads back whatever native code stored.
   */
  public void setSeed(int seed) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setSeed(swigCPtr, this, seed);
  }

  public int getSeed() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getSeed(swigCPtr, this);
  }

  public void setNbThreads(int nbThreads) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setNbThreads(swigCPtr, this, nbThreads);
  }

  public int getNbThreads() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getNbThreads(swigCPtr, this);
  }

  public void setAnnealingLevel(int annealingLevel) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setAnnealingLevel(swigCPtr, this,
        annealingLevel);
  }

  public int getAnnealingLevel() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getAnnealingLevel(swigCPtr, this);
  }

  public void setVerbosity(int verbosity) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setVerbosity(swigCPtr, this, verbosity);
  }

  public int getVerbosity() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getVerbosity(swigCPtr, this);
  }

  /**
   * Bounds are keyed by objectiveIndex, which is passed to native code without any Java-side
   * check.
   */
  public void setObjectiveBound(int objectiveIndex, long objectiveBound) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setObjectiveBound(swigCPtr, this,
        objectiveIndex, objectiveBound);
  }

  public long getObjectiveBound(int objectiveIndex) {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getObjectiveBound(swigCPtr, this,
        objectiveIndex);
  }

  public void setTimeBetweenDisplays(int timeBetweenDisplays) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setTimeBetweenDisplays(swigCPtr, this,
        timeBetweenDisplays);
  }

  public int getTimeBetweenDisplays() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getTimeBetweenDisplays(swigCPtr,
        this);
  }

  /**
   * Advanced parameters are addressed by a name string that is passed on unchanged.
   */
  public void setAdvancedParam(String name, int value) {
    checkEnv();
    localsolvernativejavaJNI.LSParam_setAdvancedParam(swigCPtr, this, name,
        value);
  }

  public int getAdvancedParam(String name) {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getAdvancedParam__SWIG_0(swigCPtr,
        this, name);
  }

  /**
   * Unlike the one-argument form, this overload also sends defaultValue to native code.
   */
  public int getAdvancedParam(String name, int defaultValue) {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_getAdvancedParam__SWIG_1(swigCPtr,
        this, name, defaultValue);
  }

  @Override
  public String toString() {
    checkEnv();
    return localsolvernativejavaJNI.LSParam_toString(swigCPtr, this);
  }

}
