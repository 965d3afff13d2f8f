/*
 * Unit tests for the modeling side of the library. JUnit makes a new instance per test, so each
 * test gets a fresh environment and model from the fields, and the @After method deletes it. The
 * tests cover the environment lifecycle, how expressions, decisions, constraints and objectives
 * are indexed, naming, text and file output of a closed model, and direct evaluation of operators,
 * including cases with no value. They also cover the errors raised on a closed model or an index
 * out of range, version info, and exception fields.
 */
package ixtedex;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Test;

public class ModelingTest {
  private final IxteDex dex = new IxteDex();
  private final LSModel model = dex.getModel();

  @After
  public void delete() {
    // Runs even after tests that already deleted the environment; lifecycle shows that a repeated
    // delete does not throw.
    dex.delete();
  }

  /**
   * Evaluates op on constant operands with no solve: addOperand(long) turns each number into a
   * constant, so getValue computes at once, e.g. value(Sum, 2, 3, 4) is 9.
   */
  private long value(LSOperator op, long... operands) {
    LSExpression e = model.createExpression(op);
    for (long x : operands) e.addOperand(x);
    return e.getValue();
  }

  @Test
  public void lifecycle() {
    model.createExpression(LSOperator.Bool);
    assertEquals(LSState.Modeling, dex.getState());
    assertNotNull(dex.getParam());
    assertNotNull(dex.getSolution());
    assertNotNull(dex.getStatistics());
    assertTrue(dex.toString(), dex.toString().contains("Modeling"));
    // The one Bool counts as one expression and one decision.
    assertTrue(dex.toString(), dex.toString().contains("1 expressions, 1 decisions"));
    // getIxteDex gives a handle on the same environment: it sees the one decision.
    IxteDex same = model.getIxteDex();
    assertEquals(1, same.getModel().getNbDecisions());
    same.delete();
    // Deleting that handle leaves dex usable, but deleting dex makes a handle fetched before it
    // throw as well.
    assertEquals(LSState.Modeling, dex.getState());
    same = model.getIxteDex();
    dex.delete();
    // A second delete is accepted; only the other calls fail afterwards.
    dex.delete();
    for (Runnable call : new Runnable[] {dex::getState, model::getNbExpressions, same::getState}) {
      LSException e = assertThrows(LSException.class, call::run);
      assertEquals("Cannot call this method on a deleted environment", e.getMessage());
    }
  }

  @Test
  public void buildingAModel() {
    LSExpression x = model.createExpression(LSOperator.Bool);
    LSExpression c = model.createConstant(4);
    // The long 3 becomes a new constant e2 before the sum is created as e3, so x, c, that constant
    // and the sum make 4 expressions.
    LSExpression sum = model.createExpression(LSOperator.Sum, x, 3);
    assertEquals(4, model.getNbExpressions());
    assertEquals(LSOperator.Const, model.getExpression(2).getOperator());
    assertEquals(3, sum.getIndex());
    assertEquals(1, model.getNbDecisions());
    assertEquals(0, model.getDecision(0).getIndex());
    assertTrue(x.isDecision() && c.isConstant() && !sum.isConstant());
    sum.addOperand(c);
    sum.addOperand(5);
    // sum held e0, e2, e1 and the new constant e4; replacing position 1 gives e0, e0, e1, e4, and
    // e2 stays in the model unused.
    sum.setOperand(1, x);
    assertEquals(4, sum.getNbOperands());
    assertEquals(0, sum.getOperand(1).getIndex());
    // The model-wide count is 4, the sum's operands, since the constants and the Bool have none.
    assertEquals(4, model.getNbOperands());
    assertEquals(1, sum.getModel().getNbDecisions());
    assertEquals("e3", sum.toString());
    // Value 9 is 0 + 0 + 4 + 5, because the unset x reads 0.
    assertEquals("e3 = Sum(e0, e0, e1, e4) value 9", sum.getInfo());
  }

