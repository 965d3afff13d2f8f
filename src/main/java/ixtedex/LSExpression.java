/*
 * Gives Java access to one node of a native model. Each public method first runs checkEnv, then
 * passes swigCPtr to the matching native call. Models, environments and operands returned here are
 * new wrappers that share this object's env. Once that environment's pointer becomes 0, every one
 * of those wrappers throws LSException on any call. Operands can be other expressions or plain
 * long values.
 */
package ixtedex;

public class LSExpression {
  long swigCPtr;
  IxteDex env;

  /**
   * Package-private, so only code in this package wraps native pointers. env is kept so that
   * checkEnv can tell when the owning environment has been deleted.
   */
  LSExpression(IxteDex env, long cPtr) {
    this.env = env;
    swigCPtr = cPtr;
  }

  /**
   * Throws when env is absent or its pointer has been set to 0. This is how a deleted environment
   * is caught before any native call is made.
   */
  void checkEnv() {
    if (env == null || env.swigCPtr == 0)
      throw new LSException("LSExpression", 0, "checkEnv",
          "Cannot call this method on a deleted environment");
  }

  public IxteDex getIxteDex() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSExpression_getIxteDex(swigCPtr,
        this);
    // A zero pointer becomes null. Otherwise each call builds a fresh wrapper, so repeated calls
    // return distinct Java objects for the same native environment, and they must not be compared
    // with ==.
    return (cPtr == 0) ? null : new IxteDex(env, cPtr);
  }

  public LSModel getModel() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSExpression_getModel(swigCPtr, this);
    return (cPtr == 0) ? null : new LSModel(env, cPtr);
  }

  public LSOperator getOperator() {
    checkEnv();
    return LSOperator.cToEnum(localsolvernativejavaJNI
        .LSExpression_getOperator(swigCPtr, this));
  }

  public int getIndex() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_getIndex(swigCPtr, this);
  }

  public boolean isConstant() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_isConstant(swigCPtr, this);
  }

  public boolean isDecision() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_isDecision(swigCPtr, this);
  }

  public boolean isConstraint() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_isConstraint(swigCPtr, this);
  }

  public boolean isObjective() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_isObjective(swigCPtr, this);
  }

  public void addOperand(LSExpression x) {
    checkEnv();
    // A null x is sent as pointer 0 together with the null reference.
    localsolvernativejavaJNI.LSExpression_addOperand__SWIG_0(swigCPtr, this,
        x != null ? x.swigCPtr : 0L, x);
  }

  public void addOperand(long x) {
    checkEnv();
    // This overload passes the long value itself, with no expression pointer.
    localsolvernativejavaJNI.LSExpression_addOperand__SWIG_1(swigCPtr, this, x);
  }

  public LSExpression getOperand(int operandIndex) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSExpression_getOperand(swigCPtr,
        this, operandIndex);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public void setOperand(int operandIndex, LSExpression x) {
    checkEnv();
    localsolvernativejavaJNI.LSExpression_setOperand__SWIG_0(swigCPtr, this,
        operandIndex, x != null ? x.swigCPtr : 0L, x);
  }

  public void setOperand(int operandIndex, long x) {
    checkEnv();
    localsolvernativejavaJNI.LSExpression_setOperand__SWIG_1(swigCPtr, this,
        operandIndex, x);
  }

  public int getNbOperands() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_getNbOperands(swigCPtr, this);
  }

  public void setValue(long value) {
    checkEnv();
    localsolvernativejavaJNI.LSExpression_setValue(swigCPtr, this, value);
  }

  public long getValue() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_getValue(swigCPtr, this);
  }

  public void setName(String name) {
    checkEnv();
    localsolvernativejavaJNI.LSExpression_setName(swigCPtr, this, name);
  }

  public boolean isNamed() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_isNamed(swigCPtr, this);
  }

  public String getName() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_getName(swigCPtr, this);
  }

  @Override
  public String toString() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_toString(swigCPtr, this);
  }

  public String getInfo() {
    checkEnv();
    return localsolvernativejavaJNI.LSExpression_getInfo(swigCPtr, this);
  }

}
