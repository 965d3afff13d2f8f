/*
 * Builds and inspects a native model with constraints and objectives. Expressions are created
 * through createExpression or createConstant, registered with addConstraint or addObjective, and
 * read back by index or by name. Every public method calls checkEnv first and then makes one
 * native call with swigCPtr. Each returned LSExpression is a new wrapper sharing this model's env.
 * close, open and isClosed only relay the open state to native code, which decides which calls
 * each state allows.
 */
package ixtedex;

public class LSModel {
  long swigCPtr;
  IxteDex env;

  /**
   * Package-private constructor for native pointers, such as the one from LSExpression.getModel.
   * env ties this model to that environment's lifetime.
   */
  LSModel(IxteDex env, long cPtr) {
    this.env = env;
    swigCPtr = cPtr;
  }

  /**
   * A null env, or an env whose pointer is 0, throws before the native call. A model that outlives
   * its environment therefore fails with LSException instead of reaching native code.
   */
  void checkEnv() {
    if (env == null || env.swigCPtr == 0)
      throw new LSException("LSModel", 0, "checkEnv",
          "Cannot call this method on a deleted environment");
  }

  public IxteDex getIxteDex() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_getIxteDex(swigCPtr, this);
    return (cPtr == 0) ? null : new IxteDex(env, cPtr);
  }

  /**
   * Returns null only if the native call yields pointer 0; otherwise it returns a new LSExpression
   * bound to this env.
   */
  public LSExpression createConstant(long value) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createConstant(swigCPtr, this,
        value);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  /**
   * The fifteen createExpression overloads cover every mix of zero to three operands, each either
   * an LSExpression or a long. operator is sent as its cValue, so a null operator throws
   * NullPointerException right after checkEnv.
   */
  public LSExpression createExpression(LSOperator operator) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_0(
        swigCPtr, this, operator.cValue());
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  /**
   * Expression operands are sent as a pointer plus the Java reference, and a null operand becomes
   * pointer 0.
   */
  public LSExpression createExpression(LSOperator operator, LSExpression x0) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_1(
        swigCPtr, this, operator.cValue(), x0 != null ? x0.swigCPtr : 0L, x0);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, LSExpression x0,
      LSExpression x1) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_2(
        swigCPtr, this, operator.cValue(), x0 != null ? x0.swigCPtr : 0L, x0,
        x1 != null ? x1.swigCPtr : 0L, x1);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, LSExpression x0,
      LSExpression x1, LSExpression x2) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_3(
        swigCPtr, this, operator.cValue(), x0 != null ? x0.swigCPtr : 0L, x0,
        x1 != null ? x1.swigCPtr : 0L, x1, x2 != null ? x2.swigCPtr : 0L, x2);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  /**
   * Long operands are passed by value with no wrapper. For example,
   * createExpression(LSOperator.Sum, 2, 3) reaches createExpression__SWIG_5 with operator code 20
   * and the longs 2 and 3.
   */
  public LSExpression createExpression(LSOperator operator, long x0) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_4(
        swigCPtr, this, operator.cValue(), x0);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, long x0, long x1) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_5(
        swigCPtr, this, operator.cValue(), x0, x1);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  /**
   * Mixed overloads keep argument order. Here x0 is a long and x1 an expression, and they reach
   * the native entry in that same order.
   */
  public LSExpression createExpression(LSOperator operator, long x0,
      LSExpression x1) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_6(
        swigCPtr, this, operator.cValue(), x0, x1 != null ? x1.swigCPtr : 0L, x1);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, LSExpression x0,
      long x1) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_7(
        swigCPtr, this, operator.cValue(), x0 != null ? x0.swigCPtr : 0L, x0, x1);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, long x0, long x1,
      long x2) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_8(
        swigCPtr, this, operator.cValue(), x0, x1, x2);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, long x0, long x1,
      LSExpression x2) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_9(
        swigCPtr, this, operator.cValue(), x0, x1, x2 != null ? x2.swigCPtr : 0L, x2);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, long x0,
      LSExpression x1, long x2) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_10(
        swigCPtr, this, operator.cValue(), x0, x1 != null ? x1.swigCPtr : 0L, x1, x2);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, long x0,
      LSExpression x1, LSExpression x2) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_11(
        swigCPtr, this, operator.cValue(), x0, x1 != null ? x1.swigCPtr : 0L, x1,
        x2 != null ? x2.swigCPtr : 0L, x2);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, LSExpression x0,
      long x1, long x2) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_12(
        swigCPtr, this, operator.cValue(), x0 != null ? x0.swigCPtr : 0L, x0, x1, x2);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, LSExpression x0,
      long x1, LSExpression x2) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_13(
        swigCPtr, this, operator.cValue(), x0 != null ? x0.swigCPtr : 0L, x0, x1,
        x2 != null ? x2.swigCPtr : 0L, x2);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public LSExpression createExpression(LSOperator operator, LSExpression x0,
      LSExpression x1, long x2) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression__SWIG_14(
        swigCPtr, this, operator.cValue(), x0 != null ? x0.swigCPtr : 0L, x0,
        x1 != null ? x1.swigCPtr : 0L, x1, x2);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public int getNbExpressions() {
    checkEnv();
    return localsolvernativejavaJNI.LSModel_getNbExpressions(swigCPtr, this);
  }

  /**
   * The valid index range, and what happens outside it, are decided by native code. A 0 pointer
   * comes back as null.
   */
  public LSExpression getExpression(int exprIndex) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_getExpression__SWIG_0(
        swigCPtr, this, exprIndex);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  /**
   * Looks up by name instead of index. A 0 native pointer comes back as null.
   */
  public LSExpression getExpression(String name) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_getExpression__SWIG_1(
        swigCPtr, this, name);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  public int getNbDecisions() {
    checkEnv();
    return localsolvernativejavaJNI.LSModel_getNbDecisions(swigCPtr, this);
  }

  public LSExpression getDecision(int decisionIndex) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_getDecision(swigCPtr, this,
        decisionIndex);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  /**
   * A null constraintExpr is sent as pointer 0 together with the null reference.
   */
  public void addConstraint(LSExpression constraintExpr) {
    checkEnv();
    localsolvernativejavaJNI.LSModel_addConstraint(swigCPtr, this,
        constraintExpr != null ? constraintExpr.swigCPtr : 0L, constraintExpr);
  }

  public int getNbConstraints() {
    checkEnv();
    return localsolvernativejavaJNI.LSModel_getNbConstraints(swigCPtr, this);
  }

  public LSExpression getConstraint(int constraintIndex) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_getConstraint(swigCPtr, this,
        constraintIndex);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  /**
   * All arguments are evaluated before the call, so a null direction throws NullPointerException
   * from cValue after checkEnv but before any native call.
   */
  public void addObjective(LSExpression objectiveExpr,
      LSObjectiveDirection direction) {
    checkEnv();
    localsolvernativejavaJNI.LSModel_addObjective(swigCPtr, this,
        objectiveExpr != null ? objectiveExpr.swigCPtr : 0L, objectiveExpr,
        direction.cValue());
  }

  public int getNbObjectives() {
    checkEnv();
    return localsolvernativejavaJNI.LSModel_getNbObjectives(swigCPtr, this);
  }

  public LSExpression getObjective(int objectiveIndex) {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_getObjective(swigCPtr, this,
        objectiveIndex);
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  /**
   * The native int is mapped back with cToEnum, which throws IllegalArgumentException for a code
   * that matches no constant.
   */
  public LSObjectiveDirection getObjectiveDirection(int objectiveIndex) {
    checkEnv();
    return LSObjectiveDirection.cToEnum(localsolvernativejavaJNI
        .LSModel_getObjectiveDirection(swigCPtr, this, objectiveIndex));
  }

  public int getNbOperands() {
    checkEnv();
    return localsolvernativejavaJNI.LSModel_getNbOperands(swigCPtr, this);
  }

  /**
   * This wrapper keeps no open or closed flag of its own, so isClosed always asks native code.
   */
  public void close() {
    checkEnv();
    localsolvernativejavaJNI.LSModel_close(swigCPtr, this);
  }

  public void open() {
    checkEnv();
    localsolvernativejavaJNI.LSModel_open(swigCPtr, this);
  }

  public boolean isClosed() {
    checkEnv();
    return localsolvernativejavaJNI.LSModel_isClosed(swigCPtr, this);
  }

  /**
   * filepath goes to native code unchanged, and any writing happens there.
   */
  public void write(String filepath) {
    checkEnv();
    localsolvernativejavaJNI.LSModel_write(swigCPtr, this, filepath);
  }

  @Override
  public String toString() {
    checkEnv();
    return localsolvernativejavaJNI.LSModel_toString(swigCPtr, this);
  }

}