  @Test
  public void everyCreateExpressionFormKeepsItsOperandsInOrder() {
    LSExpression a = model.createConstant(1), b = model.createConstant(2),
        c = model.createConstant(3);
    LSOperator op = LSOperator.Array;
    // The fifteen arrays cover every mix of expression and long operands from none to three, built
    // so that position i holds value i + 1.
    LSExpression[] arrays = {model.createExpression(op), model.createExpression(op, a),
        model.createExpression(op, a, b), model.createExpression(op, a, b, c),
        model.createExpression(op, 1), model.createExpression(op, 1, 2),
        model.createExpression(op, 1, b), model.createExpression(op, a, 2),
        model.createExpression(op, 1, 2, 3), model.createExpression(op, 1, 2, c),
        model.createExpression(op, 1, b, 3), model.createExpression(op, 1, b, c),
        model.createExpression(op, a, 2, 3), model.createExpression(op, a, 2, c),
        model.createExpression(op, a, b, 3)};
    for (LSExpression array : arrays) {
      assertEquals(LSOperator.Array, array.getOperator());
      for (int i = 0; i < array.getNbOperands(); i++)
        assertEquals(array.getInfo(), i + 1, array.getOperand(i).getValue());
    }
    assertEquals(0, arrays[0].getNbOperands());
    // The last array mixes a, b and the long 3.
    assertEquals(3, arrays[14].getNbOperands());
  }

  @Test
  public void names() {
    LSExpression x = model.createExpression(LSOperator.Bool);
    LSExpression y = model.createExpression(LSOperator.Bool);
    assertFalse(x.isNamed());
    x.setName("x");
    assertTrue(x.isNamed());
    assertEquals("x", x.getName());
    assertEquals("x", x.toString());
    assertEquals(0, model.getExpression("x").getIndex());
    assertNull(model.getExpression("y"));
    // Names are unique within the model: naming y "x" throws, while giving x its own name again is
    // allowed.
    assertThrows(LSException.class, () -> y.setName("x"));
    x.setName("x");
  }

  @Test
  public void constraintsAndObjectives() {
    LSExpression x = model.createExpression(LSOperator.Bool);
    LSExpression y = model.createExpression(LSOperator.Bool);
    model.addConstraint(x);
    // x is both a constraint and an objective; objectives keep insertion order, so index 1 is y
    // with Maximize.
    model.addObjective(x, LSObjectiveDirection.Minimize);
    model.addObjective(y, LSObjectiveDirection.Maximize);
    assertEquals(1, model.getNbConstraints());
    assertEquals(0, model.getConstraint(0).getIndex());
    assertTrue(x.isConstraint() && !y.isConstraint());
    assertEquals(2, model.getNbObjectives());
    assertEquals(1, model.getObjective(1).getIndex());
    assertEquals(LSObjectiveDirection.Maximize, model.getObjectiveDirection(1));
    assertTrue(y.isObjective());
  }

  @Test
  public void closingOpeningTextAndFile() throws Exception {
    LSExpression x = model.createExpression(LSOperator.Bool);
    x.setName("x");
    LSExpression sum = model.createExpression(LSOperator.Sum, x, 2);
    model.addConstraint(sum);
    model.addObjective(sum, LSObjectiveDirection.Maximize);
    // Closing moves the environment from Modeling to Stopped, and open moves it back, after which
    // creating expressions works again.
    model.close();
    assertTrue(model.isClosed());
    assertEquals(LSState.Stopped, dex.getState());
    // Unnamed expressions print as e plus their index, so the constant 2 is e1; the constraint and
    // objective lines follow the expressions.
    String text = "x = Bool()\ne1 = Const(2)\ne2 = Sum(x, e1)\nconstraint e2\nmaximize e2\n";
    assertEquals(text, model.toString());
    Path file = Files.createTempFile("model", ".txt");
    model.write(file.toString());
    assertEquals(text, Files.readString(file));
    Files.delete(file);
    // The temp file was deleted, so its path has no such directory, and the failed write surfaces
    // as LSException.
    assertThrows(LSException.class, () -> model.write(file.resolve("no/such").toString()));
    model.open();
    assertFalse(model.isClosed());
    assertEquals(LSState.Modeling, dex.getState());
    model.createConstant(1);
  }

  @Test
  public void values() {
    LSExpression x = model.createExpression(LSOperator.Bool);
    LSExpression y = model.createExpression(LSOperator.Bool);
    LSExpression sum = model.createExpression(LSOperator.Sum, x, y);
    LSSolution solution = dex.getSolution();
    // An unset Bool reads 0.
    assertEquals(0, sum.getValue());
    x.setValue(1);
    solution.setValue(y, 1);
    // x.setValue and solution.setValue both set the solution; the sum is derived from them, 1 + 1
    // = 2.
    assertEquals(2, solution.getValue(sum));
    solution.clear();
    assertEquals(0, sum.getValue());
    // A Bool takes only 0 or 1, and only decisions can be set, so setting the derived sum throws.
    assertThrows(LSException.class, () -> x.setValue(2));
    assertThrows(LSException.class, () -> solution.setValue(sum, 1));
  }

  @Test
  public void operatorValuesAndUndefinedCases() {
    // Empty Sum, Prod, And, Or and Xor give 0, 1, 1, 0 and 0.
    assertEquals(0, value(LSOperator.Sum));
    assertEquals(1, value(LSOperator.Prod));
    assertEquals(1, value(LSOperator.And));
    assertEquals(0, value(LSOperator.Or) + value(LSOperator.Xor));
    assertEquals(9, value(LSOperator.Sum, 2, 3, 4));
    assertEquals(24, value(LSOperator.Prod, 2, 3, 4));
    assertEquals(2, value(LSOperator.Min, 5, 2, 7));
    assertEquals(7, value(LSOperator.Max, 5, 2, 7));
    assertEquals(4, value(LSOperator.Abs, -4));
    assertEquals(5, value(LSOperator.Dist, 3, 8));
    // Div and Mod truncate toward zero: -7 / 2 is -3 and -7 mod 2 is -1; Sqrt rounds down, so 24
    // gives 4.
    assertEquals(-3, value(LSOperator.Div, -7, 2));
    assertEquals(-1, value(LSOperator.Mod, -7, 2));
    assertEquals(4, value(LSOperator.Sqrt, 24));
    assertEquals(5, value(LSOperator.Sqrt, 25));
    // Each of these pairs sums to 1 because exactly one of its two comparisons holds.
    assertEquals(1, value(LSOperator.Eq, 2, 2) + value(LSOperator.Neq, 2, 2));
    assertEquals(1, value(LSOperator.Geq, 2, 2) + value(LSOperator.Gt, 2, 2));
    assertEquals(1, value(LSOperator.Leq, 3, 2) + value(LSOperator.Lt, 2, 3));
    // Nonzero counts as true: Not 0 is 1 and Not 3 is 0; Xor is the parity of nonzero operands,
    // three in 1, 2, 3 giving 1 and two in 1, 0, 3 giving 0.
    assertEquals(1, value(LSOperator.Not, 0) - value(LSOperator.Not, 3));
    assertEquals(0, value(LSOperator.And, 1, 2, 0));
    assertEquals(1, value(LSOperator.Or, 0, 0, 5));
    assertEquals(1, value(LSOperator.Xor, 1, 2, 3) - value(LSOperator.Xor, 1, 0, 3));
    // If returns its third operand when the condition is 0 and its second when it is nonzero.
    assertEquals(6, value(LSOperator.If, 0, 5, 6));
    assertEquals(5, value(LSOperator.If, 7, 5, 6));
    LSExpression array = model.createExpression(LSOperator.Array, 4, 5, 6);
    // At is zero-based, so index 2 of [4, 5, 6] is 6; Scalar of the array with itself is 16 + 25 +
    // 36 = 77.
    assertEquals(6, model.createExpression(LSOperator.At, array, 2).getValue());
    assertEquals(77, model.createExpression(LSOperator.Scalar, array, array).getValue());

    // Each has no value: division or modulo by zero, a negative root, Abs and Min with no operand,
    // At past the end, an array read as a number, Sum over an array, Scalar with a non-array or
    // with unequal lengths, and a Sum whose operand is undefined.
    LSExpression[] undefined = {model.createExpression(LSOperator.Div, 1, 0),
        model.createExpression(LSOperator.Mod, 1, 0), model.createExpression(LSOperator.Sqrt, -1),
        model.createExpression(LSOperator.Abs), model.createExpression(LSOperator.Min),
        model.createExpression(LSOperator.At, array, 3), array,
        model.createExpression(LSOperator.Sum, array),
        model.createExpression(LSOperator.Scalar, array, 2),
        model.createExpression(LSOperator.Scalar, array,
            model.createExpression(LSOperator.Array, 1, 2)),
        model.createExpression(LSOperator.Sum, model.createExpression(LSOperator.Div, 1, 0), 1)};
    for (LSExpression e : undefined)
      assertThrows(e.getInfo(), LSException.class, e::getValue);
  }

  @Test
  public void closedModelAndIndexErrors() {
    LSExpression x = model.createExpression(LSOperator.Sum, 1, 2);
    model.close();
    // Every model-changing call throws once the model is closed, whether its operand is an
    // expression or a long.
    Runnable[] closed = {() -> model.createConstant(1), () -> model.createExpression(LSOperator.Bool),
        () -> model.createExpression(LSOperator.Sum, x, 1), () -> x.addOperand(x),
        () -> x.addOperand(1), () -> x.setOperand(0, x), () -> x.setOperand(0, 1),
        () -> model.addConstraint(x), () -> model.addObjective(x, LSObjectiveDirection.Minimize)};
    for (Runnable call : closed) assertThrows(LSException.class, call::run);
    // The rejected createExpression(Sum, x, 1) leaves no constant behind: only x's constants 1 and
    // 2 and x itself remain.
    assertEquals(3, model.getNbExpressions());
    model.open();
    // Index 3 is one past the last expression; there are no decisions, constraints, objectives or
    // phases, and x has operands 0 and 1 only.
    Runnable[] outOfRange = {() -> model.getExpression(-1), () -> model.getExpression(3),
        () -> model.getDecision(0), () -> model.getConstraint(0), () -> model.getObjective(0),
        () -> model.getObjectiveDirection(0), () -> x.getOperand(2), () -> x.setOperand(2, x),
        () -> x.setOperand(2, 1), () -> dex.getPhase(0)};
    for (Runnable call : outOfRange) assertThrows(LSException.class, call::run);
  }

  @Test
  public void version() {
    assertEquals(LSVersion.getMajorVersionNumber() + "." + LSVersion.getMinorVersionNumber(),
        LSVersion.getVersion());
    // The build date reads as a yyyymmdd number with a 20xx year.
    assertTrue(String.valueOf(LSVersion.getBuildDate()).matches("20\\d{2}[01]\\d[0-3]\\d"));
    assertTrue(LSVersion.getVersionCode() > 0);
    String info = LSVersion.getInfo();
    assertTrue(info, info.contains(LSVersion.getVersion()) && info.contains(LSVersion.getCopyright())
        && info.contains(String.valueOf(LSVersion.getBuildDate())));
  }

  @Test
  public void errors() {
    // An exception built directly keeps its four fields; getMessage and what both return the
    // explanation, and toString gives explanation, function, file and line in that order.
    LSException e = new LSException("model.cpp", 12, "solve", "bad thing");
    assertEquals("model.cpp", e.getFileName());
    assertEquals(12, e.getLineNumber());
    assertEquals("solve", e.getFunctionName());
    assertEquals("bad thing", e.getExplanation());
    assertEquals("bad thing", e.getMessage());
    assertEquals("bad thing", e.what());
    assertTrue(e.toString(), e.toString().matches("bad thing.*solve.*model\\.cpp.*12.*"));
    // There is no decision 4; the exception names the failing method in its function name.
    LSException thrown = assertThrows(LSException.class, () -> model.getDecision(4));
    assertTrue(thrown.getMessage(), thrown.getMessage().contains("out of range"));
    assertTrue(thrown.getFunctionName(), thrown.getFunctionName().contains("getDecision"));
  }
}
